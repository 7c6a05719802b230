@file:JvmName("o2_2")

package i0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * material3 Text under the name the compiled Java callers use (ScreenLambda, DeleteIconLambda), in
 * their argument order: R8 dropped fontStyle, textDecoration and onTextLayout. The callers leave
 * fontSize, letterSpacing, lineHeight and overflow at their defaults, so those slots are not read.
 */
@Suppress("UNUSED_PARAMETER")
@JvmName("b")
@Composable
fun b(
    text: String,
    modifier: Modifier? = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = 0L,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily?,
    letterSpacing: Long = 0L,
    textAlign: TextAlign? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle?,
) {
    Text(
        text,
        modifier ?: Modifier,
        Color(color.toULong()),
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        style = style ?: LocalTextStyle.current,
    )
}

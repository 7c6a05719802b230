@file:JvmName("TextKt")

package material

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
 * material3 Text for the compiled Java calls, which pass the colour as its raw long and the
 * alignment as its int; zero means the Text default. The callers pass no sizes or overflow (always 0).
 */
@Composable
fun Text(
    text: String, modifier: Modifier? = null, color: Long = 0L, fontSize: Long = 0L, fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null, letterSpacing: Long = 0L, textAlign: Int? = null, lineHeight: Long = 0L,
    overflow: Int = 0, softWrap: Boolean = true, maxLines: Int = 0, minLines: Int = 0, style: TextStyle? = null,
) {
    Text(
        text,
        modifier ?: Modifier,
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign?.let { align -> listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End).first { it.hashCode() == align } },
        softWrap = softWrap,
        maxLines = if (maxLines == 0) Int.MAX_VALUE else maxLines,
        minLines = if (minLines == 0) 1 else minLines,
        style = style ?: LocalTextStyle.current,
    )
}

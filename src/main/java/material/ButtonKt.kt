/*
 * Wraps the material3 TextButton in a signature with nullable optional arguments, so Java callers
 * can pass null and get the ButtonDefaults value.
 */
@file:JvmName("ButtonKt")

package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** material3 TextButton for the compiled Java calls. */
@Composable
fun TextButton(
    onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true, shape: Shape? = null,
    colors: ButtonColors? = null, contentPadding: PaddingValues? = null, content: @Composable RowScope.() -> Unit,
) {
    // Each null is replaced here: the modifier becomes Modifier, the shape textShape, the colors
    // textButtonColors() and the padding TextButtonContentPadding; enabled defaults to true.
    TextButton(
        onClick,
        modifier ?: Modifier,
        enabled,
        shape ?: ButtonDefaults.textShape,
        colors ?: ButtonDefaults.textButtonColors(),
        contentPadding = contentPadding ?: ButtonDefaults.TextButtonContentPadding,
        content = content,
    )
}

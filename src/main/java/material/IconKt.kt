@file:JvmName("IconKt")

package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 Icon for the compiled Java calls, which pass the tint as its raw long (0: the content colour). */
@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long = 0L) {
    Icon(imageVector, contentDescription, modifier ?: Modifier, if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))
}

@file:JvmName("ColorKt")

package graphics

import androidx.compose.ui.graphics.toArgb
import app.theme.FirePalette

/** The palette's background as an ARGB int, for Java, which cannot reach Color.toArgb. */
fun toArgb(palette: FirePalette): Int = palette.background.toArgb()

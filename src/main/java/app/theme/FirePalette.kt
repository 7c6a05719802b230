/*
 * Holds one theme's colors and dark flag; FireTheme builds a dark and a light instance.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class FirePalette(
    val isDark: Boolean,
    val background: Color,
    val cardColor: Color,
    val surfaceRaisedHigh: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color,
)

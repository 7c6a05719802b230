package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.FireTheme
import androidx.compose.ui.graphics.Color

// The names the app-list and settings screens use for app.theme.FireTheme's palette and gradients.

val LocalAppPalette = FireTheme.paletteLocal

val IconBrushes = FireTheme.accentGradients

@Composable
@ReadOnlyComposable
fun accentColor(): Color = FireTheme.accentColor()

@Composable
@ReadOnlyComposable
fun surfaceColor(): Color = FireTheme.cardColor()

@Composable
@ReadOnlyComposable
fun textPrimaryColor(): Color = FireTheme.textPrimaryColor()

@Composable
@ReadOnlyComposable
fun textSecondaryColor(): Color = FireTheme.textSecondaryColor()

@Composable
@ReadOnlyComposable
fun mutedTextColor(): Color = app.theme.mutedTextColor()

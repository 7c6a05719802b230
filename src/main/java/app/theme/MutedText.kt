package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

// Hints and secondary lines: the palette's secondary text color.
@Composable
@ReadOnlyComposable
fun mutedTextColor(): Color = FireTheme.textSecondaryColor()

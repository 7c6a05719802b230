package app.theme

import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.firetv.remote.StatusBarColorAction
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object FireTheme {
    // Order matters: these colors are reused further down, and both palettes must exist before
    // the color schemes are built.
    private val primary = Color(4280477630L)
    private val primaryShade = Color(4279413132L)
    private val secondary = Color(4294937164L)
    // Violet, the color schemes' tertiary; the screens ask for it as warmWhite().
    private val tertiary = Color(4287331574L)
    private val error = Color(4293216333L)
    private val darkSurfaceDeep = Color(4278848785L)
    private val darkSurfaceRaised = Color(4279638817L)
    private val darkSurfaceRaisedHigh = Color(4280363058L)
    private val darkTextPrimary = Color(4294112757L)
    private val darkTextSecondary = Color(4288127917L)
    // The dark palette's accent is primary; the light palette has its own accent.
    val darkPalette = FirePalette(true, darkSurfaceDeep, darkSurfaceRaised, darkSurfaceRaisedHigh, darkTextPrimary, darkTextSecondary, primary)
    private val lightSurfaceDeep = Color(4294244088L)
    private val lightSurfaceRaised = Color.White
    private val lightSurfaceRaisedHigh = Color(4293323502L)
    private val lightTextPrimary = Color(4279375644L)
    private val lightTextSecondary = Color(4283785323L)
    private val lightAccent = Color(4278222954L)
    val lightPalette = FirePalette(false, lightSurfaceDeep, lightSurfaceRaised, lightSurfaceRaisedHigh, lightTextPrimary, lightTextSecondary, lightAccent)
    val paletteLocal = staticCompositionLocalOf { darkPalette }

    val brandGradient = Brush.linearGradient(listOf(primary, Color(4283279592L)))
    // Orange to coral and violet to lilac: these two were named one step apart (surfaceGradient
    // and heatGradient), so "Settings" would have drawn the sleep colors.
    val heatGradient = Brush.linearGradient(listOf(secondary, Color(4294929259L)))
    val sleepGradient = Brush.linearGradient(listOf(tertiary, Color(4290084086L)))
    private val errorGradient = Brush.linearGradient(listOf(error, secondary))
    private val coolGradient = Brush.linearGradient(listOf(Color(4281167071L), Color(4283279592L)))
    private val primaryGradient = Brush.linearGradient(listOf(primary, primaryShade))
    private val tertiaryGradient = Brush.linearGradient(listOf(tertiary, Color(4290084086L)))
    private val warmGradient = Brush.linearGradient(listOf(Color(4294946848L), secondary))
    private val deepGradient = Brush.linearGradient(listOf(Color(4281188241L), primary))
    // Only these six gradients are listed; brandGradient, heatGradient and sleepGradient
    // live in their own fields.
    val accentGradients = listOf(errorGradient, coolGradient, primaryGradient, tertiaryGradient, warmGradient, deepGradient)

    private val darkColors = darkColorScheme(
        primary = primary, onPrimary = Color(4278198300L), secondary = secondary, onSecondary = Color(4280946944L),
        tertiary = tertiary, background = darkSurfaceDeep, onBackground = darkTextPrimary,
        surface = darkSurfaceRaised, onSurface = darkTextPrimary, surfaceVariant = darkSurfaceRaisedHigh,
        onSurfaceVariant = darkTextSecondary, surfaceTint = primary, error = error,
        surfaceContainerHigh = darkSurfaceRaised, surfaceContainerHighest = darkSurfaceRaisedHigh,
    )
    private val lightColors = lightColorScheme(
        primary = lightAccent, onPrimary = Color.White, secondary = Color(4292436010L), onSecondary = Color.White,
        tertiary = Color(4284173270L), background = lightSurfaceDeep, onBackground = lightTextPrimary,
        surface = lightSurfaceRaised, onSurface = lightTextPrimary, surfaceVariant = lightSurfaceRaisedHigh,
        onSurfaceVariant = lightTextSecondary, error = Color(4291176488L),
        surfaceContainer = lightSurfaceRaised, surfaceContainerHigh = Color(4293980917L),
    )

    /**
     * Picks the dark or light palette, provides it through paletteLocal and composes the themed
     * content beneath it. isDark defaults to the system night mode.
     */
    @Composable
    fun ApplyTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        val firePalette = if (isDark) darkPalette else lightPalette
        val view = LocalView.current
        if (!view.isInEditMode) {
            val statusBarAction = remember(view, firePalette, isDark) { StatusBarColorAction(view, firePalette, isDark) }
            SideEffect { statusBarAction.invoke() }
        }
        CompositionLocalProvider(paletteLocal provides firePalette) {
            MaterialTheme(colorScheme = if (isDark) darkColors else lightColors, typography = FireTypography.typography, content = content)
        }
    }

    /**
     * Each accessor reads the paletteLocal value and returns one of its colors.
     */
    @Composable
    @ReadOnlyComposable
    fun accentColor(): Color = paletteLocal.current.accent

    @Composable
    @ReadOnlyComposable
    fun cardColor(): Color = paletteLocal.current.cardColor

    @Composable
    @ReadOnlyComposable
    fun textPrimaryColor(): Color = paletteLocal.current.textPrimary

    @Composable
    @ReadOnlyComposable
    @JvmStatic @JvmName("textSecondaryColor") // Java (DeleteIconLambda, ScreenLambda) reads it as a raw long.
    fun textSecondaryColor(): Color = paletteLocal.current.textSecondary


    // The pill behind accent text, tinted like the app cards' icon backgrounds.
    @Composable
    @ReadOnlyComposable
    fun accentBackgroundColor(): Color = accentColor().copy(alpha = 0.18f)

    @Composable
    @ReadOnlyComposable
    fun successColor(): Color = accentColor()

    fun warmWhite(): Color = tertiary
}

/*
 * Adapts the material3 Surface to a call that takes a nullable modifier, raw-long colors and a
 * Float elevation, converting each one before delegating.
 */
@file:JvmName("SurfaceKt")

package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * material3 Surface for the compiled Java caller (SignInScreenContent), which passes the colours as
 * raw longs; zero means the Surface default.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun Surface(modifier: Modifier?, color: Long, contentColor: Long, tonalElevation: Float, border: BorderStroke?, content: Any) {
    // Zero picks the theme's surface color; any other long is read as a packed Color value through
    // toULong.
    val surfaceColor = if (color == 0L) MaterialTheme.colorScheme.surface else Color(color.toULong())
    // When contentColor is zero, contentColorFor derives it from the chosen surface color;
    // tonalElevation is taken as dp, and content is cast to a composable lambda without a check.
    Surface(
        modifier ?: Modifier,
        color = surfaceColor,
        contentColor = if (contentColor == 0L) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
        tonalElevation = tonalElevation.dp,
        border = border,
        content = content as @Composable () -> Unit
    )
}

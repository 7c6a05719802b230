package app.remote

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.CoroutineScope

/**
 * One action tile; run suspends with a CoroutineScope receiver.
 */
data class QuickAction(
    val label: String,
    val icon: ImageVector,
    val gradient: Brush,
    val run: suspend CoroutineScope.() -> Unit,
)

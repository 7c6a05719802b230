package app.remote

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import firetv.FireTvController

/**
 * One action tile; action runs it on the TV.
 */
data class QuickAction(
    val label: String,
    val icon: ImageVector,
    val gradient: Brush,
    val action: suspend (FireTvController) -> Unit,
)

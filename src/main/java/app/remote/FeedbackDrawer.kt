/*
 * Serves two drawing callbacks chosen by mode. Mode 0 paints a repeating gradient that slides with
 * fraction. Any other mode scales a graphics layer by fraction. The target is cast to the expected
 * scope, so passing the wrong scope type throws.
 */
package app.remote

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope

class FeedbackDrawer(
    // 0 draws the moving gradient, any other value scales the layer
    private val mode: Int,
    private val fraction: Float
) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        when (mode) {
            0 -> {
                val drawScope = target as DrawScope
                val width = drawScope.size.width
                // With width 200 and fraction 0.25, the gradient runs from x -150 to 50. As
                // fraction moves from 0 to 1, the band slides one full width to the right.
                val progress = fraction * width
                val gradientStart = progress - width
                val gradientEnd = progress
                val gradient = Brush.linearGradient(
                    colors = shimmerColors,
                    start = Offset(gradientStart, 0.0f),
                    end = Offset(gradientEnd, drawScope.size.height),
                    tileMode = TileMode.Repeated
                )
                drawScope.drawRect(gradient)
            }
            else -> {
                val layerScope = target as GraphicsLayerScope
                // A fraction of 1 keeps normal size, and 0.9 shrinks the layer to 90% on both
                // axes.
                layerScope.scaleX = fraction
                layerScope.scaleY = fraction
            }
        }
    }
}

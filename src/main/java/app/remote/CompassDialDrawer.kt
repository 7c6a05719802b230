/*
 * Paints the round d-pad backdrop for drawBehind. It draws a gradient disc sized to the smaller
 * side, then the wedge for whichever direction the shared state holds, then diagonal dividers and
 * an outer ring, each layer over the one before. Because the state is read while drawing, a change
 * to it redraws the dial.
 */
package app.remote

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws the direction pad background: a radial gradient disc, the highlighted
 * quadrant of the active direction, four divider ticks and an outer ring.
 */
class CompassDialDrawer(
    private val startColor: Color,
    private val endColor: Color,
    private val arrowColor: Color,
    private val ringColor: Color,
    private val direction: MutableState<ArrowDirection?>,
    private val tickColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val radius = scope.size.minDimension / 2f
        val center = scope.center

        scope.drawCircle(
            brush = Brush.radialGradient(listOf(startColor, endColor), center = center, radius = radius),
            radius = radius,
            center = center,
        )

        // Angles follow Compose's convention, where 0 points right and positive turns clockwise.
        // UP therefore starts at -135 and sweeps 90 to -45, a wedge centred on -90, straight up.
        // CENTER and null draw no wedge.
        val directionAngle = when (direction.value) {
            ArrowDirection.UP -> -135f
            ArrowDirection.RIGHT -> -45f
            ArrowDirection.DOWN -> 45f
            ArrowDirection.LEFT -> 135f
            else -> null
        }

        if (directionAngle != null) {
            scope.drawArc(
                color = arrowColor,
                startAngle = directionAngle,
                sweepAngle = 90f,
                useCenter = true
            )
        }

        // Dividers run along the four diagonals, which are the edges between wedges, from 40% of
        // the radius to 6 short of the rim. With a radius of 100 they span 40 to 94.
        val innerRadius = radius * 0.4f
        listOf(45f, 135f, 225f, 315f).forEach { angle ->
            val rad = Math.toRadians(angle.toDouble())
            val start = Offset(
                x = center.x + cos(rad).toFloat() * innerRadius,
                y = center.y + sin(rad).toFloat() * innerRadius
            )
            val end = Offset(
                x = center.x + cos(rad).toFloat() * (radius - 6f),
                y = center.y + sin(rad).toFloat() * (radius - 6f)
            )
            scope.drawLine(color = tickColor, start = start, end = end)
        }

        // A stroke of width 3 is centred on its path, so a radius of radius - 1.5 puts the ring's
        // outer edge exactly on the disc's rim.
        scope.drawCircle(
            color = ringColor,
            radius = radius - 1.5f,
            center = center,
            style = Stroke(width = 3f)
        )
    }
}

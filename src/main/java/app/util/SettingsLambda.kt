/*
 * Runs one of several three-argument callbacks chosen by an index over a captured object:
 * unlocking a mutex, forwarding to a UnaryLambda, showing a "Copy" text, or producing a filled
 * email vector icon. The icon branch builds its ImageVector only when the shared static slot is
 * null, stores the result there, and returns the stored value on later calls.
 */
package app.util

import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.assistant.StringTemplates
import kotlinx.coroutines.sync.MutexImpl

/** Three-argument function object; [caseIndex] selects which body runs on [captured]. */
class SettingsLambda(val captured: Any?, val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * The continuation argument is not stored; this form always selects case 0 with the mutex as
     * the captured value.
     */
    constructor(mutex: MutexImpl, continuation: b9.d_2) : this(mutex, 0)

    /**
     * Cases 0 to 3 each cast captured to a fixed type, so pairing an index with the wrong captured
     * type throws ClassCastException at invoke; any other index runs the icon branch and ignores
     * all three arguments.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        0 -> {
            val mutex = captured as MutexImpl
            MutexImpl.g.set(mutex, null)
            mutex.unlock(null)
        }

        1 -> {
            val node = captured as b9.i
            node.b()
            Unit
        }

        2 -> {
            // Only the first argument is passed on; the second and third are dropped and Unit is
            // returned whatever the callback gives back.
            val callback = captured as UnaryLambda
            callback.invoke(p1)
            Unit
        }

        3 -> {
            val replyText = captured as String
            // The label is the captured text prefixed with "Copy ", so "Hello" is shown as "Copy
            // Hello".
            Text(StringTemplates.concat("Copy ", replyText))
        }

        else -> {
            // Cached icon, built on first use (the app's About rows are in app/remote/SettingsContent.kt)
            val email = x5.a_2.d ?: ImageVector.Builder(
                name = "Filled.Email",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // A single path is filled solid black with no stroke, so the stroke width, cap,
                // join and miter values have no visible effect.
                addPath(
                    pathData = PathBuilder().apply {
                        // The outer outline is a rectangle from (2,4) to (22,20) with rounded
                        // corners; for example, the top-left curve runs from (4,4) to (2.01,6).
                        moveTo(20.0f, 4.0f)
                        lineTo(4.0f, 4.0f)
                        curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        lineTo(2.0f, 18.0f)
                        curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        horizontalLineToRelative(16.0f)
                        curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        lineTo(22.0f, 6.0f)
                        curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        close()
                        // The inner flap is traced with relative moves: (20,8) to (12,13) to
                        // (4,8), up to (4,6), then to (12,11) and (20,6), and back down 2 units to
                        // (20,8), which leaves a V-shaped band.
                        moveTo(20.0f, 8.0f)
                        lineToRelative(-8.0f, 5.0f)
                        lineToRelative(-8.0f, -5.0f)
                        lineTo(4.0f, 6.0f)
                        lineToRelative(8.0f, 5.0f)
                        lineToRelative(8.0f, -5.0f)
                        verticalLineToRelative(2.0f)
                        close()
                    }.nodes,
                    stroke = null,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero,
                    fill = SolidColor(Color.Black)
                )
            }.build().also { x5.a_2.d = it }
        }
    }
}

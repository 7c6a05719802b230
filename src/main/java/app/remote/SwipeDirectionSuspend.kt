/*
 * Turns the press position into a direction by its distance and angle from the pad's center, then
 * highlights that direction, runs its mapped action once and gives haptic feedback. For the four
 * arrows it also launches repeatDirection in the given scope. When the finger lifts, it cancels
 * that job and clears the highlight.
 */
package app.remote

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.hypot

// Resolves a press on the round pad to a direction, fires its action and keeps it highlighted until release
internal suspend fun PressGestureScope.SwipeDirectionSuspend(
    current: Offset,
    pointerScope: PointerInputScope,
    haptic: HapticFeedback,
    scope: CoroutineScope,
    pressed: MutableState<ArrowDirection?>,
    map: State<Map<ArrowDirection, () -> Unit>>,
) {
    val size = pointerScope.size
    val center = Offset(size.width / 2.0f, size.height / 2.0f)
    // The radius comes from the width alone, so the pad is treated as a circle of that radius even
    // when the area is not square.
    val half = pointerScope.size.width / 2.0f
    val dx = current.x - center.x
    val dy = current.y - center.y
    val dist = hypot(dx, dy)
    val dir = when {
        dist > half -> null
        // The center zone's radius is 0.396 of the half width. For example, at width 200 the half
        // width is 100, so presses within 39.6 px of the center give CENTER.
        dist <= half * 0.18f * 2.2f -> ArrowDirection.CENTER
        // A tie between the two offsets falls through to the vertical branches. For example, dx =
        // 30 and dy = -30 gives UP.
        abs(dx) > abs(dy) -> when {
            dx > 0.0f -> ArrowDirection.RIGHT
            else -> ArrowDirection.LEFT
        }
        dy > 0.0f -> ArrowDirection.DOWN
        else -> ArrowDirection.UP
    }
    if (dir == null) return
    pressed.value = dir
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    map.value[dir]?.invoke()
    val job = when {
        dir != ArrowDirection.CENTER -> scope.launch { repeatDirection(dir, map) }
        else -> null
    }
    // Execution continues whether the press is released or cancelled, so the repeat job is always
    // stopped and the highlight is always cleared.
    tryAwaitRelease()
    job?.cancel()
    pressed.value = null
}

/*
 * Turns a drag gesture into repeated D-pad key presses. Each drag callback adds its delta to a
 * running offset kept in a Ref, so the total survives between calls. The larger absolute axis
 * picks the direction. Once that axis reaches swipeThresholdPx, pressKey sends the key and the
 * offset returns to zero, so a long drag fires one press per threshold distance.
 */
package app.remote

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import firetv.DeviceKey

class DpadSwipeHandler(
    private val dragOffset: Ref.ObjectRef<Offset>,
    private val swipeThresholdPx: Float,
    private val haptics: HapticFeedback,
    private val keyEvents: Channel<DeviceKey>,
    private val lastAction: MutableState<String?>
) : (PointerInputChange, Offset) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the change keeps other pointer handlers from reacting to the same drag.
        change.consume()

        dragOffset.element += dragAmount

        val dx = abs(dragOffset.element.x)
        val dy = abs(dragOffset.element.y)
        // Ties count as horizontal, so (30, -30) is treated as a left/right swipe.
        if (dx >= dy) { // direction: horizontal
            // For example, with a threshold of 50, deltas (20,5), (20,5) and (15,-2) add up to
            // (55,8). That sends DPAD_RIGHT.
            if (abs(dragOffset.element.x) >= swipeThresholdPx) {
                val key: DeviceKey
                val label: String
                if (dragOffset.element.x > 0.0f) { // right
                    key = DeviceKey.DPAD_RIGHT
                    label = "Right"
                }
                else { // left
                    key = DeviceKey.DPAD_LEFT
                    label = "Left"
                }
                pressKey(haptics, keyEvents, lastAction, key, label, false)
                // Resetting to zero drops the overshoot: 55 becomes 0, not 5, so the next press
                // needs a full threshold again.
                dragOffset.element = Offset.Zero
            }
        }
        else { // direction: vertical
            if (abs(dragOffset.element.y) >= swipeThresholdPx) {
                val key: DeviceKey
                val label: String
                if (dragOffset.element.y > 0.0f) { // down
                    key = DeviceKey.DPAD_DOWN
                    label = "Down"
                }
                else { // up
                    key = DeviceKey.DPAD_UP
                    label = "Up"
                }
                pressKey(haptics, keyEvents, lastAction, key, label, false)
                dragOffset.element = Offset.Zero
            }
        }
    }
}

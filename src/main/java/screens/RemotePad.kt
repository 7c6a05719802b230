/*
 * Two Compose screens for driving a Fire TV. RemotePad.Content hands everything to
 * QuickActionsSection. ControllerScreen turns gestures on a single touchpad box into DeviceKey
 * values and queues them on an unbounded channel. A LaunchedEffect runs sendKeys, which passes the
 * keys to the controller and can set the error state. The drag and tap handlers share the haptics,
 * the key channel and the lastAction state, and the drag handlers also share one offset holder.
 * The line of text above the box shows, in this order of priority, an error, then the last action,
 * then a hint.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.remote.DpadSwipeHandler
import app.remote.MenuSelectAction
import app.remote.QuickActionsSection
import app.remote.ResetLongAction
import app.remote.sendKeys
import app.theme.FireTheme
import firetv.DeviceKey
import firetv.FireTvController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

/** The "quick_actions" screen. */
object RemotePad {
    @Composable
    fun Content(controller: FireTvController) {
        QuickActionsSection(controller)
    }
}

/** The "touchpad" screen: swipes send d-pad keys, a tap sends select and a long press menu. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ControllerScreen(controller: FireTvController) {
    val haptics = LocalHapticFeedback.current
    // Unbounded, so the gesture handlers can enqueue keys without suspending. remember keeps one
    // channel across recompositions, so the LaunchedEffect keyed on it is not restarted.
    val keys = remember { Channel<DeviceKey>(Channel.UNLIMITED) }
    val lastAction = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // A plain mutable holder rather than Compose state, so updating it during a drag causes no
    // recomposition. The same instance goes to all three drag callbacks.
    val drag = remember { Ref.ObjectRef<Offset>().apply { element = Offset.Zero } }
    // Converts 48 dp to pixels for the current density, for example 144 px at a density of 3, and
    // passes the result to the swipe handler.
    val threshold = with(LocalDensity.current) { 48.dp.toPx() }
    // Restarts the sending loop only when the channel or the controller changes, and cancels it
    // when the screen leaves composition.
    LaunchedEffect(keys, controller) { sendKeys(keys, controller, error) }
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Touchpad", style = MaterialTheme.typography.headlineMedium)
        // Read once, so the text and its colour agree on whether an error is being shown.
        val failure = error.value
        Text(failure ?: lastAction.value ?: "Swipe to move, tap to select",
            color = if (failure != null) MaterialTheme.colorScheme.error else FireTheme.textSecondaryColor())
        Box(
            Modifier.fillMaxWidth().weight(1f)
                .clip(RoundedCornerShape(24.dp))
                .background(FireTheme.cardColor())
                .semantics { contentDescription = "Touchpad" }
                .pointerInput(Unit) {
                    // onDragEnd and onDragCancel get the same drag holder and differ only in their
                    // second argument.
                    detectDragGestures(
                        onDragEnd = ResetLongAction(drag, 0),
                        onDragCancel = ResetLongAction(drag, 1),
                        onDrag = DpadSwipeHandler(drag, threshold, haptics, keys, lastAction),
                    )
                }
                .pointerInput(Unit) {
                    // Kept in a separate pointerInput from the drag detection. The casts are
                    // unchecked, which the annotation on the function suppresses.
                    detectTapGestures(
                        onLongPress = MenuSelectAction(haptics, keys, lastAction, 0) as (Offset) -> Unit,
                        onTap = MenuSelectAction(haptics, keys, lastAction, 1) as (Offset) -> Unit,
                    )
                },
            contentAlignment = Alignment.Center,
        ) {}
    }
}

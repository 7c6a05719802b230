package app.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope

/**
 * Grid item content: shows the quick action and marks it selected when its label matches
 * [busyLabel], the label of the action in flight.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RemoteGridItem(
    action: QuickAction,
    haptics: HapticFeedback,
    scope: CoroutineScope,
    controller: FireTvController,
    status: MutableState<String>,
    isError: MutableState<Boolean>,
    busyLabel: MutableState<String?>,
) {
    // Matching is by label, so items sharing a label all show as selected.
    val isSelected = busyLabel.value == action.label
    // Only these four instances are keys. Changes to busyLabel, status or isError reuse
    // the remembered action.
    val onClick = remember(haptics, scope, controller, action) {
        InitUrlStateAction(action, haptics, scope, busyLabel, controller, status, isError)
    }
    NavigationItem(action, isSelected, onClick as () -> Unit)
}

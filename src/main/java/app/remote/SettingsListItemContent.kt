package app.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope

/**
 * Grid item content: shows the quick action and marks it selected when its label matches
 * [selectedItem], the label of the action in flight.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RemoteGridItem(
    navItem: QuickAction,
    haptics: HapticFeedback,
    scope: CoroutineScope,
    navigator: FireTvController,
    dialogState: MutableState<String>,
    flowState: MutableState<Boolean>,
    selectedItem: MutableState<String?>,
) {
    // Matching is by label, so items sharing a label all show as selected.
    val isSelected = selectedItem.value == navItem.label
    // Only these four instances are keys. Changes to selectedItem, dialogState or flowState reuse
    // the remembered action.
    val onClick = remember(haptics, scope, navigator, navItem) {
        InitUrlStateAction(navItem, haptics, scope, selectedItem, navigator, dialogState, flowState)
    }
    NavigationItem(navItem, isSelected, onClick as () -> Unit)
}

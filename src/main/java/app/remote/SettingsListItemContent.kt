package app.remote

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import state.StateHolder

/**
 * Lazy-list item content: shows the quick action at the given index and marks it
 * selected when its label matches [selectedItem].
 */
class SettingsListItemContent(
    val items: List<QuickAction>,
    val sessionStore: StateHolder,
    val scope: CoroutineScope,
    val navigator: FireTvController,
    val selectedItem: MutableState<String?>,
    val dialogState: MutableState<Any?>,
    val flowState: MutableState<Any?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        var flags = flags
        // Each argument has a two-bit field: 0x6 for itemScope and 0x30 for index. 0x4 or 0x20
        // means changed and 0x2 or 0x10 means unchanged. Zero means the caller did not know, so
        // the composer is asked.
        if ((flags and 0x6) == 0) flags =
            flags or if (composer.changed(itemScope)) 0x4 else 0x2
        if ((flags and 0x30) == 0) flags =
            flags or if (composer.changed(index)) 0x20 else 0x10
        // 0x93 masks both fields plus bit 0. The value 0x92 means both are unchanged with bit 0
        // clear, so the body may be skipped.
        if ((flags and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val navItem = items[index]
            composer.startReplaceGroup(1278327922)

            // Matching is by label, so items sharing a label all show as selected.
            val isSelected = selectedItem.value == navItem.label
            val changed = composer.changedInstance(sessionStore) or
                composer.changedInstance(scope) or
                composer.changedInstance(navigator) or
                composer.changedInstance(navItem)
            var onClick = composer.rememberedValue()
            // Only these four instances are checked. Changes to selectedItem, dialogState or
            // flowState reuse the remembered action.
            if (changed || onClick === Composer.Empty) {
                onClick = InitUrlStateAction(
                    navItem,
                    sessionStore,
                    scope,
                    selectedItem,
                    navigator,
                    dialogState,
                    flowState
                )
                composer.updateRememberedValue(onClick)
            }
            QuickActionItem(navItem, isSelected, onClick as () -> Unit, composer, 0)
            composer.endReplaceGroup()
        }
    }
}

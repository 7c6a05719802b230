/*
 * Writes a value into a held MutableState, with kind choosing the cast: kind 0 selects a paired
 * device, kinds 1 to 4 store directly, kind 5 filters text, and any other kind goes to
 * setBooleanState.
 */
package app.firetv.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.PairedDevice
import app.remote.setBooleanState

class StateSetter(
    val state: MutableState<*>,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> selectPairedDevice(state as MutableState<FireTvController?>, value as PairedDevice)
            1 -> (state as MutableState<FireTvAppEntry>).value = value as FireTvAppEntry
            2 -> (state as MutableState<String>).value = value as String
            3 -> (state as MutableState<String>).value = value as String
            4 -> (state as MutableState<String>).value = value as String
            5 -> {
                // For example "123" is stored, while "12345" or "12a" is ignored and the old value
                // stays. An empty string passes and is stored.
                val text = value as String
                // Only up to four digits are accepted.
                if (text.length <= 4 && text.all { it.isDigit() }) {
                    (state as MutableState<String>).value = text
                }
            }
            else -> setBooleanState(state, value as Boolean)
        }
    }
}

package app.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvAppEntry
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens an app entry on the device, launched in the given scope.
 */
class OpenAppAction(
    private val scope: CoroutineScope,
    private val controller: FireTvController,
    private val onResult: (Boolean) -> Unit,
    private val mode: MutableState<Boolean?>
) : (FireTvAppEntry) -> Unit {
    override fun invoke(entry: FireTvAppEntry) {
        scope.launch {
            // The result is written to mode before onResult runs, so the callback already sees the
            // new value.
            val opened = controller.openApp(entry)
            mode.value = opened
            onResult(opened)
        }
    }
}

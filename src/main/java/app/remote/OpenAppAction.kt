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
    private val opened: MutableState<Boolean?>
) : (FireTvAppEntry) -> Unit {
    override fun invoke(entry: FireTvAppEntry) {
        scope.launch {
            // The result is written to opened before onResult runs, so the callback already sees the
            // new value.
            val result = controller.openApp(entry)
            opened.value = result
            onResult(result)
        }
    }
}

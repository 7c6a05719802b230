package app.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackspaceFunction(
    private val scope: CoroutineScope,
    private val client: FireTvController,
    private val text: MutableState<String>,
    private val status: MutableState<String?>,
) {
    operator fun invoke() {
        // Returns at once; the key is sent later inside scope.
        scope.launch(block = KeySendJob(client, text, status, 0))
    }
}

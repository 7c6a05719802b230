/*
 * Starts a key-send job in the given scope whenever this object is called as a no-argument
 * function.
 */
package app.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackspaceFunction(
    private val scope: CoroutineScope,
    private val client: FireTvController,
    private val isError: MutableState<Boolean>,
    private val status: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // invoke returns without waiting for the job.
        scope.launch { KeySendJob(client, isError, status, 0).run() }
    }
}

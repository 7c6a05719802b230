/*
 * Bundles the text, sending, status and error state with the controller and scope, so callers
 * trigger sendTypedText through a plain call with no arguments.
 */
package app.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope

class SendFunction(
    private val text: MutableState<String>,
    private val sending: MutableState<Boolean>,
    private val status: MutableState<String?>,
    private val error: MutableState<Boolean>,
    private val client: FireTvController,
    private val scope: CoroutineScope,
) {
    operator fun invoke() {
        sendTypedText(text, sending, status, error, client, scope)
    }
}

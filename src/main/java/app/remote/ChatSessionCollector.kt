/*
 * Runs one voice session. A SpeechInput built from the context pushes events into a callback flow,
 * and every event is handed to a single AssistantEventCollector that shares this class's states
 * and callbacks. The CoroutineScope argument is not used.
 */
package app.remote

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import q3.SpeechInput
import firetv.FireTvAppEntry
import firetv.FireTvController
import app.assistant2.AssistantClient
import app.assistant2.Quota
import app.assistant2.SpeechEvent

// Listens for speech events and forwards each one to the assistant collector.
class ChatSessionCollector(
    val context: Context,
    val apps: List<FireTvAppEntry>,
    val client: AssistantClient,
    val status: MutableState<String?>,
    val listening: MutableState<Boolean>,
    val processing: MutableState<Boolean>,
    val quota: MutableState<Quota>,
    val limitReached: MutableState<Boolean>,
    val controller: FireTvController,
    val onAppOpened: (String) -> Unit,
    val onError: (String) -> Unit,
    val dialog: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A new recognizer is created on each invocation.
        val recognizer = SpeechInput(context, 1)
        val events = callbackFlow<SpeechEvent> { recognizer.listen(this) }
        // collect suspends the caller until the flow completes or is cancelled, so invoke lasts as
        // long as the session.
        events.collect(
            AssistantEventCollector(
                apps,
                client,
                status,
                listening,
                processing,
                quota,
                limitReached,
                controller,
                onAppOpened,
                onError,
                dialog,
            )
        )
    }
}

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
    val voiceRecognition: Context,
    val requester: List<FireTvAppEntry>,
    val waiter: AssistantClient,
    val messageStatus: MutableState<String?>,
    val isSendingCommand: MutableState<Boolean>,
    val msg: MutableState<Boolean>,
    val dialog: MutableState<Quota>,
    val backHandler: MutableState<Boolean>,
    val context: FireTvController,
    val onDone: (String) -> Unit,
    val onError: (String) -> Unit,
    val extras: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A new recognizer is created on every invocation.
        val recognizer = SpeechInput(voiceRecognition, 1)
        // listen receives the producer scope and feeds events into it.
        val events = callbackFlow<SpeechEvent> { recognizer.listen(this) }
        // Suspends until the flow completes; every event, partial or final, goes to one collector.
        events.collect(
            AssistantEventCollector(
                requester,
                waiter,
                messageStatus,
                isSendingCommand,
                msg,
                dialog,
                backHandler,
                context,
                onDone,
                onError,
                extras,
            )
        )
    }
}

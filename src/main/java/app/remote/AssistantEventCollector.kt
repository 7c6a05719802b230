package app.remote

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import firetv.FireTvAppEntry
import firetv.FireTvController
import app.assistant2.AppInfo
import app.assistant2.AssistantClient
import app.assistant2.ErrorEvent
import app.assistant2.ErrorResult
import app.assistant2.FinalResultEvent
import app.assistant2.LimitReachedResult
import app.assistant2.PartialResultEvent
import app.assistant2.Quota
import app.assistant2.SpeechEvent
import app.assistant2.SuccessResult
import app.assistant2.UnauthorizedResult
import app.assistant2.UnsupportedResult

// Turns speech events into assistant requests and shows their outcome.
class AssistantEventCollector(
    val repository: List<FireTvAppEntry>,
    val scope: AssistantClient,
    val messageStatus: MutableState<String?>,
    val isSendingCommand: MutableState<Boolean>,
    val msg: MutableState<Boolean>,
    val dialog: MutableState<Quota>,
    val backHandler: MutableState<Boolean>,
    val context: FireTvController,
    val onDone: (String) -> Unit,
    val onError: (String) -> Unit,
    val extras: MutableState<Any?>,
) : FlowCollector<SpeechEvent> {
    override suspend fun emit(value: SpeechEvent) {
        if (value is PartialResultEvent) {
            // Partial transcripts are only shown, wrapped in curly quotes; no request is sent
            // until a final result arrives.
            messageStatus.value = "\u201c" + value.text + "\u201d"
            return
        }
        // Events that are neither partial nor final are ignored, except errors, which clear the
        // sending flag and show their message.
        if (value !is FinalResultEvent) {
            if (value is ErrorEvent) {
                isSendingCommand.value = false
                messageStatus.value = value.message
            }
            return
        }
        handleEvent(value)
    }

    suspend fun handleEvent(value: FinalResultEvent) {
        isSendingCommand.value = false
        // msg stays true while the assistant is being asked and is reset when handleEvent ends,
        // also when the call fails.
        msg.value = true
        try {
            messageStatus.value = "Thinking\u2026"
            val apps = distinctApps(repository).map { AppInfo(it.label, it.packageName) }
            val result = scope.ask(value.text, apps)
            when (result) {
                is SuccessResult -> {
                    val quota = result.quota
                    dialog.value = quota
                    val remaining = quota.limit - quota.used
                    // Remaining is clamped at zero before the check, e.g. limit 10 and used 12 gives
                    // -2, then 0, so the flag is set.
                    backHandler.value = (if (remaining < 0) 0 else remaining) <= 0
                    val message = result.message
                    messageStatus.value = if (message.isBlank()) "Done" else message
                    // A failure while running commands replaces the assistant's message, with a
                    // fallback when the exception has no message.
                    try {
                        runCommands(repository, context, onDone, onError, result)
                    } catch (e: Exception) {
                        messageStatus.value = e.message ?: "Couldn't reach your Fire TV"
                    }
                }
                is UnsupportedResult -> {
                    val quota = result.quota
                    dialog.value = quota
                    val remaining = quota.limit - quota.used
                    backHandler.value = (if (remaining < 0) 0 else remaining) <= 0
                    messageStatus.value = "That command isn't supported"
                    extras.value = UnsupportedCommand(value.text)
                }
                is LimitReachedResult -> {
                    backHandler.value = true
                    // Both fields are equal, so the remaining count works out to zero, matching the
                    // flag set above.
                    dialog.value = Quota(55, 55)
                    messageStatus.value = null
                    extras.value = QuotaExhausted
                }
                is UnauthorizedResult -> messageStatus.value = result.message
                is ErrorResult -> messageStatus.value = result.message
            }
        } finally {
            msg.value = false
        }
    }
}

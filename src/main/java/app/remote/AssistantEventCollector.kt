/*
 * Receives speech recognition events and drives shared Compose state from them. Partial results
 * only update the status text, and error events stop listening and show their message. Final
 * results are sent with the app list to the AssistantClient. The reply type then decides how
 * quota, the limit flag, status and dialog are set, and a successful reply's commands are run on
 * the Fire TV controller. The MutableState fields are shared with the UI, so each write here is
 * what the screen shows.
 */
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
) : FlowCollector<SpeechEvent> {
    override suspend fun emit(value: SpeechEvent) {
        if (value is PartialResultEvent) {
            // A partial transcript is shown wrapped in curly quotes, so hello becomes “hello”;
            // listening stays as it is.
            status.value = "\u201c" + value.text + "\u201d"
            return
        }
        // Events that are neither partial nor final are ignored, except errors, which clear the
        // listening flag and show their message.
        if (value !is FinalResultEvent) {
            if (value is ErrorEvent) {
                listening.value = false
                status.value = value.message
            }
            return
        }
        handleEvent(value)
    }

    suspend fun handleEvent(value: FinalResultEvent) {
        listening.value = false
        // processing stays true while the assistant is being asked and is reset when handleEvent ends,
        // also when the call fails.
        processing.value = true
        try {
            status.value = "Thinking\u2026"
            // Only the label and package name of each entry returned by distinctApps are sent.
            val appInfos = distinctApps(apps).map { AppInfo(it.label, it.packageName) }
            val result = client.ask(value.text, appInfos)
            when (result) {
                is SuccessResult -> {
                    val reported = result.quota
                    quota.value = reported
                    val remaining = reported.limit - reported.used
                    // Worked example: limit 10 and used 12 give -2, which is clamped to 0, so the
                    // limit is flagged. Limit 10 and used 3 give 7, so it is not.
                    limitReached.value = (if (remaining < 0) 0 else remaining) <= 0
                    val message = result.message
                    status.value = if (message.isBlank()) "Done" else message
                    try {
                        // A failure while running commands replaces the assistant's message in
                        // status but leaves the updated quota in place.
                        runCommands(apps, controller, onAppOpened, onError, result)
                    } catch (e: Exception) {
                        status.value = e.message ?: "Couldn't reach your Fire TV"
                    }
                }
                is UnsupportedResult -> {
                    val reported = result.quota
                    quota.value = reported
                    val remaining = reported.limit - reported.used
                    limitReached.value = (if (remaining < 0) 0 else remaining) <= 0
                    status.value = "That command isn't supported"
                    // The dialog carries the final transcript.
                    dialog.value = UnsupportedCommand(value.text)
                }
                is LimitReachedResult -> {
                    limitReached.value = true
                    // Both arguments are equal, so limit minus used is zero here, which agrees
                    // with the success path's check.
                    quota.value = Quota(55, 55)
                    status.value = null
                    dialog.value = QuotaExhausted
                }
                is UnauthorizedResult -> status.value = result.message
                is ErrorResult -> status.value = result.message
            }
        } finally {
            processing.value = false
        }
    }
}

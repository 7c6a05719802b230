package app.assistant

import androidx.compose.runtime.MutableState
import app.remote.QuickAction
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope

/** Runs a quick action on the TV, shows its label (or the error) in the status line, then clears the busy label. */
class AssistantTask(
    private val action: QuickAction,
    private val controller: FireTvController,
    private val status: MutableState<String>,
    private val isError: MutableState<Boolean>,
    private val busyLabel: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching { action.action(controller) }
        isError.value = result.isFailure
        status.value = result.exceptionOrNull()?.message ?: action.label
        busyLabel.value = null
    }
}

package app.assistant

import androidx.compose.runtime.MutableState
import app.remote.QuickAction
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope

/** A background task on the TV, reporting its outcome into the screen's states as it ends. */
class AssistantTask private constructor(private val task: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {

    /** Runs a quick action on the TV, shows its label (or the error) in the status line, then clears the busy label. */
    constructor(
        action: QuickAction,
        controller: FireTvController,
        status: MutableState<String>,
        isError: MutableState<Boolean>,
        busyLabel: MutableState<String?>,
    ) : this(quickAction(action, controller, status, isError, busyLabel))

    /** Runs [work] on the TV: its result goes to [result], its error to [error]; then [busy] clears. */
    constructor(
        controller: FireTvController,
        work: suspend (FireTvController) -> Any?,
        result: MutableState<Any?>,
        error: MutableState<String?>,
        busy: MutableState<Boolean>,
    ) : this(deviceWork(controller, work, result, error, busy))

    override suspend fun invoke(scope: CoroutineScope) = task()

    private companion object {
        fun quickAction(
            action: QuickAction,
            controller: FireTvController,
            status: MutableState<String>,
            isError: MutableState<Boolean>,
            busyLabel: MutableState<String?>,
        ): suspend () -> Unit = {
            val result = runCatching { action.action(controller) }
            isError.value = result.isFailure
            status.value = result.exceptionOrNull()?.message ?: action.label
            busyLabel.value = null
        }

        fun deviceWork(
            controller: FireTvController,
            work: suspend (FireTvController) -> Any?,
            result: MutableState<Any?>,
            error: MutableState<String?>,
            busy: MutableState<Boolean>,
        ): suspend () -> Unit = {
            runCatching { work(controller) }
                .onSuccess { result.value = it }
                .onFailure { error.value = it.message }
            busy.value = false
        }
    }
}

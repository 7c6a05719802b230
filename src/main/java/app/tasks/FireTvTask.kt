package app.tasks

import androidx.compose.runtime.MutableState
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Wakes the TV's remote service (DIAL) and has it show a PIN; [pinShown] turns true when it did,
 * else [message] holds the error. [busy] is cleared when the task ends. The continuation argument
 * is the compiled lambda's and is not used.
 */
class FireTvTask(
    private val controller: FireTvController,
    private val pinShown: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            message.value = null
            controller.connect()
            controller.displayPin()
            pinShown.value = true
        } catch (e: Exception) {
            message.value = "Could not reach the TV: ${e.message ?: e.javaClass.simpleName}"
        } finally {
            busy.value = false
        }
    }
}

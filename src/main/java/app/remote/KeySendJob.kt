/*
 * Runs one controller operation chosen by mode and reports the result through the shared isError
 * and errorMessage states. A backspace failure sets both states, and success clears both.
 */
package app.remote

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import firetv.FireTvController

class KeySendJob(
    private val connection: FireTvController,
    private val isError: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    // 0 sends a backspace, any other value connects and refreshes
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> sendBackspace()
            else -> reconnect()
        }
    }

    private suspend fun sendBackspace() {
        try {
            // The send is moved to the IO dispatcher so it does not run on the caller's thread.
            withContext(Dispatchers.IO) {
                connection.sendBackspace()
            }
            
            isError.value = false
            errorMessage.value = null
        } catch (e: Exception) {
            // Falls back to a fixed text when the exception carries no message.
            val message = e.message ?: "Couldn't send backspace"

            errorMessage.value = message

            isError.value = true
        }
    }

    private suspend fun reconnect() {
        try {
            // reconnect runs only after connect succeeds, and isError is cleared whichever
            // call throws.
            connection.connect()
            connection.reconnect()
        } catch (e: Exception) {
            val message = e.message ?: "unknown error"
            // Prefixes the exception's class name, giving for example "IOException: timeout". A
            // successful reconnect leaves any earlier message in place.
            errorMessage.value = e.javaClass.simpleName + ": " + message
        } finally {
            isError.value = false
        }
    }
}

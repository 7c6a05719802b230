package app.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvController

class DialogSuspendAction(
    private val client: FireTvController,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // 0 powers off; any other kind powers on. state is cleared only after setPower returns, so
        // a throw leaves it true.
        when (kind) {
            0 -> {
                client.setPower(false)
                state.value = false
            }
            else -> {
                client.setPower(true)
                state.value = false
            }
        }
    }
}

package app.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvController

class DialogSuspendAction(
    private val client: FireTvController,
    private val busy: MutableState<Boolean>,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // 0 powers off; any other kind powers on. busy is cleared only after setPower returns, so
        // a throw leaves it true.
        when (kind) {
            0 -> {
                client.setPower(false)
                busy.value = false
            }
            else -> {
                client.setPower(true)
                busy.value = false
            }
        }
    }
}

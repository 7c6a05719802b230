package app.firetv.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvClient
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Writes a paired TV to the account: kind 1 saves (upserts) it, kind 0 deletes it. The list the
 * server returns replaces [devices]; a failed call leaves the list as it is. The continuation
 * argument is the compiled lambda's and is not used.
 */
class DeviceRemoverAction(
    private val api: FireTvClient,
    private val device: PairedDevice,
    private val devices: MutableState<List<PairedDevice>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updated = if (kind == 1) api.upsertDevice(device) else api.deleteDevice(device.ipAddress)
        if (updated != null) {
            devices.value = updated
        }
    }
}

package app.firetv.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeviceRemover(
    val repository: CoroutineScope,
    val devices: MutableState<List<PairedDevice>>,
    val remoteApi: FireTvClient,
    val token: MutableState<FireTvController?>,
) : (PairedDevice) -> Unit {
    /**
     * The list is updated at once and the removal is persisted in the background. Matching is by
     * ipAddress, so every entry with that address goes.
     */
    override fun invoke(device: PairedDevice) {
        val pairedIps = device.ipAddress
        devices.value = devices.value.filter { it.ipAddress != pairedIps }
        // The launch is not awaited, so the entry disappears from the screen before the background
        // work finishes.
        repository.launch(block = DeviceRemoverAction(remoteApi, device, devices, null, 0))
        // Forget the active client when it belongs to the removed device.
        if (token.value?.ipAddress == pairedIps) {
            token.value = null
        }
    }
}

/*
 * Removes a paired device from the in-memory list by address, launches a DeviceRemoverAction with
 * kind 0 in scope without waiting for it, and clears the active controller when it has the same
 * address.
 */
package app.firetv.remote

import androidx.compose.runtime.MutableState
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeviceRemover(
    val scope: CoroutineScope,
    val devices: MutableState<List<PairedDevice>>,
    val repository: FireTvClient,
    val controllerState: MutableState<FireTvController?>,
) : (PairedDevice) -> Unit {
    override fun invoke(device: PairedDevice) {
        val removedIp = device.ipAddress
        // Every entry with that address is dropped, so duplicates by ip all go at once.
        devices.value = devices.value.filter { it.ipAddress != removedIp }
        scope.launch(block = DeviceRemoverAction(repository, device, devices, null, 0))
        // Forget the active controller when it belongs to the removed device.
        if (controllerState.value?.ipAddress == removedIp) {
            controllerState.value = null
        }
    }
}

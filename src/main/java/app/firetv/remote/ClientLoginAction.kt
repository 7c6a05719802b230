package app.firetv.remote

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs after a client logs in. It always stores the client, and only when remoteEnabled does it
 * record a paired device before opening "remote".
 */
class ClientLoginAction(
    val remoteEnabled: Boolean,
    val deviceName: String,
    val deviceId: String,
    val repository: CoroutineScope,
    val navController: NavHostController,
    val clientState: MutableState<FireTvController?>,
    val devices: MutableState<List<PairedDevice>>,
    val remoteApi: FireTvClient,
) : (FireTvController, String) -> Unit {
    override fun invoke(client: FireTvController, token: String) {
        clientState.value = client
        if (remoteEnabled) {
            val device = PairedDevice(deviceName, deviceId, token)
            // The new device goes first, replacing any earlier entry with the same address.
            devices.value = listOf(device) + devices.value.filter { it.ipAddress != deviceId }
            // The write runs in repository's scope, and navigation does not wait for it to finish.
            repository.launch(block = DeviceRemoverAction(remoteApi, device, devices, null, 1))
            navController.navigate("remote", navOptions(NavActions(navController, 3)))
        } else {
            // A guest cannot come back to sign-in or pairing from "remote".
            navController.navigate("remote", navOptions { popUpTo("auth") { inclusive = true } })
        }
    }
}

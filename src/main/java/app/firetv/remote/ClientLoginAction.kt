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
 * Runs when pairing succeeds. It always stores the controller, and only when signed in does it
 * record a paired device before opening "remote".
 */
class ClientLoginAction(
    val isSignedIn: Boolean,
    val deviceName: String,
    val deviceIp: String,
    val scope: CoroutineScope,
    val navController: NavHostController,
    val controllerState: MutableState<FireTvController?>,
    val devices: MutableState<List<PairedDevice>>,
    val repository: FireTvClient,
) : (FireTvController, String) -> Unit {
    override fun invoke(controller: FireTvController, token: String) {
        controllerState.value = controller
        if (isSignedIn) {
            val device = PairedDevice(deviceName, deviceIp, token)
            // The new device goes first, replacing any earlier entry with the same address.
            devices.value = listOf(device) + devices.value.filter { it.ipAddress != deviceIp }
            // The write runs in scope, and navigation does not wait for it to finish.
            scope.launch(block = DeviceRemoverAction(repository, device, devices, null, 1))
            navController.navigate("remote", navOptions(NavActions(navController, 3)))
        } else {
            // A guest cannot come back to sign-in or pairing from "remote".
            navController.navigate("remote", navOptions { popUpTo("auth") { inclusive = true } })
        }
    }
}

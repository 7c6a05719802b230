package app.firetv.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import app.remote.PairingScreen
import kotlinx.coroutines.CoroutineScope

class DeviceDetailRoute(
    val isSignedIn: Boolean,
    val pairedDevices: MutableState<List<PairedDevice>>,
    val scope: CoroutineScope,
    val repository: FireTvClient,
    val navController: NavHostController,
    val controllerState: MutableState<FireTvController?>
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // A missing argument becomes "", and a missing name decodes to "".
        val ip = entry.arguments?.getString("ip") ?: ""

        // NavActions encodes the name with Uri.encode and navigation decodes it once, so a name
        // with a space, '+' or '%' arrives unchanged.
        val name = entry.arguments?.getString("name") ?: ""

        // Recreate the callback when one of its inputs changed. controllerState is passed in but is not
        // among the keys.
        val onAction = remember(isSignedIn, name, ip, pairedDevices, scope, repository, navController) {
            ClientLoginAction(
                isSignedIn,
                name,
                ip,
                scope,
                navController,
                controllerState,
                pairedDevices,
                repository
            )
        }
        PairingScreen(ip, name, onAction)
    }
}

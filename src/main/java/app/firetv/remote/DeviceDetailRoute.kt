package app.firetv.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import app.remote.DeviceDetailScreen
import kotlinx.coroutines.CoroutineScope

class DeviceDetailRoute(
    val secure: Boolean,
    val selected: MutableState<List<PairedDevice>>,
    val client: CoroutineScope,
    val api: FireTvClient,
    val callback: NavHostController,
    val pending: MutableState<FireTvController?>
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // A missing argument becomes "", and a missing name decodes to "".
        val ip = entry.arguments?.getString("ip") ?: ""

        // NavActions encodes the name with Uri.encode and navigation decodes it once, so a name
        // with a space, '+' or '%' arrives unchanged.
        val name = entry.arguments?.getString("name") ?: ""

        // Recreate the callback when one of its inputs changed. pending is passed in but is not
        // among the keys.
        val onAction = remember(secure, name, ip, selected, client, api, callback) {
            ClientLoginAction(
                secure,
                name,
                ip,
                client,
                callback,
                pending,
                selected,
                api
            )
        }
        DeviceDetailScreen(ip, name, onAction)
    }
}

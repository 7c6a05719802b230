package app.firetv.remote

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.discovery.DiscoveredDevice
import android.net.Uri

/**
 * kind 0 navigates using deviceOrOptions as a DiscoveredDevice. Every other kind expects it to be a
 * NavOptionsBuilder and configures it.
 */
class NavActions(
    val navController: NavController,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(deviceOrOptions: Any?) {
        when (kind) {
            0 -> {
                val device = deviceOrOptions as DiscoveredDevice
                // The name is URL-encoded so that a slash cannot add a path segment; navigation
                // decodes it once, so "Living Room" arrives unchanged. The ip is inserted unchanged.
                navController.navigate("pairing/" + device.ipAddress + "/" + Uri.encode(device.friendlyName))
            }
            1 -> {
                val options = deviceOrOptions as NavOptionsBuilder
                // Pops back to the start destination while saving its state, so restoreState can
                // bring it back. launchSingleTop avoids stacking a second copy.
                options.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                options.launchSingleTop = true
                options.restoreState = true
            }
            2 -> {
                val options = deviceOrOptions as NavOptionsBuilder
                options.popUpTo(navController.graph.id) { saveState = true }
                options.launchSingleTop = true
                options.restoreState = true
            }
            else -> {
                val options = deviceOrOptions as NavOptionsBuilder
                options.popUpTo(navController.graph.id) { inclusive = true }
                options.launchSingleTop = true
            }
        }
    }
}

package app.firetv.remote

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.discovery.DiscoveredDevice
import java.net.URLEncoder

/**
 * kind 0 navigates using route as a DiscoveredDevice. Every other kind expects route to be a
 * NavOptionsBuilder and configures it.
 */
class NavActions(
    val navController: NavHostController,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(route: Any?) {
        when (kind) {
            0 -> {
                val device = route as DiscoveredDevice
                // The name is URL-encoded so that a slash cannot add a path segment. "Living Room"
                // becomes "Living+Room". The ip is inserted unchanged.
                navController.navigate("pairing/" + device.ip + "/" + URLEncoder.encode(device.name, "UTF-8"))
            }
            1 -> {
                val options = route as NavOptionsBuilder
                // Pops back to the start destination while saving its state, so restoreState can
                // bring it back. launchSingleTop avoids stacking a second copy.
                options.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                options.launchSingleTop = true
                options.restoreState = true
            }
            2 -> {
                val options = route as NavOptionsBuilder
                options.popUpTo(navController.graph.id, io.ktor.util.a_2(21))
                options.launchSingleTop = true
                options.restoreState = true
            }
            else -> {
                val options = route as NavOptionsBuilder
                options.popUpTo(navController.graph.id, io.ktor.util.a_2(24))
                options.launchSingleTop = true
            }
        }
    }
}

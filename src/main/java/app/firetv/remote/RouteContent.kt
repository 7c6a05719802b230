/*
 * Picks a screen by kind. Kinds 0 and 1 show RemotePad or ControllerScreen for a FireTvController
 * payload and render nothing for null. Any other kind treats payload as a NavHostController and
 * shows ScanScreen.
 */
package app.firetv.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.remote.ScanScreen
import firetv.FireTvController
import screens.ControllerScreen
import screens.RemotePad

class RouteContent(val payload: Any?, val kind: Int) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // The nullable cast lets null through, but a non-null payload of another type
                // throws ClassCastException here.
                val controller = payload as FireTvController?
                if (controller != null) {
                    RemotePad.Content(controller)
                }
            }

            1 -> {
                val controller = payload as FireTvController?
                if (controller != null) {
                    ControllerScreen(controller)
                }
            }

            else -> {
                // Any other kind expects payload to be a NavHostController, and any other type
                // throws ClassCastException.
                val navController = payload as NavHostController
                // NavActions is rebuilt only when navController changes.
                val onNavigate = remember(navController) { NavActions(navController, 0) }
                ScanScreen(onNavigate)
            }
        }
    }
}

/*
 * Registers the navigation routes on a NavGraphBuilder, each as a composable whose content calls
 * Content on a route object built once per invoke. The route objects share the same states and
 * services. Mutable states are handed over as objects, so a write on one screen is seen by every
 * other screen holding that object. isSignedIn and activeController are plain values fixed for
 * this builder.
 */
package app.firetv.remote

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.assistant2.AssistantClient
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.firetv.data.AccountDataRepository
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class NavGraphContent(
    val authManager: GoogleAuthManager,
    val navController: NavHostController,
    val accountState: MutableState<AccountState>,
    val isSignedIn: Boolean,
    val pairedDevices: MutableState<List<PairedDevice>>,
    val scope: CoroutineScope,
    val repository: AccountDataRepository,
    val controllerState: MutableState<FireTvController?>,
    val activeController: FireTvController?,
    val assistant: AssistantClient,
    val customApps: MutableState<*>,
    val isSyncing: MutableState<Boolean>,
    val syncFailed: MutableState<Boolean>,
    val connectionState: State<StateFlow<Boolean?>>,
    val isDeletingAccount: MutableState<Boolean>,
    val deleteError: MutableState<String?>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        val authRoute = AuthRoute(authManager, navController, accountState)
        navHost.composable("auth", content = { authRoute.Content(it) })

        // RouteContent is used three times: with navController and kind 2 for the scan screen
        // here, and with activeController and kinds 0 and 1 for quick actions and touchpad below.
        val scanRoute = RouteContent(navController, 2)
        navHost.composable("device_scan", content = { scanRoute.Content(it) })

        // Both segments arrive as strings. NavActions kind 0 builds this path with the name
        // URL-encoded, so a path ending in Living%20Room arrives here with the name Living Room.
        val pairingArguments = listOf(
            navArgument("ip") { type = NavType.StringType },
            navArgument("name") { type = NavType.StringType }
        )
        // Pairing receives pairedDevices and controllerState as state objects, so its writes reach
        // settings and apps, which read the same objects.
        val pairingRoute = DeviceDetailRoute(isSignedIn, pairedDevices, scope, repository, navController, controllerState)
        navHost.composable(
            "pairing/{ip}/{name}",
            pairingArguments,
            content = { pairingRoute.Content(it) }
        )

        // activeController is the value captured when this builder was built, not a state. A later
        // controller needs a rebuilt builder to reach these routes.
        val remoteRoute = DeviceListRoute(activeController, assistant, isSignedIn, customApps, scope, repository, accountState)
        navHost.composable("remote", content = { remoteRoute.Content(it) })

        // The apps route gets both the captured activeController value and the controllerState
        // object, so it can read either the value fixed at build time or the live state.
        val appsRoute = ScanRoute(
            activeController,
            isSignedIn,
            scope,
            isSyncing,
            repository,
            syncFailed,
            pairedDevices,
            customApps,
            controllerState
        )
        navHost.composable("apps", content = { appsRoute.Content(it) })

        val quickActionsRoute = RouteContent(activeController, 0)
        navHost.composable("quick_actions", content = { quickActionsRoute.Content(it) })

        val touchpadRoute = RouteContent(activeController, 1)
        navHost.composable("touchpad", content = { touchpadRoute.Content(it) })

        // States are passed as objects, so current values are read at composition.
        val settingsRoute = SettingsRoute(
            navController,
            scope,
            repository,
            authManager,
            pairedDevices,
            customApps,
            isSignedIn,
            isSyncing,
            syncFailed,
            accountState,
            controllerState,
            connectionState,
            isDeletingAccount,
            deleteError
        )
        navHost.composable("settings", content = { settingsRoute.Content(it) })
    }
}

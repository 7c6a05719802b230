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

/**
 * Builds the navigation graph. These route strings must match the ones passed to navigate
 * elsewhere, such as "remote" and "pairing/{ip}/{name}".
 */
class NavGraphContent(
    val prefs: GoogleAuthManager,
    val navController: NavHostController,
    val pairingState: MutableState<AccountState>,
    val isRemote: Boolean,
    val selectedDevice: MutableState<List<PairedDevice>>,
    val repository: CoroutineScope,
    val remoteApi: AccountDataRepository,
    val token: MutableState<FireTvController?>,
    val client: FireTvController?,
    val onBack: AssistantClient,
    val remoteState: MutableState<*>,
    val appsState: MutableState<Boolean>,
    val scanState: MutableState<Boolean>,
    val scrollState: State<StateFlow<Boolean?>>,
    val theme: MutableState<Boolean>,
    val language: MutableState<String?>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        val authRoute = AuthRoute(prefs, navController, pairingState)
        navHost.composable("auth", content = { authRoute.Content(it) })

        val scanRoute = RouteContent(navController, 2)
        navHost.composable("device_scan", content = { scanRoute.Content(it) })

        // Both arguments are strings. NavActions kind 0 fills them from a discovered device, with
        // the name URL-encoded.
        val pairingArguments = listOf(
            navArgument("ip") { type = NavType.StringType },
            navArgument("name") { type = NavType.StringType }
        )
        val pairingRoute = DeviceDetailRoute(isRemote, selectedDevice, repository, remoteApi, navController, token)
        navHost.composable(
            "pairing/{ip}/{name}",
            pairingArguments,
            content = { pairingRoute.Content(it) }
        )

        // client is the value captured when this builder was built, not a state. A later client
        // needs a rebuilt builder to reach these routes.
        val remoteRoute = DeviceListRoute(client, onBack, isRemote, remoteState, repository, remoteApi, pairingState)
        navHost.composable("remote", content = { remoteRoute.Content(it) })

        val appsRoute = ScanRoute(
            client,
            isRemote,
            repository,
            appsState,
            remoteApi,
            scanState,
            selectedDevice,
            remoteState,
            token
        )
        navHost.composable("apps", content = { appsRoute.Content(it) })

        val quickActionsRoute = RouteContent(client, 0)
        navHost.composable("quick_actions", content = { quickActionsRoute.Content(it) })

        val touchpadRoute = RouteContent(client, 1)
        navHost.composable("touchpad", content = { touchpadRoute.Content(it) })

        // The arguments are positional and the names differ across classes. appsState feeds
        // loading, scanState feeds connected, and pairingState feeds settings. States are passed
        // as objects, so current values are read at composition.
        val settingsRoute = SettingsRoute(
            navController,
            repository,
            remoteApi,
            prefs,
            selectedDevice,
            remoteState,
            isRemote,
            appsState,
            scanState,
            pairingState,
            token,
            scrollState,
            theme,
            language
        )
        navHost.composable("settings", content = { settingsRoute.Content(it) })
    }
}

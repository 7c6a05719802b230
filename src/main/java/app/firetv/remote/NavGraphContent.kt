package app.firetv.remote

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.assistant2.AssistantClient
import app.auth.AccountState
import app.auth.GoogleAuthManager
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope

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
    val remoteApi: FireTvClient,
    val token: MutableState<FireTvController?>,
    val client: FireTvController?,
    val onBack: AssistantClient,
    val remoteState: MutableState<*>,
    val appsState: MutableState<Boolean>,
    val scanState: MutableState<Boolean>,
    val scrollState: State<Boolean>,
    val theme: MutableState<Boolean>,
    val language: MutableState<String>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        val authRoute = AuthRoute(prefs, navController, pairingState)
        // The integer is the key of each composable lambda. Every key must stay distinct within
        // this graph.
        navHost.composable("auth", content = composableLambdaInstance(-698435393, true, authRoute))

        val scanRoute = BasicRoute(navController, 2)
        navHost.composable("device_scan", content = composableLambdaInstance(-1482223498, true, scanRoute))

        // Both arguments are strings. NavActions kind 0 fills them from a discovered device, with
        // the name URL-encoded.
        val pairingArguments = listOf(
            navArgument("ip") { type = NavType.StringType },
            navArgument("name") { type = NavType.StringType }
        )
        val pairingRoute = PairingRoute(isRemote, selectedDevice, repository, remoteApi, navController, token)
        navHost.composable(
            "pairing/{ip}/{name}",
            pairingArguments,
            content = composableLambdaInstance(-475300809, true, pairingRoute)
        )

        // client is the value captured when this builder was built, not a state. A later client
        // needs a rebuilt builder to reach these routes.
        val remoteRoute = RemoteRoute(client, onBack, isRemote, remoteState, repository, remoteApi, pairingState)
        navHost.composable("remote", content = composableLambdaInstance(531621880, true, remoteRoute))

        val appsRoute = AppsRoute(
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
        navHost.composable("apps", content = composableLambdaInstance(1538544569, true, appsRoute))

        val quickActionsRoute = BasicRoute(client, 0)
        navHost.composable("quick_actions", content = composableLambdaInstance(-1749500038, true, quickActionsRoute))

        val touchpadRoute = BasicRoute(client, 1)
        navHost.composable("touchpad", content = composableLambdaInstance(-742577349, true, touchpadRoute))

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
        navHost.composable("settings", content = composableLambdaInstance(264345340, true, settingsRoute))
    }
}

package app.firetv.remote

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.assistant2.AssistantClient
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.firetv.data.AccountDataRepository
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Body of the scaffold. It applies the inner padding and hosts the navigation graph, starting at
 * route.
 */
class ScaffoldContent(
    val navController: NavHostController,
    val route: String,
    val prefs: GoogleAuthManager,
    val showTopBar: Boolean,
    val devices: MutableState<List<PairedDevice>>,
    val repository: CoroutineScope,
    val remoteApi: AccountDataRepository,
    val client: FireTvController?,
    val selected: MutableState<*>,
    val onBack: AssistantClient,
    val status: MutableState<Boolean>,
    val pending: MutableState<Boolean>,
    val scrollState: State<StateFlow<Boolean?>>,
    val title: MutableState<AccountState>,
    val query: MutableState<FireTvController?>,
    val message: MutableState<Boolean>,
    val error: MutableState<String?>,
) {
    @Composable
    fun Content(padding: PaddingValues) {
        val modifier = Modifier.padding(padding)
        // The graph builder is rebuilt only when one of these inputs changes. A new builder
        // gives NavHost a new graph lambda.
        val graphBuilder = remember(prefs, navController, showTopBar, devices, repository, remoteApi, client, selected, onBack, status, pending, scrollState) {
            NavGraphContent(
                prefs,
                navController,
                title,
                showTopBar,
                devices,
                repository,
                remoteApi,
                query,
                client,
                onBack,
                selected,
                status,
                pending,
                scrollState,
                message,
                error
            )
        }
        // route names the start destination and must be a route registered by the graph builder.
        NavHost(navController, route, modifier, builder = graphBuilder)
    }
}

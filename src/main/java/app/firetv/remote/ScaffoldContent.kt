package app.firetv.remote

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.assistant2.AssistantClient
import app.auth.AccountState
import app.auth.GoogleAuthManager
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope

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
    val remoteApi: FireTvClient,
    val client: FireTvController?,
    val selected: MutableState<*>,
    val onBack: AssistantClient,
    val status: MutableState<Boolean>,
    val pending: MutableState<Boolean>,
    val scrollState: State<Boolean>,
    val title: MutableState<AccountState>,
    val query: MutableState<FireTvController?>,
    val message: MutableState<Boolean>,
    val error: MutableState<String>,
) : (PaddingValues, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        padding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // When the caller has not reported on padding (both low bits clear), it is compared here.
        // 4 marks it changed, 2 marks it unchanged.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(padding)) 4 else 2)
        } else {
            changed
        }
        // The body is skipped only when padding is reported unchanged and the composer permits
        // skipping. Any other combination runs the body again.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(padding)
            // The graph builder is rebuilt only when one of these inputs changes. A new builder
            // gives NavHost a new graph lambda.
            val invalid = composer.changedInstance(prefs) or
                composer.changedInstance(navController) or
                composer.changed(showTopBar) or
                composer.changed(devices) or
                composer.changedInstance(repository) or
                composer.changedInstance(remoteApi) or
                composer.changedInstance(client) or
                composer.changed(selected) or
                composer.changedInstance(onBack) or
                composer.changed(status) or
                composer.changed(pending) or
                composer.changed(scrollState)
            var graphBuilder = composer.rememberedValue()
            if (invalid || graphBuilder === Composer.Empty) {
                graphBuilder = NavGraphContent(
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
                composer.updateRememberedValue(graphBuilder)
            }
            // The null arguments leave NavHost's defaults in place. route names the start
            // destination and must be a route registered by the graph builder.
            NavHost(
                navController,
                route,
                modifier,
                null,
                null,
                null,
                null,
                null,
                graphBuilder as (NavGraphBuilder) -> Unit,
                composer,
                48
            )
        }
    }
}

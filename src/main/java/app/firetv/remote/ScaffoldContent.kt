/*
 * Builds the scaffold body: the inner padding becomes a modifier on a NavHost whose graph comes
 * from a remembered NavGraphContent. The builder is reused across recompositions until one of the
 * remember keys changes, and NavHost then receives the new builder.
 */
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
 * startDestination.
 */
class ScaffoldContent(
    val navController: NavHostController,
    val startDestination: String,
    val authManager: GoogleAuthManager,
    val isSignedIn: Boolean,
    val pairedDevices: MutableState<List<PairedDevice>>,
    val scope: CoroutineScope,
    val repository: AccountDataRepository,
    val activeController: FireTvController?,
    val customApps: MutableState<*>,
    val assistant: AssistantClient,
    val isSyncing: MutableState<Boolean>,
    val syncFailed: MutableState<Boolean>,
    val connectionState: State<StateFlow<Boolean?>>,
    val accountState: MutableState<AccountState>,
    val controller: MutableState<FireTvController?>,
    val isDeletingAccount: MutableState<Boolean>,
    val deleteError: MutableState<String?>,
) {
    @Composable
    fun Content(padding: PaddingValues) {
        val modifier = Modifier.padding(padding)
        // Keys are compared by equality. A new activeController or a change of isSignedIn gives a
        // fresh NavGraphContent, while state objects match as long as the same instances are
        // passed. accountState, controller, isDeletingAccount and deleteError are not keys, so the
        // builder keeps the instances it got when it was first built.
        val graphBuilder = remember(authManager, navController, isSignedIn, pairedDevices, scope, repository, activeController, customApps, assistant, isSyncing, syncFailed, connectionState) {
            // controller is the state object and activeController the plain value. NavGraphContent
            // takes them in that order as controllerState and activeController.
            NavGraphContent(
                authManager,
                navController,
                accountState,
                isSignedIn,
                pairedDevices,
                scope,
                repository,
                controller,
                activeController,
                assistant,
                customApps,
                isSyncing,
                syncFailed,
                connectionState,
                isDeletingAccount,
                deleteError
            )
        }
        // startDestination must be a route registered by the graph builder.
        NavHost(navController, startDestination, modifier, builder = graphBuilder)
    }
}

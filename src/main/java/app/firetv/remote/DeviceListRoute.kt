package app.firetv.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.assistant2.AssistantClient
import app.auth.AccountState
import app.firetv.data.AccountDataRepository
import firetv.FireTvAppEntry
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import app.remote.DeviceListScreen

class DeviceListRoute(
    val controller: FireTvController?,
    val assistant: AssistantClient,
    val isSignedIn: Boolean,
    val customApps: MutableState<*>,
    val scope: CoroutineScope,
    val repository: AccountDataRepository,
    val accountState: MutableState<AccountState>
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // A null controller renders nothing.
        if (controller != null) {
            val account = accountState.value
            val apps = customApps as MutableState<List<FireTvAppEntry>>
            // This callback has no inputs, so it is built once and never recreated.
            val onCommandError = remember { { _: String -> } }
            // Recreated when one of its inputs changed. The trailing 0 selects the variant that
            // records an opened app; ScanRoute uses 1 and 2 with the same class.
            val onAppOpened = remember(isSignedIn, customApps, scope, repository) { AppActionHandler(isSignedIn, scope, apps, repository, 0) }

            DeviceListScreen(apps.value, account, controller, assistant, onCommandError, onAppOpened)
        }
    }
}

package app.firetv.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.firetv.data.AccountDataRepository
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.PairedDevice
import app.remote.settingsContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Content of the "settings" destination. It reads each state once, then hands settingsContent
 * plain values and remembered callbacks.
 */
class SettingsRoute(
    val navController: NavHostController,
    val scope: CoroutineScope,
    val repository: AccountDataRepository,
    val authManager: GoogleAuthManager,
    val devices: MutableState<List<PairedDevice>>,
    val customApps: MutableState<*>,
    val isSignedIn: Boolean,
    val isSyncing: MutableState<Boolean>,
    val syncFailed: MutableState<Boolean>,
    val accountState: MutableState<AccountState>,
    val controllerState: MutableState<FireTvController?>,
    val connectionState: State<StateFlow<Boolean?>>,
    val isDeletingAccount: MutableState<Boolean>,
    val deleteError: MutableState<String?>,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Reading each value here subscribes this composition to that state, so a change to any of
        // them recomposes the settings screen.
        val account = accountState.value
        val pairedDevices = devices.value
        val syncing = isSyncing.value
        val failed = syncFailed.value
        val connected = connectionState.value.collectAsState().value
        val isDeleting = isDeletingAccount.value
        val deleteErrorText = deleteError.value

        // Each callback is remembered and rebuilt only when one of its inputs changed.
        val addDeviceAction = remember(navController) { { navController.navigate("device_scan") } }
        // The account deletion: isDeletingAccount is its busy flag and deleteError its error message.
        val deleteAccountAction = remember(scope, repository, authManager, navController) {
            SignInLauncher(scope, isDeletingAccount, repository, authManager, navController, controllerState, accountState, deleteError)
        }
        val signOutAction = remember(authManager, devices, customApps, navController) {
            SignOutAction(authManager, navController, accountState, controllerState, devices, customApps)
        }
        @Suppress("UNCHECKED_CAST")
        // isSignedIn is captured by value inside the callback, so a change to it must rebuild the
        // sync action. The state objects are keyed by identity.
        val syncAction = remember(isSignedIn, scope, isSyncing, repository, syncFailed, devices, customApps) {
            { syncAccountData(isSignedIn, scope, repository, controllerState, customApps as MutableState<List<FireTvAppEntry>>, isSyncing, syncFailed, devices) }
        }
        // Only the state object is captured, not its current text, so this callback is built once
        // and reused.
        val dismissDeleteErrorAction = remember { StateResetAction(deleteError, 0) }
        // The setter writes through the controller state object itself, so it needs no key and is built
        // once.
        val selectAction = remember { StateSetter(controllerState, 0) }
        val removeAction = remember(devices, scope, repository) { DeviceRemover(scope, devices, repository, controllerState) }
        // A guest signs in on the "auth" screen.
        val signInAction = remember(navController) { { navController.navigate("auth") } }

        @Suppress("UNCHECKED_CAST")
        settingsContent(
            account,
            addDeviceAction,
            deleteAccountAction as () -> Unit,
            signOutAction as () -> Unit,
            pairedDevices,
            syncing,
            failed,
            syncAction,
            controllerState.value,
            connected,
            isDeleting,
            deleteErrorText,
            dismissDeleteErrorAction as () -> Unit,
            selectAction as (PairedDevice) -> Unit,
            removeAction,
            signInAction
        )
    }
}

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
 * plain values and remembered callbacks. The argument names are the compiled form's: scanState
 * holds the custom apps, loading the sync, connected the sync failure, scrollState the TV's
 * connection, darkMode the account deletion's busy flag and name its error.
 */
class SettingsRoute(
    val navController: NavHostController,
    val repository: CoroutineScope,
    val remoteApi: AccountDataRepository,
    val prefs: GoogleAuthManager,
    val devices: MutableState<List<PairedDevice>>,
    val scanState: MutableState<*>,
    val enabled: Boolean,
    val loading: MutableState<Boolean>,
    val connected: MutableState<Boolean>,
    val settings: MutableState<AccountState>,
    val token: MutableState<FireTvController?>,
    val scrollState: State<StateFlow<Boolean?>>,
    val darkMode: MutableState<Boolean>,
    val name: MutableState<String?>,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // Reading each value here subscribes this composition to that state, so a change to any of
        // them recomposes the settings screen.
        val accountState = settings.value
        val pairedDevices = devices.value
        val isLoading = loading.value
        val isConnected = connected.value
        val scrollValue = scrollState.value.collectAsState().value
        val darkModeEnabled = darkMode.value
        val deviceName = name.value

        // Each callback is remembered and rebuilt only when one of its inputs changed.
        val openAction = remember(navController) { { navController.navigate("device_scan") } }
        // The account deletion: darkMode is its busy flag and name its error message.
        val signInAction = remember(repository, remoteApi, prefs, navController) {
            SignInLauncher(repository, darkMode, remoteApi, prefs, navController, token, settings, name)
        }
        val signOutAction = remember(prefs, devices, scanState, navController) {
            SignOutAction(prefs, navController, settings, token, devices, scanState)
        }
        @Suppress("UNCHECKED_CAST")
        // enabled is captured by value inside the callback, so a change to it must rebuild the
        // sync action. The state objects are keyed by identity.
        val syncAction = remember(enabled, repository, loading, remoteApi, connected, devices, scanState) {
            { syncAccountData(enabled, repository, remoteApi, token, scanState as MutableState<List<FireTvAppEntry>>, loading, connected, devices) }
        }
        // Only the state object is captured, not its current text, so this callback is built once
        // and reused.
        val clearNameAction = remember { StateResetAction(name, 0) }
        // The setter writes through the token state object itself, so it needs no key and is built
        // once.
        val selectAction = remember { StateSetter(token, 0) }
        val removeAction = remember(devices, repository, remoteApi) { DeviceRemover(repository, devices, remoteApi, token) }
        // A guest signs in on the "auth" screen.
        val backAction = remember(navController) { { navController.navigate("auth") } }

        @Suppress("UNCHECKED_CAST")
        settingsContent(
            accountState,
            openAction,
            signInAction as () -> Unit,
            signOutAction as () -> Unit,
            pairedDevices,
            isLoading,
            isConnected,
            syncAction,
            token.value,
            scrollValue,
            darkModeEnabled,
            deviceName,
            clearNameAction as () -> Unit,
            selectAction as (PairedDevice) -> Unit,
            removeAction,
            backAction
        )
    }
}

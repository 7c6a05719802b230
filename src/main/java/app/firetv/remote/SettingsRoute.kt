package app.firetv.remote

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.AccountState
import app.auth.GoogleAuthManager
import firetv.FireTvClient
import firetv.FireTvController
import firetv.PairedDevice
import app.navigation.NavigationActions
import app.remote.settingsContent
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the "settings" destination. It reads each state once, then hands settingsContent
 * plain values and remembered callbacks.
 */
class SettingsRoute(
    val navController: NavHostController,
    val repository: CoroutineScope,
    val remoteApi: FireTvClient,
    val prefs: GoogleAuthManager,
    val devices: MutableState<List<PairedDevice>>,
    val scanState: MutableState<*>,
    val enabled: Boolean,
    val loading: MutableState<Boolean>,
    val connected: MutableState<Boolean>,
    val settings: MutableState<AccountState>,
    val token: MutableState<FireTvController?>,
    val scrollState: State<Boolean>,
    val darkMode: MutableState<Boolean>,
    val name: MutableState<String>,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * rememberedValue returns Any?. Each slot only ever holds the callback type written into it,
     * so the casts at the call below hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Reading each value here subscribes this composition to that state, so a change to any of
        // them recomposes the settings screen.
        val accountState = settings.value
        val pairedDevices = devices.value
        val isLoading = loading.value
        val isConnected = connected.value
        val pairedIp = token.value?.ipAddress
        val scrollValue = scrollState.value
        val darkModeEnabled = darkMode.value
        val deviceName = name.value

        // Each callback is remembered and rebuilt only when one of its inputs changed.
        val navChanged = composer.changedInstance(navController)
        // Remembered slots are read in call order. Every remember block below must run on every
        // pass and in this order, or a slot would hand back another callback.
        var openAction = composer.rememberedValue()
        if (navChanged || openAction === Composer.Empty) {
            openAction = io.ktor.client.engine.okhttp.c_2(6, navController, token)
            composer.updateRememberedValue(openAction)
        }

        val signInChanged = composer.changedInstance(repository) or
            composer.changedInstance(remoteApi) or
            composer.changedInstance(prefs) or
            composer.changedInstance(navController)
        var signInAction = composer.rememberedValue()
        if (signInChanged || signInAction === Composer.Empty) {
            signInAction = SignInAction(repository, darkMode, remoteApi, prefs, navController, token, settings, name)
            composer.updateRememberedValue(signInAction)
        }

        val signOutChanged = composer.changedInstance(prefs) or
            composer.changed(devices) or
            composer.changed(scanState) or
            composer.changedInstance(navController)
        var signOutAction = composer.rememberedValue()
        if (signOutChanged || signOutAction === Composer.Empty) {
            signOutAction = SignOutAction(prefs, navController, settings, token, devices, scanState)
            composer.updateRememberedValue(signOutAction)
        }

        // enabled is captured by value inside the callback, so a change to it must rebuild the
        // sync action. The state objects are keyed by identity.
        val syncChanged = composer.changed(enabled) or
            composer.changedInstance(repository) or
            composer.changed(loading) or
            composer.changedInstance(remoteApi) or
            composer.changed(connected) or
            composer.changed(devices) or
            composer.changed(scanState)
        var syncAction = composer.rememberedValue()
        if (syncChanged || syncAction === Composer.Empty) {
            syncAction = DeviceSyncAction(enabled, repository, remoteApi, loading, connected, devices, scanState, token, 0)
            composer.updateRememberedValue(syncAction)
        }

        // Only the state object is captured, not its current text, so this callback is built once
        // and reused.
        var clearNameAction = composer.rememberedValue()
        if (clearNameAction === Composer.Empty) {
            clearNameAction = StateClearAction(name, 0)
            composer.updateRememberedValue(clearNameAction)
        }

        // The setter writes through the token state object itself, so it needs no key and is built
        // once.
        var selectAction = composer.rememberedValue()
        if (selectAction === Composer.Empty) {
            selectAction = StateSetter(token, 0)
            composer.updateRememberedValue(selectAction)
        }

        val removeChanged = composer.changed(devices) or
            composer.changedInstance(repository) or
            composer.changedInstance(remoteApi)
        var removeAction = composer.rememberedValue()
        if (removeChanged || removeAction === Composer.Empty) {
            removeAction = DeviceRemover(repository, devices, remoteApi, token)
            composer.updateRememberedValue(removeAction)
        }

        val backChanged = composer.changedInstance(navController)
        var backAction = composer.rememberedValue()
        if (backChanged || backAction === Composer.Empty) {
            backAction = NavigationActions(navController, 13)
            composer.updateRememberedValue(backAction)
        }

        // The casts match the callback type stored in each slot. The trailing 0 reports no
        // argument as known-unchanged, so settingsContent compares every argument itself.
        settingsContent(
            accountState,
            openAction as () -> Unit,
            signInAction as () -> Unit,
            signOutAction as () -> Unit,
            pairedDevices,
            isLoading,
            isConnected,
            syncAction as () -> Unit,
            pairedIp,
            scrollValue,
            darkModeEnabled,
            deviceName,
            clearNameAction as () -> Unit,
            selectAction as (PairedDevice) -> Unit,
            removeAction as (PairedDevice) -> Unit,
            backAction as () -> Unit,
            composer,
            0
        )
    }
}

/*
 * Builds the apps screen for a non-null controller. It reads the custom app list and the sync
 * flags from shared MutableState, so a change to any of them recomposes the screen. It also
 * remembers callbacks that retry the account sync and that add, remove or record an opened app.
 * These callbacks share scope, repository and the apps state, and the retry callback also receives
 * controllerState and pairedDevices.
 */
package app.firetv.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.firetv.data.AccountDataRepository
import app.remote.AppsScreen
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope

class ScanRoute(
    val controller: FireTvController?,
    val isSignedIn: Boolean,
    val scope: CoroutineScope,
    val isSyncing: MutableState<Boolean>,
    val repository: AccountDataRepository,
    val syncFailed: MutableState<Boolean>,
    val pairedDevices: MutableState<List<PairedDevice>>,
    val customApps: MutableState<*>,
    val controllerState: MutableState<FireTvController?>
) {
    /**
     * The cast is unchecked, so customApps is assumed to hold List<FireTvAppEntry>. A different
     * element type fails only later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // A null controller renders nothing.
        if (controller != null) {
            val apps = customApps as MutableState<List<FireTvAppEntry>>
            val appList = apps.value
            val isLoading = isSyncing.value
            val loadFailed = syncFailed.value

            // Each callback is recreated when one of its inputs changed.
            val onRetryLoad = remember(isSignedIn, scope, isSyncing, repository, syncFailed, pairedDevices, customApps) {
                { syncAccountData(isSignedIn, scope, repository, controllerState, apps, isSyncing, syncFailed, pairedDevices) }
            }

            // onAddApp, onRemoveApp and onAppOpened check the same four inputs. They differ only in
            // class and variant.
            val onAddApp = remember(isSignedIn, customApps, scope, repository) { AddCustomAppHandler(isSignedIn, scope, apps, repository) }

            // Uses the same keys as onAddApp in a different order. Each remember call compares
            // only its own keys, so the order does not change when it is rebuilt.
            val onRemoveApp = remember(customApps, isSignedIn, scope, repository) { AppActionHandler(isSignedIn, scope, apps, repository, 1) }

            val onAppOpened = remember(isSignedIn, customApps, scope, repository) { AppActionHandler(isSignedIn, scope, apps, repository, 2) }

            // onAddApp takes three arguments, and onRemoveApp and onAppOpened take one each.
            AppsScreen(
                controller,
                appList,
                isSignedIn,
                isLoading,
                loadFailed,
                onRetryLoad,
                onAddApp,
                onRemoveApp,
                onAppOpened
            )
        }
    }
}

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
    val connected: Boolean,
    val scope: CoroutineScope,
    val loading: MutableState<Boolean>,
    val actions: AccountDataRepository,
    val visible: MutableState<Boolean>,
    val query: MutableState<List<PairedDevice>>,
    val devices: MutableState<*>,
    val status: MutableState<FireTvController?>
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        // A null controller renders nothing.
        if (controller != null) {
            val apps = devices as MutableState<List<FireTvAppEntry>>
            // These values are read before the callbacks are built, while the callbacks receive
            // the holders themselves.
            val deviceList = apps.value
            val isLoading = loading.value
            val isVisible = visible.value

            // Each callback is recreated when one of its inputs changed.
            val onLoad = remember(connected, scope, loading, actions, visible, query, devices) {
                { syncAccountData(connected, scope, actions, status, apps, loading, visible, query) }
            }

            // onConnect, onRefresh and onScanAgain check the same four inputs. They differ only in
            // class and variant.
            val onConnect = remember(connected, devices, scope, actions) { AddCustomAppHandler(connected, scope, apps, actions) }

            val onRefresh = remember(devices, connected, scope, actions) { AppActionHandler(connected, scope, apps, actions, 1) }

            val onScanAgain = remember(connected, devices, scope, actions) { AppActionHandler(connected, scope, apps, actions, 2) }

            // onConnect takes three arguments, and onRefresh and onScanAgain take one each.
            AppsScreen(
                controller,
                deviceList,
                connected,
                isLoading,
                isVisible,
                onLoad,
                onConnect,
                onRefresh,
                onScanAgain
            )
        }
    }
}

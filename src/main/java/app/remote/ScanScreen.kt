/*
 * Finds Fire TVs on the local network and lists them. The screen owns its state, which is the
 * found hosts, the busy flag, the status and error texts and two permission flags, and hands it to
 * the helper actions. NearbyWifiPermissionCheck runs once on entry and may ask for permission
 * through the launcher, ToggleAction takes the answer, and RunAction serves the scan button. Each
 * of them receives the discoverer and these states, and the screen redraws from what they hold.
 */
package app.remote

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.discovery.DeviceDiscoverer
import app.discovery.DiscoveredDevice
import app.theme.FireTheme
import kotlinx.coroutines.CoroutineScope

/**
 * The scan screen ("device_scan"): asks for the nearby Wi-Fi permission where needed, searches the
 * LAN for Fire TVs and lists them; tapping one hands it to [onNavigate].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ScanScreen(onNavigate: (DiscoveredDevice) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One discoverer for each time the screen is shown, built with the context and kept across
    // recompositions.
    val discoverer = remember { DeviceDiscoverer(context) }
    val foundHosts = remember { mutableStateOf(emptyList<DiscoveredDevice>()) }
    val isBusy = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf<String?>(null) }
    val errorText = remember { mutableStateOf<String?>(null) }
    val permissionChecked = remember { mutableStateOf(false) }
    val permissionDenied = remember { mutableStateOf(false) }
    // The permission answer goes to ToggleAction, which receives both permission flags along with
    // the scan states.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ToggleAction(permissionChecked, permissionDenied, scope, foundHosts, isBusy, statusText, errorText, discoverer) as (Boolean) -> Unit,
    )
    // The Unit key runs this once when the screen enters composition, and the effect's own
    // coroutine scope is passed to the check as its receiver.
    LaunchedEffect(Unit) {
        (NearbyWifiPermissionCheck(context, launcher, permissionChecked, scope, foundHosts, isBusy, statusText, errorText, discoverer, null)
            as suspend CoroutineScope.() -> Unit)(this)
    }
    // Built once, so the same RunAction serves every tap of the scan button.
    val scanAgain = remember { RunAction(scope, foundHosts, isBusy, statusText, errorText, discoverer, 0) }

    Column(Modifier.fillMaxSize().padding(20.dp)) {
        Text("Find your Fire TV", style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(6.dp))
        Text(
            "Your phone and the Fire TV must be on the same Wi-Fi network.",
            color = FireTheme.textSecondaryColor(),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        // The indicator and status text show only while busy is true; a status set at other times
        // stays hidden.
        if (isBusy.value) {
            ScanningIndicator()
            statusText.value?.let { Text(it, color = FireTheme.textSecondaryColor(), style = MaterialTheme.typography.bodySmall) }
        }
        // A denied permission outranks errorText, so a scan error stays hidden while
        // permissionDenied is true.
        val message = if (permissionDenied.value) {
            "Allow access to nearby Wi-Fi devices to find Fire TVs on your network."
        } else {
            errorText.value
        }
        message?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium) }
        val devices = foundHosts.value
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // Rows are built by index: DeviceListItemLambda receives the whole list and onNavigate
            // and draws the row for each index.
            items(devices.size) { DeviceListItemLambda(devices, onNavigate)(it) }
        }
        // The button is disabled while busy is true, so it cannot start a second scan while one is
        // running.
        Button(onClick = { scanAgain.invoke() }, enabled = !isBusy.value, modifier = Modifier.fillMaxWidth()) {
            ComposeLambda(isBusy, 1)()
        }
    }
}

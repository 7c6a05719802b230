/*
 * Renders the paired Fire TV section inside a column. It shows at most one status message when the
 * list is empty (loading, a failed load with a Retry button, or nothing paired yet), then one row
 * per device and always an add action. Rows do not remove devices themselves. A remove request
 * only stores the device in the caller's deviceToRemove state, and the caller decides what happens
 * next.
 */
package app.remote

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import firetv.PairedDevice
import app.theme.mutedTextColor

@Composable
fun ColumnScope.DeviceListContent(
    loading: Boolean,
    devices: List<PairedDevice>,
    loadFailed: Boolean,
    onAddDevice: () -> Unit,
    onRetry: () -> Unit,
    selectedDeviceId: String?,
    connected: Boolean?,
    onSelectDevice: (PairedDevice) -> Unit,
    deviceToRemove: MutableState<PairedDevice?>
) {
    // Loading text shows only while the list is empty, so devices already on screen stay visible
    // during a reload. Loading also wins over failure: loading=true with loadFailed=true and no
    // devices shows the loading text.
    if (loading && devices.isEmpty()) {
        Text(
            "Loading your Fire TVs\u2026",
            modifier = Modifier.padding(16.dp),
            color = mutedTextColor(),
            style = MaterialTheme.typography.bodyMedium
        )
    } else if (loadFailed && devices.isEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Couldn't load your Fire TVs from your account.",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
            TextButton(onClick = onRetry) {
                Text("Retry")
            }
        }
    } else if (devices.isEmpty()) {
        Text(
            "No devices paired yet. Add your Fire TV to start using the remote.",
            modifier = Modifier.padding(16.dp),
            color = mutedTextColor(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
    // This loop runs after any status message, but it draws nothing for an empty list.
    for (device in devices) {
        DeviceRow(
            device,
            device.ipAddress == selectedDeviceId,
            connected,
            { onSelectDevice(device) },
            { deviceToRemove.value = device }
        )
    }
    SettingsActionRow(Icons.Default.Add, "Add a Fire TV", onClick = onAddDevice)
}

/*
 * Draws the device row at a given list index and reports that device when the row is clicked.
 */
package app.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.discovery.DiscoveredDevice

internal class DeviceListItemLambda(private val devices: List<DiscoveredDevice>, private val onClick: (DiscoveredDevice) -> Unit) {
    @Composable
    operator fun invoke(index: Int) {
        val device = devices[index]
        // The keys rebuild the callback when either the device or the handler changes.
        val onItemClick = remember(onClick, device) { { onClick(device) } }
        drawOptionRow(device, onItemClick)
    }
}

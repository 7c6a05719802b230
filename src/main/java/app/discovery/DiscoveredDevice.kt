/*
 * A matched device: friendly name, host of its location URL, location.
 */
package app.discovery

data class DiscoveredDevice(
    val friendlyName: String,
    val ipAddress: String,
    val locationUrl: String
)

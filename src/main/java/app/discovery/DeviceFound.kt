/*
 * Event carrying a device whose description passed the marker check.
 */
package app.discovery

data class DeviceFound(val device: DiscoveredDevice) : DiscoveryEvent()

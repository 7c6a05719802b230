/*
 * Event for a fetched description that lacked every marker string.
 */
package app.discovery

data class DeviceRejected(val locationUrl: String, val reason: String) : DiscoveryEvent()

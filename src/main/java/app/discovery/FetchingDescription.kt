/*
 * Event sent just before a newly seen location's description is fetched.
 */
package app.discovery

data class FetchingDescription(val locationUrl: String) : DiscoveryEvent()

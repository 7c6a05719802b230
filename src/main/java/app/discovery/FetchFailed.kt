/*
 * Event for a description fetch that threw, naming the exception.
 */
package app.discovery

data class FetchFailed(val locationUrl: String, val reason: String) : DiscoveryEvent()

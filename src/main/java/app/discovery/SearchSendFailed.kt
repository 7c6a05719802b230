/*
 * Event for a failed search send or failed reply handling.
 */
package app.discovery

data class SearchSendFailed(val reason: String) : DiscoveryEvent()

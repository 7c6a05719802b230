/*
 * Event for any datagram received during the search, sent before parsing.
 */
package app.discovery

data class ResponseReceived(val fromIp: String) : DiscoveryEvent()

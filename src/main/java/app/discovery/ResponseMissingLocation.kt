/*
 * Event for an SSDP reply without a LOCATION header, keyed by sender.
 */
package app.discovery

data class ResponseMissingLocation(val fromIp: String) : DiscoveryEvent()

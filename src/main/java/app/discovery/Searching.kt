package app.discovery

/**
 * Sent after each M-SEARCH that went out; attempt counts them from 1.
 */
data class Searching(val attempt: Int) : DiscoveryEvent()

package app.discovery

/**
 * What a search reports, in the order it happens; SearchFinished is always the last one.
 */
sealed class DiscoveryEvent

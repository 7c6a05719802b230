package app.discovery

/**
 * The search window has ended (or the search was cancelled); no event follows it.
 */
object SearchFinished : DiscoveryEvent()

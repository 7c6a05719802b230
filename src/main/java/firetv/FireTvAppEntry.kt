package firetv

/**
 * An app entry as returned by the app list actions.
 */
data class FireTvAppEntry(
        val displayName: String,
        val packageId: String,
        val fallbackIds: List<String> = emptyList(),
        val logoRes: Int? = null,
        val brandColor: Long? = null
)

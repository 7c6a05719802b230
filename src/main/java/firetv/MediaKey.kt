package firetv

/** Media keys of the TV remote. */
enum class MediaKey(override val key: String) : KeyCommand {
    REWIND("rewind"),
    PLAY("play"),
    PAUSE("pause"),
    FORWARD("fast_forward"),
}

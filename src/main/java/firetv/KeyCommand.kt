package firetv

/** A key the TV takes by name: the device keys and the media keys. */
interface KeyCommand {
    val key: String
}

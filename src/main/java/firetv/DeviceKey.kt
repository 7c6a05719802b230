package firetv

/** Navigation keys of the TV remote. */
enum class DeviceKey(override val key: String) : KeyCommand {
    BACK("back"),
    HOME("home"),
    MENU("menu"),
    SELECT("select"),
    DPAD_UP("dpad_up"),
    DPAD_DOWN("dpad_down"),
    DPAD_LEFT("dpad_left"),
    DPAD_RIGHT("dpad_right"),
}

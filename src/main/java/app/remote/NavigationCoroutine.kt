package app.remote

import firetv.FireTvController
import firetv.DeviceKey
import firetv.MediaKey

/**
 * Runs the remote command selected by [kind] on this controller.
 */
suspend fun FireTvController.navigate(kind: Int) {
    // Kinds 0 to 4 map to fixed actions; every other value, including negatives, sends PLAY.
    when (kind) {
        0 -> sendKey(DeviceKey.HOME)
        1 -> launchApp(listOf("settings", "com.amazon.tv.settings.v2"))
        2 -> openSearch()
        3 -> sendKey(DeviceKey.BACK)
        4 -> sendKey(DeviceKey.MENU)
        else -> sendMediaKey(MediaKey.PLAY)
    }
}

package app.remote

import firetv.DeviceKey
import firetv.FireTvController
import firetv.MediaKey

/**
 * kind picks the action: 0 refreshes status, 1–4 send media keys, 5–11 send device keys, and any
 * other value, negative included, sends SELECT.
 */
class KeyPressAction(
    private val client: FireTvController,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> client.refreshStatus()
            1 -> client.updateStatus(MediaKey.REWIND)
            2 -> client.updateStatus(MediaKey.PLAY)
            3 -> client.updateStatus(MediaKey.PAUSE)
            4 -> client.updateStatus(MediaKey.FORWARD)
            5 -> client.sendCommand(DeviceKey.BACK)
            6 -> client.sendCommand(DeviceKey.HOME)
            7 -> client.sendCommand(DeviceKey.MENU)
            8 -> client.sendCommand(DeviceKey.DPAD_UP)
            9 -> client.sendCommand(DeviceKey.DPAD_DOWN)
            10 -> client.sendCommand(DeviceKey.DPAD_LEFT)
            11 -> client.sendCommand(DeviceKey.DPAD_RIGHT)
            else -> client.sendCommand(DeviceKey.SELECT) // index 12
        }
    }
}

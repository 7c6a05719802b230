/*
 * Turns an integer kind into one controller call when invoked from a coroutine: 0 reconnects, 1 to
 * 4 send rewind, play, pause and forward, and 5 to 11 send device keys.
 */
package app.remote

import firetv.DeviceKey
import firetv.FireTvController
import firetv.MediaKey

class KeyPressAction(
    private val client: FireTvController,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Any kind outside 0 to 11, negatives included, falls to SELECT instead of failing.
        when (kind) {
            0 -> client.reconnect()
            1 -> client.sendMediaKey(MediaKey.REWIND)
            2 -> client.sendMediaKey(MediaKey.PLAY)
            3 -> client.sendMediaKey(MediaKey.PAUSE)
            4 -> client.sendMediaKey(MediaKey.FORWARD)
            5 -> client.sendKey(DeviceKey.BACK)
            6 -> client.sendKey(DeviceKey.HOME)
            7 -> client.sendKey(DeviceKey.MENU)
            8 -> client.sendKey(DeviceKey.DPAD_UP)
            9 -> client.sendKey(DeviceKey.DPAD_DOWN)
            10 -> client.sendKey(DeviceKey.DPAD_LEFT)
            11 -> client.sendKey(DeviceKey.DPAD_RIGHT)
            else -> client.sendKey(DeviceKey.SELECT) // index 12
        }
    }
}

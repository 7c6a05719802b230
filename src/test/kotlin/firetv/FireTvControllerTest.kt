/*
 * Tests FireTvController against a local TV service whose received list logs each request as
 * "METHOD path [body]". paired() does the PIN exchange and then clears that log, so each test sees
 * only its own requests. failure() returns the FireTvCommandException a block throws, and its
 * statusCode tells a refusal such as 400 or 403 apart from 0, which the test shows for a call that
 * sent nothing.
 */
package firetv

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.TvRemoteService

@RunWith(RobolectricTestRunner::class)
class FireTvControllerTest {
    private val tv = TvRemoteService(apiPort = 0, dialPort = 0).also {
        System.setProperty("firetv.api.port", it.apiPort.toString())
        System.setProperty("firetv.dial.port", it.dialPort.toString())
    }

    @After
    fun stop() = tv.close()

    private fun paired(): FireTvController = runBlocking {
        FireTvController("127.0.0.1").apply {
            displayPin()
            verifyPin(tv.shownPin!!)
            tv.received.clear()
        }
    }

    private fun failure(block: suspend () -> Unit): FireTvCommandException {
        try {
            runBlocking { block() }
        } catch (e: FireTvCommandException) {
            return e
        }
        fail("no FireTvCommandException")
        // Never reached after fail(), which Kotlin sees as returning Unit; the throw gives the
        // function a valid end.
        throw AssertionError()
    }

    @Test
    fun pairsWithThePinTheTvShowsAndKeepsTheToken() = runBlocking {
        val controller = FireTvController("127.0.0.1")
        controller.displayPin()
        // A wrong PIN gets 400 and still leaves pairing open for the right one.
        assertEquals(400, failure { controller.verifyPin("pin?") }.statusCode)
        val token = controller.verifyPin(tv.shownPin!!)
        assertEquals(token, controller.getPairedToken())
        assertTrue(token in tv.tokens)
    }

    @Test
    fun reconnectChecksTheStatusAndWakesTheRemoteServiceWhenItIsDown() = runBlocking {
        val controller = paired()
        assertTrue(controller.reconnect())
        assertEquals(listOf("GET /v1/FireTV/status"), tv.received)
        tv.stopService()
        assertTrue(controller.reconnect())
        // Once the service is stopped, reconnect posts to the app path to wake it and then checks
        // the status again, ending connected.
        assertEquals(listOf("GET /v1/FireTV/status", "POST /apps/FireTVRemote", "GET /v1/FireTV/status"), tv.received)
        assertEquals(true, controller.connectionState.value)
    }

    @Test
    fun sendsKeysActionsAndText() = runBlocking {
        val controller = paired()
        controller.sendKey(DeviceKey.DPAD_UP)
        controller.sendMediaKey(MediaKey.PAUSE)
        assertEquals(false, controller.keyboardState())
        controller.openSearch()
        assertEquals(true, controller.keyboardState())
        controller.typeText("hi")
        // This TV refuses "delete" with 404, so the backspace falls back to "backspace".
        controller.sendBackspace()
        // Text goes one character per request, so "hi" followed by a backspace leaves "h".
        assertEquals("h", tv.typed.toString())
        assertEquals(
                listOf("POST /v1/FireTV/key/dpad_up", "POST /v1/FireTV/key/pause", "GET /v1/FireTV/keyboard",
                        "POST /v1/FireTV/action/search", "GET /v1/FireTV/keyboard",
                        "POST /v1/FireTV/text {\"text\":\"h\"}", "POST /v1/FireTV/text {\"text\":\"i\"}",
                        "POST /v1/FireTV/action/delete", "POST /v1/FireTV/action/backspace"),
                tv.received)
    }

    @Test
    fun launchesTheNextFallbackIdWhenTheTvRefusesOne() = runBlocking {
        val controller = paired()
        controller.settings()
        // Fallback ids are tried in order: the first is refused and the second is launched.
        assertEquals(listOf("POST /v1/FireTV/app/settings", "POST /v1/FireTV/app/com.amazon.tv.settings.v2"), tv.received)
        assertEquals("com.amazon.tv.settings.v2", tv.foregroundApp)
        // An entry whose ids are all refused gives false; opening by package id returns null here,
        // and the TV ends on the package asserted next.
        assertFalse(controller.openApp(FireTvAppEntry("Nowhere", "com.example.none", listOf("com.example.other"))))
        assertNull(controller.openApp("com.amazon.firebat"))
        assertEquals("com.amazon.amazonvideo.livingroom", tv.foregroundApp)
    }

    @Test
    fun aRefusedTokenStopsTheLaunchAndNoTokenSendsNothing() {
        val controller = paired().apply { token = "revoked" }
        // A 403 stops the launch at once, so the fallback id is never tried.
        assertEquals(403, failure { controller.launchApp(listOf("settings", "com.amazon.tv.settings.v2")) }.statusCode)
        assertEquals(listOf("POST /v1/FireTV/app/settings"), tv.received)
        // A controller that was never paired throws with status 0 and sends nothing, so the log
        // still holds one entry.
        assertEquals(0, failure { FireTvController("127.0.0.1").home() }.statusCode)
        assertEquals(1, tv.received.size)
    }

    @Test
    fun muteStepsTheVolumeDownAndUnmuteSendsTheSameStepsUp() = runBlocking {
        val controller = paired()
        assertTrue(controller.toggleMute())
        assertEquals(0, tv.volume)
        // Muting steps the volume down 25 times to 0 and keeps that count; unmuting sends 25 steps
        // up and resets it to 0.
        assertEquals(25, controller.mutedSteps)
        assertFalse(controller.toggleMute())
        assertEquals(0, controller.mutedSteps)
        assertEquals(List(25) { "POST /v1/FireTV/action/volume_down" } + List(25) { "POST /v1/FireTV/action/volume_up" }, tv.received)
    }
}

/*
 * Drives the remote screens against a local TV stub and checks the HTTP requests it logs. Each
 * test builds a TvRemoteService on port 0 and publishes the ports it got through system
 * properties. paired() returns a controller that has finished the PIN handshake, with an empty
 * request log. remote() hosts DeviceListScreen for a signed-out user, while other tests host
 * ControllerScreen or RemotePad directly. sent() waits for the expected requests, compares them
 * without regard to order, and clears the log for the next check.
 */
package app.remote

import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import androidx.activity.ComponentActivity
import android.content.ComponentName
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.lang.reflect.Proxy
import androidx.compose.ui.test.hasSetTextAction
import run.createMainThreadComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import app.assistant2.AssistantClient
import app.auth.SignedOut
import app.theme.FireTheme
import firetv.FireTvController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ControllerScreen
import screens.RemotePad
import tv.TvRemoteService

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class RemoteScreensTest {
    // A bare ComponentActivity hosts the screen, as the compose test rule needs one it can start.
    private val host = ApplicationProvider.getApplicationContext<Application>().let {
        shadowOf(it.packageManager).addActivityIfNotPresent(ComponentName(it, ComponentActivity::class.java))
    }

    @get:Rule
    val rule = createMainThreadComposeRule<ComponentActivity>()

    /**
     * The properties are set while the test instance is built, so they are in place before any
     * controller is created.
     */
    private val tv = TvRemoteService(apiPort = 0, dialPort = 0).also {
        System.setProperty("firetv.api.port", it.apiPort.toString())
        System.setProperty("firetv.dial.port", it.dialPort.toString())
    }

    /**
     * Only the stub is closed; the properties stay set until the next test overwrites them.
     */
    @After
    fun stop() = tv.close()

    /**
     * Clearing the log drops the pairing requests, so later checks count only what the screen
     * sends.
     */
    private fun paired() = runBlocking {
        FireTvController("127.0.0.1").apply {
            displayPin()
            verifyPin(tv.shownPin!!)
            tv.received.clear()
        }
    }

    /**
     * Pairs a controller by default; passing an unpaired one tests the error path.
     */
    private fun remote(controller: FireTvController = paired()) = rule.setContent {
        FireTheme.ApplyTheme { DeviceListScreen(emptyList(), SignedOut, controller, AssistantClient { null }, {}, {}) }
    }

    // The first node: Home, Back and Menu are also tiles of the quick-action grid below the keys.
    private fun click(description: String) = rule.onAllNodesWithContentDescription(description)[0].performClick()

    /**
     * Polls for up to 10 s until at least one node shows the text.
     */
    private fun shows(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until the TV has been sent [expected] (in any order), then checks that it got nothing else. */
    private fun sent(vararg expected: String) {
        // Only the count is awaited; the settle after it lets late extra requests arrive, so the
        // equality check catches them.
        rule.waitUntil(10_000) { tv.received.size >= expected.size }
        rule.waitForIdle()
        assertEquals(expected.sorted(), tv.received.sorted())
        tv.received.clear()
    }

    @Test
    fun keysAndTheDialReachTheTvAndAHeldDirectionRepeats() {
        remote()
        // Seven buttons, one request each; sent below expects exactly these seven.
        listOf("ArrowBack", "Home", "Menu", "FastRewind", "PlayArrow", "Pause", "FastForward").forEach(::click)
        sent("POST /v1/FireTV/key/back", "POST /v1/FireTV/key/home", "POST /v1/FireTV/key/menu", "POST /v1/FireTV/key/rewind",
                "POST /v1/FireTV/key/play", "POST /v1/FireTV/key/pause", "POST /v1/FireTV/key/fast_forward")
        val dial = rule.onNodeWithContentDescription("D-pad")
        // 20 px inside the top edge falls in the up quadrant, 20 px inside the right edge in the
        // right one, and the centre selects.
        dial.performTouchInput { click(Offset(centerX, top + 20f)) }
        dial.performTouchInput { click(Offset(right - 20f, centerY)) }
        dial.performTouchInput { click(center) }
        sent("POST /v1/FireTV/key/dpad_up", "POST /v1/FireTV/key/dpad_right", "POST /v1/FireTV/key/select")
        // Held: the quadrant lights while down, and the key repeats until release.
        dial.performTouchInput { down(Offset(centerX, bottom - 20f)) }
        // Advances the test clock one second while the finger stays down.
        rule.mainClock.advanceTimeBy(1_000)
        rule.onAllNodesWithText("Down")[0].assertExists()
        dial.performTouchInput { up() }
        // After release the centre goes back to showing OK.
        rule.onNodeWithText("OK").assertExists()
        // Three or more requests from a single press show the key repeated, and every one of them
        // must be dpad_down.
        rule.waitUntil(10_000) { tv.received.size >= 3 }
        assertTrue(tv.received.toString(), tv.received.all { it == "POST /v1/FireTV/key/dpad_down" })
    }

    @Test
    fun theDialLightsTheQuadrantOfThePressedDirection() {
        // Setting this value changes what the drawer lights, with no composition involved.
        val pressed = mutableStateOf<ArrowDirection?>(null)
        val arcCentres = mutableListOf<Float>()
        // A canvas that keeps the centre angle of each arc drawn on it.
        val canvas = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Canvas::class.java)) { _, method, args ->
            if (method.name == "drawArc") arcCentres += args[4] as Float + args[5] as Float / 2
            // Every canvas call returns null, which is enough for these Unit-returning draw calls.
            null
        } as Canvas
        val drawer = CompassDialDrawer(Color.Black, Color.Gray, Color.Red, Color.White, pressed, Color.White)
        val lit = listOf(ArrowDirection.UP, ArrowDirection.RIGHT, ArrowDirection.DOWN, ArrowDirection.LEFT, null).map {
            pressed.value = it
            arcCentres.clear()
            // Draws onto a 200 by 200 area at density 1.
            CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, canvas, Size(200f, 200f), drawer)
            arcCentres.toList()
        }
        // Angles run clockwise from 3 o'clock, so up is centred on -90 degrees.
        assertEquals(listOf(listOf(-90f), listOf(0f), listOf(90f), listOf(180f), emptyList()), lit)
    }

    @Test
    fun volumeMuteSleepAndPowerReachTheTv() {
        remote()
        click("VolumeUp")
        click("VolumeDown")
        sent("POST /v1/FireTV/action/volume_up", "POST /v1/FireTV/action/volume_down")
        click("VolumeOff")
        shows("Muted")
        // The stub's volume drops to 0 on mute and is above 0 again after unmuting.
        assertEquals(0, tv.volume)
        click("VolumeOff")
        shows("Unmuted")
        assertTrue(tv.volume > 0)
        // Clears whatever the mute toggles sent, since those requests are not checked here.
        tv.received.clear()
        click("Bedtime")
        // Sleep is checked through the stub's state, not through the request log.
        rule.waitUntil(10_000) { tv.asleep }
        click("PowerSettingsNew")
        shows("Power off")
        click("PowerSettingsNew")
        // The test waits for the stub to be awake again after the second power press.
        rule.waitUntil(10_000) { !tv.asleep }
    }

    @Test
    fun aFailedSendShowsItsError() {
        // This controller never verified a PIN, so the Home press fails and the screen shows the
        // error.
        remote(FireTvController("127.0.0.1"))
        click("Home")
        shows("Not connected to a TV")
    }

    @Test
    fun touchpadSwipesSendTheDpadKeysAndATapSelects() {
        val controller = paired()
        rule.setContent { FireTheme.ApplyTheme { ControllerScreen(controller) } }
        val pad = rule.onNodeWithContentDescription("Touchpad")
        pad.performTouchInput { swipeRight() }
        pad.performTouchInput { swipeLeft() }
        pad.performTouchInput { swipeUp() }
        pad.performTouchInput { swipeDown() }
        pad.performClick()
        rule.waitUntil(10_000) { "POST /v1/FireTV/key/select" in tv.received }
        // A swipe may send its key more than once, so only the first appearance of each key is
        // compared, in order.
        assertEquals(listOf("dpad_right", "dpad_left", "dpad_up", "dpad_down", "select").map { "POST /v1/FireTV/key/$it" },
                tv.received.filter { "dpad" in it || "select" in it }.distinct())
        // A movement under the threshold sends nothing.
        tv.received.clear()
        // A 20 px drag stays under the swipe threshold.
        pad.performTouchInput { swipe(center, center + Offset(20f, 0f)) }
        rule.waitForIdle()
        // Gives any late request 300 ms to reach the stub before the empty check.
        Thread.sleep(300)
        assertEquals(emptyList<String>(), tv.received)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun typedTextReachesTheTvCharacterByCharacterWithBackspace() {
        remote()
        click("Keyboard")
        rule.onNodeWithText("Type on TV").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("hi")
        // The IME action sends the typed text to the TV.
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitUntil(10_000) { tv.typed.toString() == "hi" }
        click("Backspace on TV")
        rule.waitUntil(10_000) { tv.typed.toString() == "h" }
        // Each character goes out as its own text request, and backspace removes one character
        // from the stub's typed buffer.
        assertTrue(tv.received.containsAll(listOf("POST /v1/FireTV/text {\"text\":\"h\"}", "POST /v1/FireTV/text {\"text\":\"i\"}")))
    }

    @Test
    fun eachQuickActionSendsItsCommandAndShowsItsStatus() {
        val controller = paired()
        rule.setContent { FireTheme.ApplyTheme { RemotePad.Content(controller) } }
        val expected = mapOf(
            "Home" to "POST /v1/FireTV/key/home",
            "Settings" to "POST /v1/FireTV/app/com.amazon.tv.settings.v2",
            "Sleep" to "POST /v1/FireTV/action/sleep",
            "Back" to "POST /v1/FireTV/key/back",
            "Menu" to "POST /v1/FireTV/key/menu",
            "Play / Pause" to "POST /v1/FireTV/key/play",
        )
        // Each action's request must be the latest one logged before the next action is tapped.
        for ((label, request) in expected) {
            rule.onNodeWithContentDescription(label).performClick()
            rule.waitUntil(10_000) { tv.received.lastOrNull() == request }
            // Waits until two nodes carry the label: the tile itself and the status that repeats
            // it.
            rule.waitUntil(10_000) { rule.onAllNodesWithText(label).fetchSemanticsNodes().size == 2 }
        }
    }
}

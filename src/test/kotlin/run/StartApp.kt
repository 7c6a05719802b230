package run

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import android.accounts.Account
import android.accounts.AccountManager
import android.graphics.Bitmap
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.drawToBitmap
import accountserver.AccountServer
import stubs.assistant.AssistantService
import com.ultraprodev.firetvremote.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowSpeechRecognizer
import tv.SsdpResponder
import tv.TvRemoteService

/**
 * The start command's host (README): the stand-ins run on this machine, the app starts at its launcher
 * Activity, and the steps file (-Dsteps=FILE) is followed: `tap TEXT`, `touch TEXT`, `type TEXT` ($PIN is the
 * PIN the TV shows, into the field tapped last), `send` (the keyboard's action key),
 * `swipe left|right|up|down TEXT`, `say PHRASE`, `back`, `wait MS`. After each step it prints the texts the
 * screen shows and the Activities the app asked the phone to start, and writes target/run/NN.png where the
 * machine draws (-Drobolectric.graphicsMode=NATIVE).
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    init {
        // The stand-ins start before the app, with each address setting pointed at them.
        System.setProperty("firetv.dial.port", "0")
        System.setProperty("firetv.api.port", "0")
    }

    private val tv = TvRemoteService().also { System.setProperty("firetv.api.port", it.apiPort.toString()); System.setProperty("firetv.dial.port", it.dialPort.toString()) }
    private val ssdp = SsdpResponder(System.getProperty("run.tv.name", "Living Room")).also {
        System.setProperty("firetv.ssdp.address", "127.0.0.1")
        System.setProperty("firetv.ssdp.port", it.ssdpPort.toString())
    }
    private val account = AccountServer().start()
    private val assistant = AssistantService().start().also { System.setProperty("assistant.url", it.url) }

    val rule = createMainThreadComposeRule<MainActivity>()

    /** The phone's side that the app cannot give, set up before the launch: a Google account to sign
     * in with, the permissions the user grants, and Credential Manager through the manifest's provider. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            ShadowServiceManager.setServiceAvailability("credential", false)
            shadowOf(AccountManager.get(app)).addAccount(Account(System.getProperty("run.google.account", "viewer@example.com"), "com.google"))
            shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.RECORD_AUDIO)
        }
    }).around(rule)

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: error("give the steps file with -Dsteps=FILE")).readLines()
        show(0, "start")
        steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { i, step ->
            val (verb, arg) = firstWordAndRest(step)
            when (verb) {
                "tap" -> tap(arg)
                "touch" -> surface(arg).performClick()
                "type" -> field().performTextInput(arg.replace("\$PIN", tv.shownPin.orEmpty()))
                "send" -> field().performImeAction()
                "swipe" -> swipe(arg)
                "say" -> say(arg)
                "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                "wait" -> letAppRun(arg.toLong())
                else -> error("unknown step: $step")
            }
            show(i + 1, step)
        }
        // The app finishes what it has queued: it runs on until a second goes by with nothing new sent to the TV.
        do {
            val sent = tv.received.size
            letAppRun(1000)
        } while (tv.received.size != sent)
        println("TV received: " + tv.received.joinToString(" | "))
        println("TV text box: ${tv.typed}")
        tv.close(); ssdp.close(); account.stop(); assistant.stop()
    }

    /** Taps what shows [label]: a bottom-bar tab first, else the first element in reading order, scrolled
     * into view first when it lies in a scrolling list. */
    private fun tap(label: String) {
        val matcher = hasText(label) or hasContentDescription(label)
        val tab = rule.onAllNodes(matcher and isSelectable())
        val node = (if (tab.fetchSemanticsNodes().isNotEmpty()) tab else rule.onAllNodes(matcher)).onFirst()
        val scrolls = generateSequence(node.fetchSemanticsNode().parent) { it.parent }.any { SemanticsActions.ScrollBy in it.config }
        if (scrolls) node.performScrollTo()
        node.performClick()
    }

    /** The element described as [label] that is not a bottom-bar tab, such as the touchpad's surface. */
    private fun surface(label: String): SemanticsNodeInteraction =
        rule.onAllNodes(hasContentDescription(label) and !isSelectable()).onFirst()

    /** Lets the app run for [ms] as on a phone: a frame (16 ms) at a time, in step with real time, the rule's
     * clock moves (frames, the app's coroutines and timers), and with it the main looper's. */
    private fun letAppRun(ms: Long) {
        val start = System.currentTimeMillis()
        for (frame in 16..ms step 16) {
            Thread.sleep(maxOf(0, start + frame - System.currentTimeMillis()))
            rule.mainClock.advanceTimeBy(16)
        }
    }

    private fun firstWordAndRest(text: String): Pair<String, String> =
        text.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }

    /** The field that has the focus (the one tapped last), else the screen's only field. */
    private fun field(): SemanticsNodeInteraction =
        rule.onAllNodes(hasSetTextAction() and isFocused()).run { if (fetchSemanticsNodes().isEmpty()) rule.onNode(hasSetTextAction()) else onFirst() }

    /** Swipes across the element described as the label (`left Touchpad`), not a bottom-bar tab. */
    private fun swipe(arg: String) {
        val (direction, label) = firstWordAndRest(arg)
        surface(label).performTouchInput {
            when (direction) {
                "left" -> swipeLeft()
                "right" -> swipeRight()
                "up" -> swipeUp()
                "down" -> swipeDown()
                else -> error("swipe left, right, up or down: $arg")
            }
        }
    }

    /** The recogniser's part: hands the phrase in as a partial and then the final result. */
    private fun say(phrase: String) {
        rule.waitForIdle()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer() ?: error("nothing is listening"))
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase)) }
        rule.runOnUiThread { recognizer.triggerOnPartialResults(results) }
        rule.runOnUiThread { recognizer.triggerOnResults(results) }
    }

    private fun show(n: Int, step: String) {
        rule.waitForIdle()
        Thread.sleep(300)
        rule.waitForIdle()
        println("== $n: $step")
        // Each window shows its texts: the screen, then any dialog over it.
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { root ->
            texts(root).distinct().forEach { println("   $it") }
        }
        tv.shownPin?.let { println("   [the TV shows the PIN $it]") }
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }.forEach {
            println("   [the phone opens: " + listOfNotNull(it.action, it.dataString, it.component?.className).joinToString(" ") + "]")
        }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val file = File("target/run/%02d.png".format(n)).apply { parentFile.mkdirs() }
            val bitmap = rule.activity.window.decorView.drawToBitmap()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   [screen: ${file.path}]")
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf("[field] $it") }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "($it)" }.orEmpty()) +
            node.children.flatMap { texts(it) }
}

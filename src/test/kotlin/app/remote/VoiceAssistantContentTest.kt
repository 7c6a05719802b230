/*
 * Composes VoiceAssistantContent against a local assistant service capped at two requests a day
 * and a local TV service, both created fresh for each test. show() pairs a FireTvController with
 * the TV and then composes the screen with the account state it is given, so any sign-in must
 * finish before it runs. say() plays the recogniser's part by pushing a partial and then a final
 * result into the most recently created ShadowSpeechRecognizer.
 */
package app.remote

import androidx.test.core.app.ApplicationProvider
import androidx.activity.ComponentActivity
import android.content.ComponentName
import android.app.Application
import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.SpeechRecognizer
import run.createMainThreadComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.assistant2.AssistantClient
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.auth.SignedOut
import app.theme.FireTheme
import com.google.firebase.auth.FirebaseAuth
import firetv.AppCatalog
import firetv.FireTvController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowSpeechRecognizer
import stubs.assistant.AssistantService
import tv.TvRemoteService

@RunWith(RobolectricTestRunner::class)
class VoiceAssistantContentTest {
    // A bare ComponentActivity hosts the screen, as the compose test rule needs one it can start.
    private val host = ApplicationProvider.getApplicationContext<Application>().let {
        shadowOf(it.packageManager).addActivityIfNotPresent(ComponentName(it, ComponentActivity::class.java))
    }

    @get:Rule val rule = createMainThreadComposeRule<ComponentActivity>()
    /**
     * A limit of 2 makes the quota read "2 of 2" at the start, and two spoken requests use it up,
     * even when the second one is unsupported.
     */
    private val assistant = AssistantService(dailyLimit = 2).start().also { System.setProperty("assistant.url", it.url) }
    private val tv = TvRemoteService(apiPort = 0, dialPort = 0).also {
        System.setProperty("firetv.api.port", it.apiPort.toString())
        System.setProperty("firetv.dial.port", it.dialPort.toString())
    }

    @After
    fun stop() {
        assistant.stop()
        tv.close()
        // Signs out of the FirebaseAuth instance that is shared across tests, so the next test
        // starts signed out.
        FirebaseAuth.getInstance().signOut()
    }

    private fun show(account: AccountState) {
        // displayPin makes the TV show a PIN and verifyPin sends it back; the !! fails at once if
        // the TV shows none.
        val controller = runBlocking { FireTvController("127.0.0.1").apply { displayPin(); verifyPin(tv.shownPin!!) } }
        rule.setContent {
            FireTheme.ApplyTheme { VoiceAssistantContent(AppCatalog.apps, account, controller, AssistantClient(), {}, {}) }
        }
    }

    private fun signedIn(): AccountState {
        // Before signInWithGoogle runs, the credential service is marked unavailable and a
        // com.google account is added to the shadow AccountManager.
        ShadowServiceManager.setServiceAvailability("credential", false)
        shadowOf(AccountManager.get(rule.activity)).addAccount(Account("ann@example.com", "com.google"))
        return runBlocking { GoogleAuthManager(rule.activity).signInWithGoogle() }
    }

    private fun say(partial: String, final: String) {
        // The tap's session starts the recogniser on the main thread once the tap has been handled.
        rule.waitForIdle()
        // The latest recogniser is the one started by the last tap, so say() only works after a
        // tap that began listening.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        fun said(text: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) }
        recognizer.triggerOnPartialResults(said(partial))
        // The partial result must already show, in curly quotes, before the final result is
        // delivered.
        rule.onNodeWithText("\u201c$partial\u201d").assertExists()
        recognizer.triggerOnResults(said(final))
    }

    private fun refusePermission() {
        val request = shadowOf(rule.activity).lastRequestedPermission
        // Fails if the tap asked for anything other than the microphone permission.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        rule.waitForIdle()
    }

    @Test
    fun theSpokenRequestRunsOnTheTvAndTheQuotaCountsDownToTheLimitDialog() {
        show(signedIn())
        // The quota is polled for up to 5 s rather than asserted, since it may appear after the
        // first frame.
        rule.waitUntil(5000) { rule.onAllNodesWithText("2 of 2 requests left today").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Voice assistant").performClick()
        refusePermission()
        rule.onNodeWithText("Unable to use voice assistant because microphone permission is denied.").assertExists()
        // Granted on the shadow application, the permission is already held at the second tap, so
        // that tap goes straight to listening.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        rule.onNodeWithContentDescription("Voice assistant").performClick()
        rule.onNodeWithText("Listening\u2026").assertExists()
        say("open net", "open netflix")
        // The final phrase spends one request (2 of 2 becomes 1 of 2) and the TV's foreground app
        // becomes the package asserted next.
        rule.waitUntil(5000) { rule.onAllNodesWithText("1 of 2 requests left today").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("com.netflix.ninja", tv.foregroundApp)
        rule.onNodeWithText("Opening Netflix").assertExists()

        rule.onNodeWithContentDescription("Voice assistant").performClick()
        say("order", "order a pizza")
        // The second request is spent on an unsupported command; once its dialog is dismissed, a
        // third tap meets the daily limit.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Command not supported").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("I heard \u201corder a pizza\u201d", substring = true).assertExists()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithContentDescription("Voice assistant").performClick()
        rule.onNodeWithText("Daily limit reached").assertExists()
    }

    @Test
    fun signedOutTheMicrophoneAsksToSignIn() {
        show(SignedOut)
        rule.onNodeWithContentDescription("Voice assistant").performClick()
        rule.onNodeWithText("Please sign in to use the AI voice assistant").assertExists()
    }
}

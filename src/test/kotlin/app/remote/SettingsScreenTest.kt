/*
 * Checks the settings screen for a signed-in user against a local account server. signIn turns off
 * the credential service, starts the server, adds a device account, signs in, and stores two TVs.
 * It then replaces the rule activity's content with settingsContent, built from the shared devices
 * and controller states. Selecting a TV goes through selectPairedDevice and removing one through
 * DeviceRemover, which update those states and the stored account data. stop() stops the server
 * and signs Firebase out.
 */
package app.remote

import accountserver.AccountServer
import android.accounts.Account
import android.accounts.AccountManager
import android.content.ClipboardManager
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import run.createMainThreadComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.auth.GoogleAuthManager
import app.auth.SignedInUser
import app.firetv.data.AccountDataRepository
import app.firetv.remote.DeviceRemover
import app.firetv.remote.selectPairedDevice
import app.theme.FireTheme
import com.google.firebase.auth.FirebaseAuth
import com.ultraprodev.firetvremote.CrashActivity
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import tv.TvRemoteService

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * The rule's activity serves only as a host; signIn replaces its content with the settings
     * screen.
     */
    @get:Rule val rule = createMainThreadComposeRule<CrashActivity>()
    private lateinit var server: AccountServer
    private val den = PairedDevice("Den", "127.0.0.7", "t1")
    private val hall = PairedDevice("Hall", "127.0.0.8", "t2")
    /**
     * Starts with the same two TVs that signIn stores, so the screen and the account agree.
     */
    private val devices = mutableStateOf(listOf(den, hall))
    /**
     * Null until a TV is selected; the screen reads its value while composing.
     */
    private val controller = mutableStateOf<FireTvController?>(null)
    private val repository = AccountDataRepository()

    @Before
    fun signIn() {
        ShadowServiceManager.setServiceAvailability("credential", false)
        server = AccountServer().start()
        shadowOf(AccountManager.get(rule.activity)).addAccount(Account("ann@example.com", "com.google"))
        val user = runBlocking { GoogleAuthManager(rule.activity).signInWithGoogle() }
        // Both TVs are stored so that removing one can be checked on the server.
        runBlocking { repository.upsertDevice(den); repository.upsertDevice(hall) }
        rule.activity.setContent {
            val scope = rememberCoroutineScope()
            FireTheme.ApplyTheme {
                settingsContent(
                    user, {}, {}, {}, devices.value, false, false, {}, controller.value, true, false, null, {},
                    { selectPairedDevice(controller, it) }, DeviceRemover(scope, devices, repository, controller), {}
                )
            }
        }
    }

    @After
    fun stop() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun selectingATvMakesItTheControllerAndRemovingAsksFirst() {
        // Tapping a row builds a controller from that TV's address and token.
        rule.onNodeWithText("Hall").performClick()
        rule.waitForIdle()
        assertEquals("127.0.0.8", controller.value?.ipAddress)
        assertEquals("t2", controller.value?.token)

        // Removal asks for confirmation before it changes anything.
        rule.onNodeWithContentDescription("Remove Den").performClick()
        rule.onNodeWithText("Remove Den?").assertExists()
        rule.onNodeWithText("Remove").performClick()
        rule.waitForIdle()
        // The local list changes as soon as the removal is confirmed, while the server copy is
        // polled below until it matches.
        assertEquals(listOf(hall), devices.value)
        rule.waitUntil(5_000) { runBlocking { repository.loadAccountData().pairedDevices } == listOf(hall) }
    }

    @Test
    fun aboutRowsOpenTheirAddresses() {
        val opened = listOf("Privacy Policy", "Terms of Service", "Contact: support@mail.example").map {
            // Rows may lie below the visible area, so each one is scrolled into view before the
            // tap.
            rule.onNodeWithText(it).performScrollTo().performClick()
            // Reads the address from the intent that each row started.
            shadowOf(rule.activity).nextStartedActivity.data.toString()
        }
        assertEquals(listOf("https://app-site.example/privacy", "https://app-site.example/terms", "mailto:support@mail.example"), opened)
    }

    @Test
    fun theTvInUseCopiesItsAddressAndSwitchesPower() {
        // This stub belongs to this test alone, and its properties are set before the controller
        // is built.
        val tv = TvRemoteService(apiPort = 0, dialPort = 0)
        System.setProperty("firetv.api.port", tv.apiPort.toString())
        System.setProperty("firetv.dial.port", tv.dialPort.toString())
        try {
            // Setting the controller after composition makes the screen show the rows for the TV
            // in use.
            controller.value = runBlocking { FireTvController("127.0.0.1").apply { displayPin(); verifyPin(tv.shownPin!!) } }
            rule.onNodeWithText("Copy IP address").performScrollTo().performClick()
            val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)
            assertEquals("127.0.0.1", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
            // The toast confirms the copy.
            assertEquals("IP copied", ShadowToast.getTextOfLatestToast())

            rule.onNodeWithText("Power off").performScrollTo().performClick()
            rule.waitUntil(5_000) { tv.asleep }
            rule.onNodeWithText("Power on").performScrollTo().performClick()
            // After power on, the test also waits for a status query to be the last request.
            rule.waitUntil(5_000) { !tv.asleep && tv.received.last() == "GET /v1/FireTV/status" }
        } finally {
            // Closed in finally so the stub's ports are freed even if an assertion fails.
            tv.close()
        }
    }
}

/*
 * Runs the scan, pairing and remote routes end to end against a local TV stub and an SSDP
 * responder that advertises a TV whose name contains spaces, a plus sign and a percent sign. The
 * fields publish the stub ports and a loopback SSDP address through system properties before any
 * screen is composed, and stop() closes both stubs and clears all four properties. showApp grants
 * the nearby-devices permission and builds the graph. openPairing waits for the TV to appear in
 * the scan list, taps it, and waits until the stub shows a PIN and the PIN field exists.
 * DeviceDetailRoute fills the shared controller and devices states, which the tests read.
 */
package app.remote

import androidx.activity.ComponentActivity
import android.content.ComponentName
import accountserver.AccountServer
import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import run.createMainThreadComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.auth.GoogleAuthManager
import app.firetv.data.AccountDataRepository
import app.firetv.remote.DeviceDetailRoute
import app.firetv.remote.NavActions
import app.theme.FireTheme
import com.google.firebase.auth.FirebaseAuth
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import tv.SsdpResponder
import tv.TvRemoteService

@RunWith(RobolectricTestRunner::class)
class ScanAndPairTest {
    // A bare ComponentActivity hosts the screen, as the compose test rule needs one it can start.
    private val host = ApplicationProvider.getApplicationContext<Application>().let {
        shadowOf(it.packageManager).addActivityIfNotPresent(ComponentName(it, ComponentActivity::class.java))
    }

    @get:Rule val rule = createMainThreadComposeRule<ComponentActivity>()
    /**
     * The plus and percent signs test that the name passes through the pairing route's arguments
     * unchanged.
     */
    private val name = "Living Room + 100% TV"
    private val tv = TvRemoteService(apiPort = 0, dialPort = 0).also {
        System.setProperty("firetv.api.port", it.apiPort.toString())
        System.setProperty("firetv.dial.port", it.dialPort.toString())
    }
    private val ssdp = SsdpResponder(name).also {
        // Loopback, so discovery reaches only the local responder.
        System.setProperty("firetv.ssdp.address", "127.0.0.1")
        System.setProperty("firetv.ssdp.port", it.ssdpPort.toString())
    }
    /**
     * Stays null until pairing succeeds.
     */
    private val controller = mutableStateOf<FireTvController?>(null)
    private val devices = mutableStateOf(emptyList<PairedDevice>())
    /**
     * Assigned inside setContent.
     */
    private lateinit var nav: NavHostController

    @After
    fun stop() {
        tv.close()
        ssdp.close()
        listOf("firetv.api.port", "firetv.dial.port", "firetv.ssdp.address", "firetv.ssdp.port").forEach(System::clearProperty)
    }

    /** The scan, pairing and remote routes as the app registers them. */
    private fun showApp(signedIn: Boolean) {
        // The permission is granted before composing, so the scan screen finds it already granted.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        rule.setContent {
            FireTheme.ApplyTheme {
                val navController = rememberNavController().also { nav = it }
                val scope = rememberCoroutineScope()
                NavHost(navController, "device_scan") {
                    composable("device_scan") { ScanScreen(NavActions(navController, 0)) }
                    // Both arguments are declared as strings; the name argument carries the TV's
                    // full name.
                    composable("pairing/{ip}/{name}", listOf(navArgument("ip") { type = NavType.StringType }, navArgument("name") { type = NavType.StringType })) {
                        DeviceDetailRoute(signedIn, devices, scope, AccountDataRepository(), navController, controller).Content(it)
                    }
                    composable("remote") { Text("remote") }
                }
            }
        }
    }

    /**
     * Polls every 20 ms and lets Compose settle between checks. After 15 s it fails with the
     * current route and devices in the message, and it settles once more after success.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: route ${nav.currentDestination?.route}, devices ${devices.value}" }
            rule.waitForIdle()
            Thread.sleep(20)
        }
        rule.waitForIdle()
    }

    private fun openPairing() {
        // The name appears only after the SSDP answer has been received.
        waitFor { rule.onAllNodes(androidx.compose.ui.test.hasText(name)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(name).performClick()
        // The TV was woken through DIAL and shows a PIN.
        waitFor { tv.shownPin != null && rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun enterPin(pin: String) {
        rule.onNode(hasSetTextAction()).performTextInput(pin)
        rule.onNodeWithText("Pair").performClick()
    }

    @Test
    fun scanListsTheTvAndTheRightPinPairsItAndOpensTheRemote() {
        showApp(signedIn = false)
        openPairing()
        val args = nav.currentBackStackEntry!!.arguments!!
        // The arguments hold the loopback address and the full name exactly as advertised.
        assertEquals("127.0.0.1" to name, args.getString("ip") to args.getString("name"))
        rule.onNodeWithText(name).assertExists()
        enterPin(tv.shownPin!!)
        waitFor { nav.currentDestination?.route == "remote" && rule.onAllNodes(androidx.compose.ui.test.hasText("remote")).fetchSemanticsNodes().isNotEmpty() }
        // single() also shows that the stub issued exactly one token, and that token is the one
        // the controller holds.
        assertEquals(tv.tokens.single(), controller.value!!.token)
        // When signed out, pairing leaves the saved devices list empty.
        assertEquals(emptyList<PairedDevice>(), devices.value)
    }

    @Test
    fun aWrongPinShowsTheErrorAndTheUserCanTryAgain() {
        showApp(signedIn = false)
        openPairing()
        // At most four digits: the fifth is refused and the field keeps what it had.
        val wrong = if (tv.shownPin == "0000") "1111" else "0000"
        rule.onNode(hasSetTextAction()).performTextInput(wrong)
        rule.onNode(hasSetTextAction()).performTextInput("5")
        // The field still shows the four digits, so the fifth was refused.
        rule.onNodeWithText(wrong).assertExists()
        rule.onNodeWithText("Pair").performClick()
        waitFor { rule.onAllNodes(androidx.compose.ui.test.hasText("Wrong PIN", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        enterPin(tv.shownPin!!)
        waitFor { nav.currentDestination?.route == "remote" && rule.onAllNodes(androidx.compose.ui.test.hasText("remote")).fetchSemanticsNodes().isNotEmpty() }
        // Still one token after the failed attempt, so the wrong PIN got none.
        assertEquals(tv.tokens.single(), controller.value!!.token)
    }

    @Test
    fun signedInThePairedTvIsSavedToTheAccount() {
        // Credential service off and server started before the sign-in below, as in the other
        // signed-in tests.
        ShadowServiceManager.setServiceAvailability("credential", false)
        val server = AccountServer().start()
        try {
            val context = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(AccountManager.get(context)).addAccount(Account("ann@example.com", "com.google"))
            runBlocking {
                GoogleAuthManager(context).signInWithGoogle()
                // The account already holds one TV before pairing starts.
                AccountDataRepository().upsertDevice(PairedDevice("Bedroom", "127.0.0.9", "old"))
            }
            showApp(signedIn = true)
            openPairing()
            enterPin(tv.shownPin!!)
            // Waits for the stub to issue the token before building the expected list from it.
            waitFor { tv.tokens.size == 1 }
            // The account keeps the TV, and its answer becomes the app's list.
            val saved = listOf(PairedDevice("Bedroom", "127.0.0.9", "old"), PairedDevice(name, "127.0.0.1", tv.tokens.single()))
            // The earlier TV comes first and the newly paired one is added after it.
            waitFor { devices.value == saved }
            // Reloading from the server shows the list was stored, not just held in memory.
            assertEquals(saved, runBlocking { AccountDataRepository().loadAccountData() }.pairedDevices)
        } finally {
            // Cleaned up in finally, so a failure leaves no running server or signed-in user
            // behind.
            server.stop()
            FirebaseAuth.getInstance().signOut()
        }
    }
}

/*
 * Compose UI tests of the "apps" route that ScanRoute builds, run under Robolectric on a 400 x 800
 * dp screen. A local TvRemoteService plays the TV, and its API port reaches the app through
 * firetv.api.port. An AccountServer holds signed-in data. showApps pairs a FireTvController by
 * PIN, clears the TV's request log and hosts the route in a NavHost that shares the customApps and
 * syncFailed states with the test. The tests cover catalogue launches with fallback to a second
 * package id, error display, guest-only apps, apps stored in the account along with their open
 * count, and retry after a failed sync.
 */
package app.firetv.remote

import androidx.test.core.app.ApplicationProvider
import androidx.activity.ComponentActivity
import android.content.ComponentName
import android.app.Application
import accountserver.AccountServer
import android.accounts.Account
import android.accounts.AccountManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import run.createMainThreadComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.GoogleAuthManager
import app.firetv.data.AccountDataRepository
import app.theme.FireTheme
import com.google.firebase.auth.FirebaseAuth
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import tv.TvRemoteService

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppsRouteTest {
    // A bare ComponentActivity hosts the screen, as the compose test rule needs one it can start.
    private val host = ApplicationProvider.getApplicationContext<Application>().let {
        // Runs when the test instance is built, before the rule starts the activity.
        shadowOf(it.packageManager).addActivityIfNotPresent(ComponentName(it, ComponentActivity::class.java))
    }

    @get:Rule val rule = createMainThreadComposeRule<ComponentActivity>()

    private val tv = TvRemoteService(apiPort = 0, dialPort = 0).also {
        System.setProperty("firetv.api.port", it.apiPort.toString())
    }
    private val server = AccountServer().start()
    private val customApps = mutableStateOf(emptyList<FireTvAppEntry>())
    private val syncFailed = mutableStateOf(false)

    @After
    fun stop() {
        tv.close()
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    private fun signIn(): String {
        // Turns off the platform credential service before signing in, as the other sign-in tests
        // do.
        ShadowServiceManager.setServiceAvailability("credential", false)
        shadowOf(AccountManager.get(rule.activity)).addAccount(Account("ann@example.com", "com.google"))
        return runBlocking { GoogleAuthManager(rule.activity).signInWithGoogle() }.uid
    }

    /** The "apps" route as NavGraphContent builds it, with a TV paired on the stand-in. */
    private fun showApps(signedIn: Boolean) {
        val controller = runBlocking {
            // displayPin makes the TV show a PIN, and shownPin reads it back for verifyPin, so the
            // controller is paired before the screen appears.
            FireTvController("127.0.0.1").apply { displayPin(); verifyPin(tv.shownPin!!) }
        }
        // Drops the pairing requests, so received later holds only the requests caused by the
        // test's taps.
        tv.received.clear()
        rule.setContent {
            val scope = rememberCoroutineScope()
            val route = ScanRoute(controller, signedIn, scope, mutableStateOf(false), AccountDataRepository(), syncFailed,
                mutableStateOf(emptyList<PairedDevice>()), customApps, mutableStateOf<FireTvController?>(controller))
            FireTheme.ApplyTheme {
                NavHost(rememberNavController(), "apps") { composable("apps") { route.Content(it) } }
            }
        }
    }

    private fun addApp(name: String, packageId: String) {
        rule.onNodeWithContentDescription("Add app").performClick()
        rule.onNodeWithText("App name").performTextInput(name)
        rule.onNodeWithText("Package name").performTextInput(packageId)
        rule.onNodeWithText("Add").performClick()
        // Adding happens asynchronously, so the test waits for the shared list to change before
        // going on.
        rule.waitUntil(5000) { customApps.value.isNotEmpty() }
    }

    private fun removeApp(name: String) {
        rule.onNodeWithContentDescription("Remove $name").performClick()
        // Removal asks for confirmation first. The dialog's "Remove" button is what confirms it.
        rule.onNodeWithText("Remove $name?").assertExists()
        rule.onNodeWithText("Remove").performClick()
    }

    @Test
    fun catalogueShowsLogosAndALaunchFallsBackToTheNextIdOrShowsTheTvsAnswer() {
        showApps(signedIn = false)
        rule.onNodeWithContentDescription("Netflix logo").assertExists()
        // Scrolls first because the tile may lie below the 800 dp screen.
        rule.onNodeWithText("Prime Video").performScrollTo().performClick()
        rule.waitUntil(5000) { tv.foregroundApp != null }
        assertEquals("com.amazon.amazonvideo.livingroom", tv.foregroundApp)
        // The launch tries com.amazon.firebat first, and only after that fails does it try the
        // second id, which becomes the foreground app: two POSTs, in that order.
        assertEquals(listOf("POST /v1/FireTV/app/com.amazon.firebat", "POST /v1/FireTV/app/com.amazon.amazonvideo.livingroom"), tv.received)
        rule.onNodeWithText("Hulu").performScrollTo().performClick()
        // The TV rejects Hulu's launch, and the screen shows the HTTP status it answered with.
        rule.waitUntil(5000) { rule.onAllNodesWithText("The TV answered HTTP 404").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aGuestsAppIsKeptOnlyInTheListAndRemovedAfterTheQuestion() {
        showApps(signedIn = false)
        addApp("Kodi Nightly", "org.xbmc.kodi")
        // The "YOUR APPS" heading appears once a custom app is in the list.
        rule.onNodeWithText("YOUR APPS").assertExists()
        removeApp("Kodi Nightly")
        rule.waitForIdle()
        // A guest's app exists only in the shared list, so removing it empties that list.
        assertEquals(emptyList<FireTvAppEntry>(), customApps.value)
    }

    @Test
    fun signedInTheAppIsKeptInTheAccountAndOnlyItsOpensAreRecorded() {
        val uid = signIn()
        showApps(signedIn = true)
        addApp("Kodi Nightly", "org.xbmc.kodi")
        rule.onNodeWithText("Kodi Nightly").performClick()
        // Tapping the custom app launches it, and the account's record of it counts one open.
        rule.waitUntil(5000) { server.snapshot(uid)!!.getJSONArray("apps").getJSONObject(0).optInt("opened") == 1 }
        removeApp("Kodi Nightly")
        // Confirming removal deletes the app from the account's list on the server.
        rule.waitUntil(5000) { server.snapshot(uid)!!.getJSONArray("apps").length() == 0 }
    }

    @Test
    fun aFailedSyncShowsAndRetryLoadsTheAccountsApps() {
        val uid = signIn()
        // Stores the app in the account before the screen opens, so only a successful retry can
        // show it.
        runBlocking { AccountDataRepository().addCustomApp("Kodi Nightly", "org.xbmc.kodi") }
        // Set before showing the screen, so the route opens with the failure message.
        syncFailed.value = true
        showApps(signedIn = true)
        rule.onNodeWithText("Couldn't load your apps from your account.").assertExists()
        rule.onNodeWithText("Retry").performClick()
        rule.waitUntil(5000) { customApps.value.isNotEmpty() }
        rule.onNodeWithText("Kodi Nightly").assertExists()
        assertEquals(false, syncFailed.value)
        // After the retry the flag is cleared and the server still holds exactly one app, so
        // loading added no duplicate.
        assertEquals(1, server.snapshot(uid)!!.getJSONArray("apps").length())
    }
}

/*
 * Launches MainActivity on a 400×1000 dp screen and checks where it opens and how the bottom bar
 * navigates. A TestWatcher chained outside the compose rule runs before the launch. It starts an
 * account server and signs out, and for tests whose names start with "signedIn" it also signs in,
 * pairs with the local TV service and saves that TV to the account. Its finished() stops the
 * server and the TV.
 */
package com.ultraprodev.firetvremote

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import accountserver.AccountServer
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import run.createMainThreadComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.Lifecycle
import app.auth.GoogleAuthManager
import app.firetv.data.AccountDataRepository
import firetv.FireTvController
import firetv.PairedDevice
import tv.TvRemoteService
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class MainActivityTest {
    private lateinit var server: AccountServer
    private val tv = TvRemoteService(apiPort = 0, dialPort = 0).also {
        System.setProperty("firetv.api.port", it.apiPort.toString())
        System.setProperty("firetv.dial.port", it.dialPort.toString())
    }
    /**
     * Not a rule of its own: it runs only inside the chain, so the watcher's setup always comes
     * before the launch.
     */
    val rule = createMainThreadComposeRule<MainActivity>()

    /** The account is settled before the launcher Activity starts: signed in for the tests named so. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            server = AccountServer().start()
            FirebaseAuth.getInstance().signOut()
            // The method name is the switch: "signedIn…" tests get an account and a saved TV,
            // while every other test starts signed out.
            if (description.methodName.startsWith("signedIn")) {
                val app = ApplicationProvider.getApplicationContext<Application>()
                ShadowServiceManager.setServiceAvailability("credential", false)
                shadowOf(AccountManager.get(app)).addAccount(Account("ann@example.com", "com.google"))
                runBlocking {
                    GoogleAuthManager(app).signInWithGoogle()
                    // The account holds a TV paired before, which the start selects.
                    val token = FireTvController("127.0.0.1").run { displayPin(); verifyPin(tv.shownPin!!) }
                    // Runs after sign-in within the same blocking call, so the device is saved
                    // while an account is signed in.
                    AccountDataRepository().upsertDevice(PairedDevice("Den", "127.0.0.1", token))
                }
            }
        }

        override fun finished(description: Description) {
            server.stop()
            tv.close()
        }
    }).around(rule)

    /**
     * Requiring selectable limits the match to bar tabs, so screen text that equals a tab label is
     * not picked.
     */
    private fun barItem(label: String): SemanticsNodeInteraction =
        rule.onNode(hasText(label) and isSelectable())

    @Test
    fun signedOutItOpensAtAuthWithoutTheBar() {
        rule.onNodeWithText("Continue as guest").assertExists()
        barItem("Remote").assertDoesNotExist()
    }

    @Test
    fun signedInItOpensAtRemoteAndTheBarWalksItsFiveRoutes() {
        barItem("Remote").assertExists()
        barItem("Apps").performClick()
        rule.onNodeWithText("Netflix").assertExists()
        barItem("Quick").performClick()
        rule.onNodeWithText("One-tap Fire TV shortcuts").assertExists()
        barItem("Touchpad").performClick()
        barItem("Settings").performClick()
        rule.onNodeWithText("Privacy Policy").assertExists()
        barItem("Remote").performClick()
        rule.onNodeWithText("Privacy Policy").assertDoesNotExist()
    }

    @Test
    fun signedInLeavingAndReturningReconnectsToTheTv() {
        // The start loads the account and selects its TV, then checks the TV's status.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Connected to 127.0.0.1").fetchSemanticsNodes().isNotEmpty() }
        // Counts the status checks made so far, so the wait below needs a new one after the stop
        // and resume.
        val checks = tv.received.count { it == "GET /v1/FireTV/status" }
        // CREATED stops the activity without destroying it, so going back to RESUMED tests the
        // return path rather than a fresh launch.
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitUntil(5_000) { tv.received.count { it == "GET /v1/FireTV/status" } > checks }
    }
}

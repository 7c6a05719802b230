/*
 * Drives the sign-in screen under Robolectric against a local account server and checks its three
 * ways out: Google sign-in, a failed sign-in and guest mode. setUp turns off the platform
 * credential service, starts the server, and hosts AuthRoute in a NavHost whose "remote" and
 * "device_scan" destinations are empty, so a test learns where navigation landed by reading
 * route(). accountState is passed straight into the route, so tests assert on the value the route
 * sets. tearDown stops the server and signs Firebase out, so no user carries over into the next
 * test.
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
import run.createMainThreadComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.auth.SignedInUser
import app.auth.SignedOut
import app.firetv.data.AccountDataRepository
import app.theme.FireTheme
import com.google.firebase.auth.FirebaseAuth
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class AuthRouteTest {
    // A bare ComponentActivity hosts the screen, as the compose test rule needs one it can start.
    private val host = ApplicationProvider.getApplicationContext<Application>().let {
        shadowOf(it.packageManager).addActivityIfNotPresent(ComponentName(it, ComponentActivity::class.java))
    }

    @get:Rule
    val rule = createMainThreadComposeRule<ComponentActivity>()
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private lateinit var server: AccountServer
    /**
     * Assigned inside setContent, so it can only be read once the content has been composed.
     */
    private lateinit var nav: NavHostController
    /**
     * Starts SignedOut, the state the failure and guest tests expect to find unchanged.
     */
    private val accountState = mutableStateOf<AccountState>(SignedOut)

    @Before
    fun setUp() {
        // No platform credential service, so androidx.credentials asks the provider the manifest names.
        ShadowServiceManager.setServiceAvailability("credential", false)
        // The server must be running before any sign-in or repository call in a test.
        server = AccountServer().start()
        rule.setContent {
            nav = rememberNavController()
            FireTheme.ApplyTheme {
                NavHost(nav, "auth") {
                    // The route gets the test's accountState, so a successful sign-in shows up in
                    // that value.
                    composable("auth") { AuthRoute(GoogleAuthManager(rule.activity), nav, accountState).Content(it) }
                    // These destinations exist only as navigation targets; the tests check the
                    // route, not any content.
                    composable("remote") {}
                    composable("device_scan") {}
                }
            }
        }
    }

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Null until the graph has been composed.
     */
    private fun route() = nav.currentDestination?.route

    @Test
    fun signInOpensRemoteAndTheAccountsDataLoads() {
        // The sign-in can only find an account once one is added to the shadow AccountManager; the
        // failure test adds none.
        shadowOf(AccountManager.get(rule.activity)).addAccount(Account("ann@example.com", "com.google"))
        // The account already holds a TV on the server.
        val repository = AccountDataRepository()
        // Signing in before upsertDevice means the TV is stored under this signed-in account.
        runBlocking {
            GoogleAuthManager(rule.activity).signInWithGoogle()
            repository.upsertDevice(PairedDevice("Den", "127.0.0.7", "tok"))
        }
        // Signing out returns the screen to its SignedOut start, so the click below performs a
        // second, real sign-in.
        FirebaseAuth.getInstance().signOut()

        rule.onNodeWithText("Sign in with Google").performClick()
        // Sign-in runs asynchronously, so the test waits up to 5 s for the route to reach
        // "remote".
        rule.waitUntil(5000) { route() == "remote" }
        // The cast fails the test if the state is anything other than SignedInUser.
        val user = accountState.value as SignedInUser
        assertEquals(user.uid, FirebaseAuth.getInstance().currentUser?.uid)

        val controller = mutableStateOf<FireTvController?>(null)
        val devices = mutableStateOf(emptyList<PairedDevice>())
        val failed = mutableStateOf(false)
        runBlocking {
            // Passes true and this runBlocking scope; only devices, controller and failed are
            // checked afterwards.
            syncAccountData(true, this, repository, controller, mutableStateOf(emptyList<FireTvAppEntry>()),
                mutableStateOf(true), failed, devices)
        }
        // The TV stored before sign-out comes back after signing in again, so the data follows the
        // account.
        assertEquals(listOf(PairedDevice("Den", "127.0.0.7", "tok")), devices.value)
        // With one stored TV, the controller is built for that TV's address.
        assertEquals("127.0.0.7", controller.value?.host)
        assertEquals(false, failed.value)
    }

    @Test
    fun failedSignInShowsTheMessageAndStaysOnAuth() {
        // No Google account on the device.
        rule.onNodeWithText("Sign in with Google").performClick()
        // The message appears because no account was added; the escapes must match its dash and
        // ellipsis exactly.
        rule.onNodeWithText("No Google account found on this device \u2014 opening account setup\u2026").assertExists()
        assertEquals("auth", route())
        assertEquals(SignedOut, accountState.value)
    }

    @Test
    fun guestOpensTheScanScreenSignedOut() {
        // The guest path should navigate without signing in at all.
        rule.onNodeWithText("Continue as guest").performClick()
        rule.waitForIdle()
        assertEquals("device_scan", route())
        assertEquals(SignedOut, accountState.value)
        // No Firebase user exists, so guest mode created no anonymous session.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}

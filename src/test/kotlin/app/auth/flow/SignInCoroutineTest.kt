/*
 * Tests SignInCoroutine and SignOutAction against a local AccountServer. Separate SignInCoroutine
 * constructor overloads are used here for sign-in, for account deletion and for refreshing account
 * data. Each instance is run with invoke(null) inside runBlocking, and the test then inspects the
 * shared MutableState holders (errorMessage, busy, the account state and the lists) along with the
 * nav controller. navAtRemote gives a NavHostController that starts at "remote", so a move to
 * "auth" can be seen. The server is stopped and Firebase signed out after each test.
 */
package app.auth.flow

import accountserver.AccountServer
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.auth.SignedInUser
import app.auth.SignedOut
import app.firetv.data.AccountDataRepository
import com.google.firebase.auth.FirebaseAuth
import app.firetv.remote.SignOutAction
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class SignInCoroutineTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * lazy defers construction until first use, which comes after setUp has run.
     */
    private val authManager by lazy { GoogleAuthManager(context) }
    private val repository = AccountDataRepository()
    private val errorMessage = mutableStateOf<String?>(null)
    /**
     * Starts as true, so a false value at the end shows that the action reset it.
     */
    private val busy = mutableStateOf(true)
    private lateinit var server: AccountServer

    @Before
    fun setUp() {
        // No platform credential service, so androidx.credentials asks the provider the manifest names.
        ShadowServiceManager.setServiceAvailability("credential", false)
        server = AccountServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    private fun signIn(): SignedInUser = runBlocking {
        shadowOf(AccountManager.get(context)).addAccount(Account("ann@example.com", "com.google"))
        var user: SignedInUser? = null
        // The success callback stores the user. The !! then fails the test if sign-in never called
        // it.
        SignInCoroutine({ authManager.signInWithGoogle() }, { user = it }, context, { emptyList() },
            errorMessage, mutableStateOf(emptyList()), busy).invoke(null)
        user!!
    }

    private fun navAtRemote() = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        // Both destinations draw nothing; the tests read only the current route.
        graph = createGraph(startDestination = "remote") { composable("remote") {}; composable("auth") {} }
    }

    private fun deleteAccount(accountState: androidx.compose.runtime.MutableState<Any?>): NavHostController {
        val nav = navAtRemote()
        runBlocking {
            SignInCoroutine(repository, authManager, nav, mutableStateOf<FireTvController?>(null), accountState,
                errorMessage, busy).invoke(null)
        }
        return nav
    }

    @Test
    fun signInWithNoGoogleAccountShowsTheAccountSetupMessage() = runBlocking {
        // A real Activity is used so the intent it starts can be read back from its shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // No Google account is added in this test, and the success callback throws, so reaching it
        // would fail the test.
        SignInCoroutine({ authManager.signInWithGoogle() }, { error("signed in") }, activity, { emptyList() },
            errorMessage, mutableStateOf(emptyList()), busy).invoke(null)
        assertEquals("No Google account found on this device \u2014 opening account setup\u2026", errorMessage.value)
        // Expects the device's add-account settings screen to have been started.
        assertEquals("android.settings.ADD_ACCOUNT_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        assertFalse(busy.value)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun signOutClearsTheListsAndOpensAuth() {
        val user = signIn()
        val account = mutableStateOf<AccountState>(user)
        val controller = mutableStateOf<FireTvController?>(FireTvController("127.0.0.7"))
        val devices = mutableStateOf(listOf(PairedDevice("Den", "127.0.0.7", "tok")))
        val apps = mutableStateOf(listOf(FireTvAppEntry("Plex", "com.plexapp.android")))
        val nav = navAtRemote()
        // Takes no argument, unlike the SignInCoroutine instances.
        SignOutAction(authManager, nav, account, controller, devices, apps).invoke()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(SignedOut, account.value)
        assertNull(controller.value)
        assertTrue(devices.value.isEmpty() && apps.value.isEmpty())
        // Sign-out clears the Firebase user, the account state, the controller and both lists, and
        // then navigates to "auth".
        assertEquals("auth", nav.currentDestination?.route)
    }

    @Test
    fun deleteAccountRemovesTheDataSignsOutAndOpensAuth() {
        val user = signIn()
        runBlocking { repository.upsertDevice(PairedDevice("Den", "127.0.0.7", "tok")) }
        // A non-null snapshot proves the user has stored data before deletion. The null snapshot
        // after deletion shows that the data was removed on the server.
        assertNotNull(server.snapshot(user.uid))
        val accountState = mutableStateOf<Any?>(user)
        val nav = deleteAccount(accountState)
        assertNull(server.snapshot(user.uid))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(SignedOut, accountState.value)
        assertEquals("auth", nav.currentDestination?.route)
        assertNull(errorMessage.value)
    }

    @Test
    fun deleteAccountWithTheServerDownShowsTheErrorAndStaysSignedIn() {
        val user = signIn()
        // Stopping the server after sign-in leaves Firebase with a current user, which is checked
        // again after the failed deletion.
        server.stop()
        val accountState = mutableStateOf<Any?>(user)
        deleteAccount(accountState)
        assertTrue(errorMessage.value!!.startsWith("Couldn't reach the server"))
        assertEquals(user.uid, FirebaseAuth.getInstance().currentUser?.uid)
        // The state still holds the same signed-in user object.
        assertEquals(user, accountState.value as AccountState)
        assertFalse(busy.value)
    }

    @Test
    fun refreshWithTheServerDownReportsFailure() = runBlocking {
        signIn()
        server.stop()
        val loading = mutableStateOf(false)
        val failed = mutableStateOf(false)
        // This overload takes the loading and failed flags, the device and app lists, and the
        // controller state.
        SignInCoroutine(repository, loading, failed, mutableStateOf(emptyList<PairedDevice>()),
            mutableStateOf(emptyList<Any?>()), mutableStateOf<FireTvController?>(null)).invoke(null)
        // Failure sets failed and clears loading.
        assertTrue(failed.value)
        assertFalse(loading.value)
    }
}

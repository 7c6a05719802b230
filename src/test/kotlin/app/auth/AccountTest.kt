/*
 * Tests Google sign-in and per-account data against a local AccountServer under Robolectric.
 * signIn leaves a single Google account on the device and signs in through GoogleAuthManager. The
 * tests then write and read devices and custom apps through AccountDataRepository. They check that
 * loaded data belongs only to the current user and that loading fails once the server is gone.
 * Each test stops the server and signs Firebase out afterwards, so no user or server state carries
 * over.
 */
package app.auth

import accountserver.AccountServer
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.firetv.data.AccountDataRepository
import com.google.firebase.auth.FirebaseAuth
import firetv.PairedDevice
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: AccountServer

    @Before
    fun startServer() {
        // No platform credential service, so androidx.credentials asks the provider the manifest names.
        ShadowServiceManager.setServiceAvailability("credential", false)
        server = AccountServer().start()
    }

    @After
    fun stopServer() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
    }

    private fun signIn(email: String): SignedInUser {
        // Clearing first leaves exactly one Google account, so a second signIn picks the new
        // address rather than the earlier one.
        shadowOf(AccountManager.get(context)).removeAllAccounts()
        shadowOf(AccountManager.get(context)).addAccount(Account(email, "com.google"))
        return runBlocking { GoogleAuthManager(context).signInWithGoogle() }
    }

    @Test
    fun signInGivesTheDeviceAccountsUserAndLoadsOnlyTheirData() = runBlocking {
        val ann = signIn("ann@example.com")
        // The test expects the display name to be the part of the address before "@".
        assertEquals("ann", ann.displayName)
        assertEquals(ann.uid, FirebaseAuth.getInstance().currentUser?.uid)
        // One repository instance is used for both users. The load after the switch shows that it
        // reads the user who is signed in at call time.
        val repository = AccountDataRepository()
        repository.upsertDevice(PairedDevice("Living Room", "127.0.0.5", "tok"))
        assertTrue(repository.addCustomApp("Plex", "com.plexapp.android").isSuccess)

        val data = repository.loadAccountData()
        assertEquals(listOf(PairedDevice("Living Room", "127.0.0.5", "tok")), data.pairedDevices)
        assertEquals(listOf("com.plexapp.android"), data.customApps.map { it.packageId })

        signIn("bob@example.com")
        val bobs = repository.loadAccountData()
        // Bob sees neither the device nor the app that Ann stored.
        assertTrue(bobs.pairedDevices.isEmpty() && bobs.customApps.isEmpty())
    }

    @Test
    fun loadAccountDataFailsWhenTheServerCannotBeReached() = runBlocking {
        signIn("ann@example.com")
        server.stop()
        // runCatching is needed because a failed load throws rather than returning empty data.
        assertTrue(runCatching { AccountDataRepository().loadAccountData() }.isFailure)
    }
}

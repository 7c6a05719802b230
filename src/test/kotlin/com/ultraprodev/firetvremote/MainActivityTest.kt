package com.ultraprodev.firetvremote

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import accountserver.AccountServer
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.auth.GoogleAuthManager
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
    val rule = createAndroidComposeRule<MainActivity>()

    /** The account is settled before the launcher Activity starts: signed in for the tests named so. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            server = AccountServer().start()
            FirebaseAuth.getInstance().signOut()
            if (description.methodName.startsWith("signedIn")) {
                val app = ApplicationProvider.getApplicationContext<Application>()
                ShadowServiceManager.setServiceAvailability("credential", false)
                shadowOf(AccountManager.get(app)).addAccount(Account("ann@example.com", "com.google"))
                runBlocking { GoogleAuthManager(app).signInWithGoogle() }
            }
        }

        override fun finished(description: Description) = server.stop()
    }).around(rule)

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
}

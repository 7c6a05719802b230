/*
 * Checks that an uncaught exception reaches the app's CrashHandler, which writes the throwable to
 * crash_log.txt in the external files directory and starts CrashActivity, and that this activity
 * then shows the log. The handler ends the process with exitProcess(1), so the test installs a
 * SecurityManager that turns that exit into a SecurityException and removes it in a finally block.
 * The empty compose rule then finds the text of the separately built crash activity.
 */
package app.firetv.remote

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.ultraprodev.firetvremote.CrashActivity
import com.ultraprodev.firetvremote.FireTvRemoteApp
import java.io.File
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun uncaughtExceptionWritesTheLogAndOpensTheCrashScreen() {
        val app = ApplicationProvider.getApplicationContext<FireTvRemoteApp>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Application startup already made a CrashHandler the default handler; the test only
        // checks its type.
        assertTrue(handler is CrashHandler)
        // The handler ends the process with exitProcess(1); the test keeps its JVM.
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is allowed, so only the exit call is stopped.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // runCatching swallows the SecurityException raised at the exit, after the log and the
            // activity start have happened.
            runCatching { handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom on main")) }
        } finally {
            // Cleared in finally so later code in the same JVM runs without this manager.
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
        }
        val log = File(app.getExternalFilesDir(null), "crash_log.txt").readText()
        assertTrue(log.contains("IllegalStateException: boom on main"))

        // Takes the intent that the handler started from the shadow application.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, intent.component!!.className)
        // Builds the crash activity from that same intent, so it opens as the handler launched it.
        Robolectric.buildActivity(CrashActivity::class.java, intent).setup()
        rule.onNodeWithText("App crashed. Screenshot this and send it back:").assertExists()
        // The whole log must appear as a single text node.
        rule.onNodeWithText(log).assertExists()
    }
}

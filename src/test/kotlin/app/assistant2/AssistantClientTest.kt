/*
 * Tests AssistantClient against a local AssistantService with a daily limit of 2, whose URL
 * reaches the client through the assistant.url system property. Each test builds a client with a
 * lambda that returns the user id, or null for a signed-out user. The tests cover a request turned
 * into app commands, the quota counting up, unsupported and limit-reached replies, signed-out use
 * and a stopped service.
 */
package app.assistant2

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.assistant.AssistantService

@RunWith(RobolectricTestRunner::class)
class AssistantClientTest {
    /**
     * Starts the service and sets the property when the test instance is built, so both are ready
     * before any test body creates a client.
     */
    private val service = AssistantService(dailyLimit = 2).start().also { System.setProperty("assistant.url", it.url) }
    private val apps = listOf(AppInfo("Netflix", "com.netflix.ninja"), AppInfo("YouTube", "com.amazon.firetv.youtube"))

    @After
    fun stop() {
        service.stop()
        System.clearProperty("assistant.url")
    }

    @Test
    fun repliesRunAsCommandsAndTheQuotaCountsDownToTheLimit() = runBlocking {
        val client = AssistantClient { "user-a" }
        assertEquals(Quota(2, 0), client.loadQuota())
        val success = client.ask("Open Netflix and search stranger things", apps) as SuccessResult
        assertEquals(listOf(AssistantCommand.LaunchApp("com.netflix.ninja"), AssistantCommand.Text("stranger things")), success.commands)
        assertEquals(Quota(2, 1), success.quota)
        // An unsupported request still uses quota (1 to 2 of 2). The next ask therefore meets the
        // limit, and the loaded quota stays at 2 of 2.
        assertEquals(UnsupportedResult(Quota(2, 2)), client.ask("order a pizza", apps))
        assertEquals(LimitReachedResult, client.ask("go home", apps))
        assertEquals(Quota(2, 2), client.loadQuota())
    }

    @Test
    fun signedOutIsUnauthorizedAndHasNoQuota() = runBlocking {
        val client = AssistantClient { null }
        assertTrue(client.ask("go home", apps) is UnauthorizedResult)
        assertNull(client.loadQuota())
    }

    @Test
    fun anUnreachableServiceIsAnError() = runBlocking {
        val client = AssistantClient { "user-a" }
        // Stopped before ask, so the request cannot connect. The @After method stops the service
        // again.
        service.stop()
        assertTrue(client.ask("go home", apps) is ErrorResult)
    }
}

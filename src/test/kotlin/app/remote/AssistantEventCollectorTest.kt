/*
 * Sends final speech results into AssistantEventCollector and checks what reaches a local TV stub
 * and the shared Compose state. The assistant stub allows two requests a day. Its URL and the TV
 * stub's ports are published through system properties before FireTvController is built. The
 * controller is paired by displaying and verifying the stub's PIN, and the request log is then
 * cleared, so each test sees only the requests the collector makes. The callbacks add opened app
 * ids and error messages to plain lists, and stop() closes both stubs.
 */
package app.remote

import androidx.compose.runtime.mutableStateOf
import app.assistant2.AssistantClient
import app.assistant2.FinalResultEvent
import app.assistant2.Quota
import firetv.AppCatalog
import firetv.FireTvAppEntry
import firetv.FireTvController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.assistant.AssistantService
import tv.TvRemoteService

@RunWith(RobolectricTestRunner::class)
class AssistantEventCollectorTest {
    /**
     * A limit of two means the second test's third request is refused.
     */
    private val assistant = AssistantService(dailyLimit = 2).start().also { System.setProperty("assistant.url", it.url) }
    private val tv = TvRemoteService(apiPort = 0, dialPort = 0).also {
        System.setProperty("firetv.api.port", it.apiPort.toString())
        System.setProperty("firetv.dial.port", it.dialPort.toString())
    }
    private val controller = runBlocking {
        // shownPin is set only after displayPin; verifyPin completes pairing before the log is
        // cleared.
        FireTvController("127.0.0.1").apply { displayPin(); verifyPin(tv.shownPin!!); tv.received.clear() }
    }
    private val status = mutableStateOf<String?>(null)
    private val processing = mutableStateOf(false)
    private val quota = mutableStateOf(Quota(0, 0))
    private val limitReached = mutableStateOf(false)
    private val dialog = mutableStateOf<Any?>(null)
    private val opened = mutableListOf<String>()
    private val errors = mutableListOf<String>()

    @After
    fun stop() {
        assistant.stop()
        tv.close()
        System.clearProperty("assistant.url")
    }

    /**
     * Uses the full AppCatalog unless a test passes its own catalogue, as the refusal test does.
     */
    private fun collector(client: AssistantClient, apps: List<FireTvAppEntry> = AppCatalog.apps) = AssistantEventCollector(
        apps, client, status, mutableStateOf(true), processing, quota, limitReached, controller, { opened += it }, { errors += it }, dialog,
    )

    @Test
    fun theFinalTextRunsTheRepliedCommandsOnTheTvAndTheQuotaCountsDown() = runBlocking {
        // Prime Video opens through its fallback id on this TV.
        collector(AssistantClient { "ann" }).emit(FinalResultEvent("open prime video, type cats then go home"))
        // The two app requests come before the typing and the home key, in this order.
        assertEquals(listOf("POST /v1/FireTV/app/com.amazon.firebat", "POST /v1/FireTV/app/com.amazon.amazonvideo.livingroom"), tv.received.take(2))
        assertEquals("cats", tv.typed.toString())
        assertEquals("POST /v1/FireTV/key/home", tv.received.last())
        assertEquals(listOf("com.amazon.firebat"), opened)
        // After one request against a daily limit of two, the quota reads Quota(2, 1).
        assertEquals(Quota(2, 1), quota.value)
        // The status joins one label per command with ", ".
        assertEquals("Opening Prime Video, Typing \u201ccats\u201d, Pressing home", status.value)
        // Neither flag stays set after a successful request under the limit.
        assertFalse(processing.value || limitReached.value)
    }

    @Test
    fun anUnsupportedRequestOpensItsDialogAndTheLimitOpensTheLimitDialog() = runBlocking {
        val collector = collector(AssistantClient { "ann" })
        // The unsupported request still uses one of the two daily requests.
        collector.emit(FinalResultEvent("order a pizza"))
        assertEquals(UnsupportedCommand("order a pizza"), dialog.value)
        collector.emit(FinalResultEvent("go home"))
        // The second request reaches the limit of two, so the flag is set while its home key is
        // still sent.
        assertTrue(limitReached.value)
        collector.emit(FinalResultEvent("go home"))
        // The third request is refused before any TV call, so exactly one home key press is
        // logged.
        assertEquals(QuotaExhausted, dialog.value)
        assertEquals(listOf("POST /v1/FireTV/key/home"), tv.received)
    }

    @Test
    fun anAppTheTvRefusesIsReportedAndProcessingEndsWhenTheCallFails() = runBlocking {
        // The stub does not accept this app id, so the open fails: one error is reported and
        // nothing counts as opened.
        collector(AssistantClient { "ann" }, listOf(FireTvAppEntry("Nowhere", "com.example.none"))).emit(FinalResultEvent("open nowhere"))
        assertEquals(1, errors.size)
        assertTrue(opened.isEmpty())
        // A client whose call throws makes emit throw too, and processing must still end up false
        // afterwards.
        val failing = collector(AssistantClient { throw IllegalStateException("token refresh failed") })
        assertTrue(runCatching { failing.emit(FinalResultEvent("go home")) }.isFailure)
        assertFalse(processing.value)
    }
}

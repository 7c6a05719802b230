package app.discovery

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.remote.startScan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.SsdpResponder
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    private val discoverer = DeviceDiscoverer(ApplicationProvider.getApplicationContext())
    private val scope = CoroutineScope(Dispatchers.Default)
    private val found = mutableStateOf<List<DiscoveredDevice>>(emptyList())
    private val busy = mutableStateOf(false)
    private val status = mutableStateOf<String?>(null)
    private val error = mutableStateOf<String?>(null)

    /**
     * Both properties are set before each scan starts and are cleared in tearDown.
     */
    private fun searchAt(port: Int) {
        System.setProperty("firetv.ssdp.address", "127.0.0.1")
        System.setProperty("firetv.ssdp.port", port.toString())
    }

    /**
     * Polls every 50 ms until done is true or the time runs out. It does not fail on timeout; the
     * asserts that follow report the failure.
     */
    private fun waitFor(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    /** Runs the search loop against [tv] and returns its events up to the first one of type [T]. */
    private inline fun <reified T : DiscoveryEvent> eventsUntil(tv: SsdpResponder): List<DiscoveryEvent> = runBlocking {
        searchAt(tv.ssdpPort)
        // Unlimited, so searchLoop never suspends on a send while the test is reading.
        val channel = Channel<DiscoveryEvent>(Channel.UNLIMITED)
        val job = scope.launch {
            // A 200 ms timeout means a receive never blocks for longer than that.
            DatagramSocket().use { it.soTimeout = 200; searchLoop(it, channel, ConcurrentHashMap(), discoverer) }
        }
        val events = mutableListOf<DiscoveryEvent>()
        // Throws after 10 s if the awaited event never arrives, which fails the test.
        withTimeout(10_000) {
            for (event in channel) {
                events += event
                // The reified T makes the type check possible at run time, so the returned list
                // ends with the first event of that type.
                if (event is T) break
            }
        }
        // Stops the search loop. use closes the socket when the coroutine ends.
        job.cancel()
        events
    }

    @After
    fun tearDown() {
        scope.cancel()
        System.clearProperty("firetv.ssdp.address")
        System.clearProperty("firetv.ssdp.port")
    }

    @Test
    fun scanListsTheTvByNameAndAddress() {
        SsdpResponder("Living Room + 100% TV").use { tv ->
            searchAt(tv.ssdpPort)
            startScan(scope, found, busy, status, error, discoverer)
            assertTrue(busy.value)
            waitFor(10_000) { found.value.isNotEmpty() }
            // The expected device keeps the responder's name exactly, including the "+" and "%".
            assertEquals(listOf(DiscoveredDevice("Living Room + 100% TV", "127.0.0.1", tv.location)), found.value)
            assertEquals(null, error.value)
        }
    }

    @Test
    fun descriptionWithoutTheMarkerIsRejected() {
        // A description with manufacturer Acme and model P100 should produce only a DeviceRejected
        // event, never a DeviceFound.
        SsdpResponder("Office Printer", manufacturer = "Acme", modelName = "P100").use { tv ->
            val events = eventsUntil<DeviceRejected>(tv)
            assertEquals(tv.location, (events.last() as DeviceRejected).locationUrl)
            assertTrue(events.none { it is DeviceFound })
        }
    }

    @Test
    fun descriptionThatCannotBeFetchedIsReported() {
        // Binds a free port and releases it at once, so nothing is listening there and fetching
        // the description fails to connect.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        SsdpResponder("Den", location = "http://127.0.0.1:$closedPort/dd.xml").use { tv ->
            val failed = eventsUntil<FetchFailed>(tv).last() as FetchFailed
            // The reason also serves as the assertion message, so a failure shows what the fetch
            // actually reported.
            assertTrue(failed.reason, failed.reason.startsWith("ConnectException"))
        }
    }

    @Test
    fun noReplyEndsTheSearchWithAMessage() {
        // A port that takes the searches and never answers.
        DatagramSocket(0, InetAddress.getByName("127.0.0.1")).use { silent ->
            searchAt(silent.localPort)
            startScan(scope, found, busy, status, error, discoverer)
            // The long wait gives the search time to give up. Checking busy afterwards confirms
            // the search ended rather than the wait timing out.
            waitFor(20_000) { !busy.value }
            assertFalse(busy.value)
            assertTrue(found.value.isEmpty())
            assertTrue(error.value!!.startsWith("No Fire TV found"))
        }
    }
}

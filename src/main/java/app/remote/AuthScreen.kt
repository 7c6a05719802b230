@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.runtime.MutableState
import app.discovery.DeviceDiscoverer
import app.discovery.DeviceFound
import app.discovery.DiscoveredDevice
import app.discovery.DiscoveryEvent
import app.discovery.FetchingDescription
import app.discovery.SearchFinished
import app.discovery.SearchSendFailed
import app.discovery.Searching
import app.discovery.searchLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.net.DatagramSocket
import java.util.concurrent.ConcurrentHashMap

/**
 * Searches the LAN for Fire TVs and shows the search in the four states: the TVs found so far,
 * whether a search runs, a progress line and the message shown when the search ends empty.
 * A call while a search runs is ignored.
 */
fun startScan(
    scope: CoroutineScope,
    foundHosts: MutableState<List<DiscoveredDevice>>,
    isBusy: MutableState<Boolean>,
    statusText: MutableState<String?>,
    errorText: MutableState<String?>,
    discoverer: DeviceDiscoverer,
) {
    if (isBusy.value) return
    isBusy.value = true
    foundHosts.value = emptyList()
    errorText.value = null
    statusText.value = "Searching for Fire TVs\u2026"
    val events = Channel<DiscoveryEvent>(Channel.UNLIMITED)
    // The search blocks on the socket and the description requests, so it runs on the IO pool;
    // the states are written where the events are read, in the caller's scope.
    scope.launch(Dispatchers.IO) {
        // Without the lock, Wi-Fi drivers may drop the multicast replies.
        val wifi = discoverer.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val lock = wifi.createMulticastLock("device_scan")
        lock.setReferenceCounted(false)
        lock.acquire()
        try {
            DatagramSocket().use { socket ->
                // The timeout lets the loop resend and see its deadline while nothing answers.
                socket.soTimeout = 1_000
                searchLoop(socket, events, ConcurrentHashMap(), discoverer)
            }
        } catch (e: Exception) {
            events.trySend(SearchSendFailed("${e.javaClass.simpleName}: ${e.message}"))
            events.trySend(SearchFinished)
            events.close()
        } finally {
            lock.release()
        }
    }
    scope.launch {
        var lastError: String? = null
        try {
            for (event in events) {
                when (event) {
                    is Searching -> statusText.value = "Searching for Fire TVs\u2026 (${event.attempt})"
                    is FetchingDescription -> statusText.value = "Checking ${event.locationUrl}"
                    is DeviceFound -> if (foundHosts.value.none { it.ipAddress == event.device.ipAddress }) {
                        foundHosts.value = foundHosts.value + event.device
                    }
                    is SearchSendFailed -> lastError = event.reason
                    is SearchFinished -> {
                        statusText.value = null
                        if (foundHosts.value.isEmpty()) {
                            errorText.value = if (lastError == null) {
                                "No Fire TV found. Make sure it is on and on the same Wi-Fi network."
                            } else {
                                "No Fire TV found ($lastError)."
                            }
                        }
                    }
                    else -> Unit
                }
            }
        } finally {
            isBusy.value = false
        }
    }
}

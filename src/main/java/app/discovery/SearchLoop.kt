/*
 * Streams the search's progress as DiscoveryEvents on a channel and closes the channel when done.
 * One loop alternates sending and receiving: a send goes out once nextSend has passed, and
 * otherwise the pass blocks in receive. Replies carrying a LOCATION header pass through the shared
 * seenLocations map, so each location is fetched only once, inline.
 */
package app.discovery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

// Repeats an SSDP M-SEARCH for DIAL devices every 3 s for 15 s and fetches the
// description of each location seen for the first time.
internal suspend fun CoroutineScope.searchLoop(
    socket: DatagramSocket,
    channel: SendChannel<DiscoveryEvent>,
    seenLocations: ConcurrentHashMap<String, Boolean>,
    discoverer: DeviceDiscoverer
) {
    val msg = (
            "M-SEARCH * HTTP/1.1\r\n" +
                    "HOST: 239.255.255.250:1900\r\n" +
                    "MAN: \"ssdp:discover\"\r\n" +
                    "MX: 3\r\n" +
                    "ST: urn:dial-multiscreen-org:service:dial:1\r\n" +
                    "\r\n"
            ).toByteArray(Charsets.UTF_8)
    // The group and port are settings (system properties), so tests and runs can point the
    // search at this machine.
    val group = InetAddress.getByName(System.getProperty("firetv.ssdp.address", "239.255.255.250"))
    // A non-numeric port property throws NumberFormatException before any send.
    val port = System.getProperty("firetv.ssdp.port", "1900").toInt()
    var endTime = System.currentTimeMillis() + 15_000L
    val buf = ByteArray(2048)
    var attempt: Int = 0
    // Zero makes the first pass send at once. Sends then sit at least 3 s apart, so the 15 s
    // window allows at most five, at 0, 3, 6, 9 and 12 s.
    var nextSend: Long = 0
    while (isActive && System.currentTimeMillis() < endTime) {
        if (System.currentTimeMillis() >= nextSend) {
            try {
                socket.send(DatagramPacket(msg, msg.size, group, port))
                attempt += 1
                // trySend never suspends; an event the channel cannot take is dropped.
                channel.trySend(Searching(attempt))
            } catch (e: Exception) {
                channel.trySend(SearchSendFailed("${e.javaClass.simpleName}: ${e.message}"))
            }
            // Set after the try, so a failed send also waits 3 s before retrying; attempt counts
            // successful sends only.
            nextSend = System.currentTimeMillis() + 3000
        }
        try {
            val pkt = DatagramPacket(buf, buf.size)
            socket.receive(pkt)
            // Decodes only pkt.length bytes, so leftovers from an earlier, longer reply in the
            // shared buffer are ignored. Replies over 2048 bytes are cut off.
            val resp = String(pkt.data, 0, pkt.length, Charsets.UTF_8)
            val from = pkt.address.hostAddress ?: "unknown"
            channel.trySend(ResponseReceived(from))

            // Case-insensitive; the capture stops at the first whitespace, so the trailing CRLF is
            // excluded.
            val matcher = Pattern.compile("(?i)LOCATION:\\s*(\\S+)").matcher(resp)
            if (matcher.find()) {
                val loc = matcher.group(1)!!
                // putIfAbsent returns null only on the first sighting, so later repeats are
                // ignored, even after a failed fetch.
                if (seenLocations.putIfAbsent(loc, true) == null) {
                    channel.trySend(FetchingDescription(loc))
                    discoverer.fetchDescription(loc, { device ->
                        channel.trySend(DeviceFound(device))
                    }, { reason ->
                        channel.trySend(DeviceRejected(loc, reason))
                    }, { reason ->
                        channel.trySend(FetchFailed(loc, reason))
                    })
                }
            } else {
                channel.trySend(ResponseMissingLocation(from))
            }
        } catch (e: SocketTimeoutException) {
            // Normal - keep looping
        } catch (e: Exception) {
            channel.trySend(SearchSendFailed("Response handling error: ${e.javaClass.simpleName}: ${e.message}"))
        }
    }

    // Sent before close, so collectors see SearchFinished last, including when cancellation ends
    // the loop.
    channel.trySend(SearchFinished)
    channel.close()
}

// Stand-in for a Fire TV's SSDP side on this machine: it listens for the app's M-SEARCH on a UDP port of
// 127.0.0.1 (point the app's settings firetv.ssdp.address and firetv.ssdp.port at it), answers each DIAL
// search by unicast with a LOCATION, and serves the device description document at that LOCATION over
// HTTP on 127.0.0.1 with the given friendly name. It records the searches it answered. A location may be
// given instead of the served one (for a TV whose description cannot be fetched).
package tv

import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class SsdpResponder(
    val friendlyName: String,
    private val manufacturer: String = "Amazon",
    private val modelName: String = "AFTMM",
    ssdpPort: Int = 0,
    location: String? = null,
) : AutoCloseable {
    private val loopback = InetAddress.getByName("127.0.0.1")
    private val socket = DatagramSocket(InetSocketAddress(loopback, ssdpPort))
    private val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
    private val uuid = UUID.nameUUIDFromBytes(friendlyName.toByteArray()).toString()

    /** The UDP port the searches go to. */
    val ssdpPort: Int get() = socket.localPort

    /** Where the description document is, as the replies name it. */
    val location: String = location ?: "http://127.0.0.1:${http.address.port}/dd.xml"

    /** Each search answered, as "address:port" of its sender. */
    val searches = CopyOnWriteArrayList<String>()

    init {
        http.createContext("/dd.xml") { exchange ->
            val body = description().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "text/xml; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        Thread(::answerSearches, "ssdp-responder").apply { isDaemon = true }.start()
    }

    private fun answerSearches() {
        val buf = ByteArray(2048)
        while (!socket.isClosed) {
            val packet = DatagramPacket(buf, buf.size)
            try {
                socket.receive(packet)
            } catch (e: SocketException) {
                return
            }
            val request = String(packet.data, 0, packet.length, Charsets.UTF_8)
            val st = Regex("(?im)^ST:\\s*(\\S+)").find(request)?.groupValues?.get(1)
            if (!request.startsWith("M-SEARCH") || (st != DIAL && st != "ssdp:all")) continue
            searches.add("${packet.address.hostAddress}:${packet.port}")
            val reply = ("HTTP/1.1 200 OK\r\n" +
                    "CACHE-CONTROL: max-age=1800\r\n" +
                    "EXT:\r\n" +
                    "LOCATION: $location\r\n" +
                    "SERVER: Linux/4.9 UPnP/1.0 stand-in/1.0\r\n" +
                    "ST: $DIAL\r\n" +
                    "USN: uuid:$uuid::$DIAL\r\n" +
                    "\r\n").toByteArray(Charsets.UTF_8)
            socket.send(DatagramPacket(reply, reply.size, packet.socketAddress))
        }
    }

    private fun description(): String = """<?xml version="1.0" encoding="utf-8"?>
<root xmlns="urn:schemas-upnp-org:device-1-0">
<specVersion><major>1</major><minor>0</minor></specVersion>
<device>
<deviceType>urn:schemas-upnp-org:device:tvdevice:1</deviceType>
<friendlyName>${escape(friendlyName)}</friendlyName>
<manufacturer>${escape(manufacturer)}</manufacturer>
<modelName>${escape(modelName)}</modelName>
<UDN>uuid:$uuid</UDN>
</device>
</root>
"""

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    override fun close() {
        socket.close()
        http.stop(0)
    }

    companion object {
        private const val DIAL = "urn:dial-multiscreen-org:service:dial:1"
    }
}

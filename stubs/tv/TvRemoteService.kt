// Stand-in for a Fire TV's remote-control side on this machine (127.0.0.1): the DIAL launch
// (POST /apps/FireTVRemote over HTTP on the DIAL port, setting firetv.dial.port, default 8009) that
// starts its remote service, and that service's HTTPS API under /v1/FireTV/ (setting
// firetv.api.port, default 8080) with a self-signed certificate made at start. It checks X-Api-Key
// and X-Client-Token, shows (generates) a PIN and answers its verify with a client token, and keeps a
// TV's state: volume, on-screen keyboard, typed text, the app in front, asleep or awake. App ids not
// installed are refused with 404, unknown keys with 400 and unknown actions with 404. Everything it
// was sent is recorded in [received] so a run or test can show it.
package tv

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONObject

class TvRemoteService(
    private val apiKey: String = System.getProperty("firetv.api.key", "fire-tv-remote"),
    apiPort: Int = Integer.getInteger("firetv.api.port", 8080),
    dialPort: Int = Integer.getInteger("firetv.dial.port", 8009),
    /** Package ids the TV has installed; others are refused with 404. */
    val installedApps: Set<String> = setOf(
            "com.amazon.tv.settings.v2", "com.netflix.ninja", "com.amazon.amazonvideo.livingroom",
            "com.amazon.firetv.youtube", "com.disney.disneyplus", "org.xbmc.kodi"),
    /** Whether the remote service runs before any DIAL launch. */
    running: Boolean = true,
) : AutoCloseable {
    private val dial = HttpServer.create(InetSocketAddress("127.0.0.1", dialPort), 0)
    private var api: HttpsServer? = null
    private var apiPortInUse = apiPort

    /** Each request as "METHOD path" and its body when it had one, in the order they came. */
    val received = CopyOnWriteArrayList<String>()
    val tokens = mutableSetOf<String>()
    var shownPin: String? = null; private set
    var volume = 12; private set
    var keyboardShown = false
    val typed = StringBuilder()
    var foregroundApp: String? = null; private set
    var asleep = false; private set

    val dialPort: Int get() = dial.address.port
    val apiPort: Int get() = apiPortInUse

    init {
        dial.createContext("/apps/FireTVRemote") { exchange ->
            record(exchange, "")
            if (exchange.requestMethod != "POST") return@createContext reply(exchange, 405, null)
            startService()
            asleep = false
            reply(exchange, 201, null)
        }
        dial.start()
        if (running) startService()
    }

    /** Starts the HTTPS API (as the DIAL launch does); the port stays the same across restarts. */
    @Synchronized
    fun startService() {
        if (api != null) return
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", apiPortInUse), 0)
        server.httpsConfigurator = HttpsConfigurator(sslContext)
        server.createContext("/v1/FireTV/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
        apiPortInUse = server.address.port
        api = server
    }

    /**
     * Stops the HTTPS API, so connections are refused until the next DIAL launch. The server is
     * stopped outside the lock, since stopping waits for a handler that may be waiting for it.
     */
    fun stopService() {
        val server = synchronized(this) { api.also { api = null } }
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.reader().readText()
        record(exchange, body)
        val path = exchange.requestURI.path.removePrefix("/v1/FireTV/")
        if (exchange.requestHeaders.getFirst("X-Api-Key") != apiKey) return reply(exchange, 401, null)
        val post = exchange.requestMethod == "POST"
        when {
            post && path == "pin/display" -> {
                shownPin = "%04d".format((0..9999).random())
                return reply(exchange, 200, JSONObject().put("description", "OK"))
            }
            post && path == "pin/verify" -> {
                val pin = runCatching { JSONObject(body).getString("pin") }.getOrNull()
                if (pin == null || pin != shownPin) return reply(exchange, 400, JSONObject().put("description", "wrong PIN"))
                shownPin = null
                val token = UUID.randomUUID().toString()
                tokens.add(token)
                return reply(exchange, 200, JSONObject().put("clientToken", token))
            }
        }
        if (exchange.requestHeaders.getFirst("X-Client-Token").orEmpty() !in tokens) return reply(exchange, 403, null)
        val code = when {
            !post && path == "status" -> return reply(exchange, 200, JSONObject().put("asleep", asleep))
            !post && path == "keyboard" ->
                return reply(exchange, 200, JSONObject().put("state", if (keyboardShown) "shown" else "hidden"))
            post && path.startsWith("key/") -> key(path.removePrefix("key/"))
            post && path.startsWith("action/") -> action(path.removePrefix("action/"))
            post && path == "text" -> runCatching { typed.append(JSONObject(body).getString("text")); 200 }.getOrDefault(400)
            post && path.startsWith("app/") -> {
                val id = path.removePrefix("app/")
                if (id in installedApps) 200.also { foregroundApp = id } else 404
            }
            else -> 404
        }
        reply(exchange, code, null)
    }

    private fun key(key: String): Int = when (key) {
        "home" -> 200.also { foregroundApp = null; keyboardShown = false }
        "back" -> 200.also { keyboardShown = false }
        "menu", "select", "dpad_up", "dpad_down", "dpad_left", "dpad_right",
        "play", "pause", "rewind", "fast_forward" -> 200
        else -> 400
    }

    // This TV knows "backspace" but not "delete", so a client's fallback is needed.
    private fun action(action: String): Int = when (action) {
        "volume_up" -> 200.also { volume = (volume + 1).coerceAtMost(MAX_VOLUME) }
        "volume_down" -> 200.also { volume = (volume - 1).coerceAtLeast(0) }
        "backspace" -> 200.also { if (typed.isNotEmpty()) typed.setLength(typed.length - 1) }
        "sleep" -> 200.also { asleep = true }
        "search" -> 200.also { keyboardShown = true }
        else -> 404
    }

    private fun record(exchange: HttpExchange, body: String) {
        received.add("${exchange.requestMethod} ${exchange.requestURI.path}" + if (body.isEmpty()) "" else " $body")
    }

    private fun reply(exchange: HttpExchange, code: Int, json: JSONObject?) {
        val bytes = json?.toString()?.toByteArray() ?: ByteArray(0)
        if (json != null) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        stopService()
        dial.stop(0)
    }

    companion object {
        const val MAX_VOLUME = 30

        // One self-signed certificate per run, made with the JDK's keytool.
        private val sslContext: SSLContext by lazy {
            val store = File.createTempFile("tv-standin", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "tv", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "365", "-dname", "CN=127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.path, "-storepass", "standin", "-keypass", "standin")
                    .redirectErrorStream(true).start()
            process.inputStream.readBytes()
            check(process.waitFor() == 0) { "keytool could not make the stand-in's certificate" }
            val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "standin".toCharArray()) } }
            val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "standin".toCharArray()) }
            SSLContext.getInstance("TLS").apply { init(factory.keyManagers, null, null) }
        }
    }
}

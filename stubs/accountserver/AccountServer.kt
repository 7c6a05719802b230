// Stand-in for the account server that firetv.FireTvClient posts its {"action": ...} JSON to: a small HTTP
// server (JDK com.sun.net.httpserver) that keeps each user's paired TVs and custom apps in memory, keyed by the
// uid that the Firebase ID token in "Authorization: Bearer <token>" names. Actions: list, upsert, delete,
// delete_all, touch, apps_list, apps_upsert, apps_delete, apps_opened. The app finds it through the system
// property firetv.account.url (see firetv.SendRequestBlock); start() points that property at this server.
package accountserver

import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress

class AccountServer(port: Int = 0) {
    private class Account {
        val devices = LinkedHashMap<String, JSONObject>()
        val apps = LinkedHashMap<String, JSONObject>()
    }

    private val accounts = HashMap<String, Account>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/account"

    init {
        server.createContext("/account") { exchange -> try { handle(exchange) } finally { exchange.close() } }
    }

    fun start(): AccountServer {
        server.start()
        System.setProperty("firetv.account.url", url)
        return this
    }

    fun stop() = server.stop(0)

    /** What the server holds for [uid] (a copy), for a run to show. */
    @Synchronized
    fun snapshot(uid: String): JSONObject? = accounts[uid]?.let { devicesOf(it).put("apps", appsOf(it).get("apps")) }

    private fun handle(exchange: HttpExchange) {
        val uid = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?.let { FirebaseAuth.decodeTokenPayload(it)?.optString("user_id") }
        if (exchange.requestMethod != "POST" || uid.isNullOrBlank()) {
            return reply(exchange, 401, JSONObject().put("error", "unauthenticated"))
        }
        val request = runCatching { JSONObject(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()
            ?: return reply(exchange, 400, JSONObject().put("error", "bad json"))
        val answer = synchronized(this) { perform(uid, request) }
        if (answer == null) reply(exchange, 400, JSONObject().put("error", "bad request")) else reply(exchange, 200, answer)
    }

    private fun perform(uid: String, request: JSONObject): JSONObject? {
        val account = accounts.getOrPut(uid) { Account() }
        val ip = request.optString("ip")
        val packageId = request.optString("packageId")
        return when (request.optString("action")) {
            "list" -> devicesOf(account)
            "upsert" -> {
                if (ip.isBlank()) return null
                val device = account.devices[ip] ?: JSONObject().put("ip", ip)
                // Fields the request leaves blank keep their stored values.
                request.optString("name").ifBlank { null }?.let { device.put("name", it) }
                request.optString("token").ifBlank { null }?.let { device.put("token", it) }
                account.devices[ip] = device
                devicesOf(account)
            }
            "delete" -> { account.devices.remove(ip); devicesOf(account) }
            "delete_all" -> { accounts.remove(uid); JSONObject().put("ok", true) }
            "touch" -> {
                val device = account.devices[ip] ?: return null
                device.put("lastUsed", System.currentTimeMillis())
                JSONObject().put("ok", true)
            }
            "apps_list" -> appsOf(account)
            "apps_upsert" -> {
                val name = request.optString("name")
                if (packageId.isBlank() || name.isBlank()) return null
                account.apps[packageId] = (account.apps[packageId] ?: JSONObject()).put("name", name).put("packageId", packageId)
                appsOf(account)
            }
            "apps_delete" -> { account.apps.remove(packageId); appsOf(account) }
            "apps_opened" -> {
                val app = account.apps[packageId] ?: return null
                app.put("opened", app.optInt("opened") + 1)
                JSONObject().put("ok", true)
            }
            else -> null
        }
    }

    private fun devicesOf(account: Account) = JSONObject().put("devices", JSONArray(account.devices.values.map { JSONObject(it.toString()) }))

    private fun appsOf(account: Account) = JSONObject().put("apps", JSONArray(account.apps.values.map { JSONObject(it.toString()) }))

    private fun reply(exchange: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

// Stand-in for the assistant service (not to be had): a plain HTTP server on this machine that turns
// a request into the commands the app runs (keys, app launches among the apps sent, text) by simple
// rules of its own, keeps each user's daily quota and answers limit reached, unsupported and
// unauthorized in the shapes app.assistant2.AssistantClient reads. Point the app at it with the
// system property assistant.url = [url].
package stubs.assistant

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.time.LocalDate

class AssistantService(private val dailyLimit: Int = 55, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val used = HashMap<Pair<String, LocalDate>, Int>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/v1/assistant/quota") { exchange -> answer(exchange) { user -> 200 to quota(user) } }
        server.createContext("/v1/assistant/ask") { exchange ->
            answer(exchange) { user -> ask(user, JSONObject(exchange.requestBody.reader().readText())) }
        }
    }

    fun start(): AssistantService = apply { server.start() }

    fun stop() = server.stop(0)

    /** The user is the bearer token the app sends (the signed-in user's ID token). */
    private fun answer(exchange: HttpExchange, handle: (String) -> Pair<Int, JSONObject>) {
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        val (code, body) = if (user.isEmpty()) {
            401 to JSONObject().put("status", "unauthorized").put("message", "Please sign in to use the AI voice assistant")
        } else {
            synchronized(used) { handle(user) }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun quota(user: String) =
        JSONObject().put("limit", dailyLimit).put("used", used[user to LocalDate.now()] ?: 0)

    private fun ask(user: String, request: JSONObject): Pair<Int, JSONObject> {
        val today = user to LocalDate.now()
        if ((used[today] ?: 0) >= dailyLimit) return 429 to JSONObject().put("status", "limit_reached")
        used[today] = (used[today] ?: 0) + 1
        val apps = request.optJSONArray("apps") ?: JSONArray()
        val commands = commandsFor(request.optString("text"), apps)
            ?: return 200 to JSONObject().put("status", "unsupported").put("quota", quota(user))
        val message = commands.joinToString(", ") { it.optString("say") }
        commands.forEach { it.remove("say") }
        return 200 to JSONObject().put("status", "ok").put("message", message)
            .put("quota", quota(user)).put("commands", JSONArray(commands))
    }

    /** One command per clause ("open netflix and type stranger things"); null if a clause is not understood. */
    private fun commandsFor(text: String, apps: JSONArray): List<JSONObject>? {
        val clauses = text.trim().split(Regex("\\s*(?:,|\\band then\\b|\\bthen\\b|\\band\\b)\\s*", RegexOption.IGNORE_CASE))
            .filter { it.isNotBlank() }
        if (clauses.isEmpty()) return null
        return clauses.map { clause -> commandFor(clause, apps) ?: return null }
    }

    private fun commandFor(clause: String, apps: JSONArray): JSONObject? {
        Regex("^(?:open|launch|start|go to)\\s+(.+)$", RegexOption.IGNORE_CASE).find(clause)?.let { match ->
            val name = match.groupValues[1].lowercase()
            val app = (0 until apps.length()).map { apps.getJSONObject(it) }.firstOrNull {
                val label = it.optString("label").lowercase()
                label.isNotEmpty() && (label == name || name.contains(label) || label.contains(name))
            } ?: return null
            return JSONObject().put("type", "launch").put("packageName", app.optString("packageName"))
                .put("say", "Opening " + app.optString("label"))
        }
        Regex("^(?:type|search for|search)\\s+(.+)$", RegexOption.IGNORE_CASE).find(clause)?.let { match ->
            val typed = match.groupValues[1]
            return JSONObject().put("type", "text").put("text", typed).put("say", "Typing \u201c$typed\u201d")
        }
        val word = clause.lowercase().removePrefix("press ").removePrefix("go ").trim()
        val key = KEYS[word] ?: return null
        return JSONObject().put("type", "key").put("key", key).put("say", "Pressing " + word)
    }

    companion object {
        private val KEYS = mapOf(
            "home" to "HOME", "back" to "BACK", "menu" to "MENU", "up" to "DPAD_UP", "down" to "DPAD_DOWN",
            "left" to "DPAD_LEFT", "right" to "DPAD_RIGHT", "select" to "SELECT", "ok" to "SELECT",
            "play" to "PLAY", "pause" to "PAUSE", "rewind" to "REWIND", "fast forward" to "FORWARD",
        )
    }
}

/*
 * Defines the data sent to the assistant service and the results read back, plus a client that
 * posts spoken text with the launchable apps and turns the reply into commands. ask and loadQuota
 * both go through call, which fetches the ID token, switches to the IO dispatcher and returns the
 * HTTP status with the body parsed as JSON. ask picks its result from the status first and only
 * then from the body. Network and JSON failures become an ErrorResult in ask and a null in
 * loadQuota, so neither method throws for them.
 */
package app.assistant2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/** An app the assistant may launch, as sent with each request. */
data class AppInfo(val label: String, val packageName: String)

/** The signed-in user's daily assistant quota. */
data class Quota(val limit: Int, val used: Int)

/** One command of the assistant's reply, run on the TV. */
sealed class AssistantCommand {
    /** A key press; [key] names a DeviceKey or MediaKey constant (HOME, DPAD_UP, PLAY, ...). */
    data class Key(val key: String) : AssistantCommand()
    data class LaunchApp(val packageName: String) : AssistantCommand()
    data class Text(val text: String) : AssistantCommand()
}

/** The outcome of [AssistantClient.ask]. */
sealed class AssistantResult
data class SuccessResult(val quota: Quota, val message: String, val commands: List<AssistantCommand>) : AssistantResult()
data class UnsupportedResult(val quota: Quota) : AssistantResult()
object LimitReachedResult : AssistantResult()
data class UnauthorizedResult(val message: String) : AssistantResult()
data class ErrorResult(val message: String) : AssistantResult()

/**
 * Asks the assistant service to turn a spoken request into TV commands, as the user whose ID
 * token [idToken] gives. The service address is the system property assistant.url.
 */
class AssistantClient(private val idToken: suspend () -> String?) {

    /**
     * With the property unset, requests go to this default address.
     */
    private val baseUrl = System.getProperty("assistant.url", "https://assistant.app-site.example")

    /**
     * A connect slower than 8 s or a read slower than 20 s throws an IOException, which ask turns
     * into an ErrorResult and loadQuota into null.
     */
    private val httpClient = OkHttpClient.Builder()
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()

    /**
     * Each app is sent as an object with "label" and "packageName", in list order; an empty list
     * sends an empty array.
     */
    suspend fun ask(text: String, apps: List<AppInfo>): AssistantResult {
        val appsJson = JSONArray()
        apps.forEach { appsJson.put(JSONObject().put("label", it.label).put("packageName", it.packageName)) }
        return try {
            val (code, json) = call("ask", JSONObject().put("text", text).put("apps", appsJson))
            // Status codes are checked before the body, so a 429 is LimitReachedResult whatever it
            // contains. A 500 whose message is blank gives "Assistant error 500", and a 200 with
            // status "unsupported" gives UnsupportedResult.
            when {
                code == 401 -> UnauthorizedResult(json.optString("message").ifBlank { "Please sign in again" })
                code == 429 -> LimitReachedResult
                code != 200 -> ErrorResult(json.optString("message").ifBlank { "Assistant error $code" })
                // A 200 reply without a "quota" object throws JSONException here, which ends as
                // "Unexpected reply from the assistant".
                json.optString("status") == "unsupported" -> UnsupportedResult(parseQuota(json.getJSONObject("quota")))
                else -> SuccessResult(
                        parseQuota(json.getJSONObject("quota")),
                        json.optString("message"),
                        parseCommands(json.optJSONArray("commands") ?: JSONArray()),
                )
            }
        } catch (e: IOException) {
            ErrorResult(e.message ?: "Couldn't reach the assistant")
        } catch (e: JSONException) {
            ErrorResult("Unexpected reply from the assistant")
        }
    }

    /** Today's quota, or null when it cannot be had (signed out, offline). */
    suspend fun loadQuota(): Quota? = try {
        val (code, json) = call("quota", null)
        if (code == 200) parseQuota(json) else null
    } catch (e: IOException) {
        null
    } catch (e: JSONException) {
        null
    }

    /**
     * The token is read before the switch to IO. With no token, the request carries no
     * Authorization header. A null body leaves OkHttp's default GET; otherwise the JSON is POSTed.
     */
    private suspend fun call(path: String, body: JSONObject?): Pair<Int, JSONObject> {
        val token = idToken()
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url("$baseUrl/v1/assistant/$path")
            if (token != null) request.header("Authorization", "Bearer $token")
            if (body != null) request.post(body.toString().toRequestBody("application/json".toMediaType()))
            httpClient.newCall(request.build()).execute().use { response ->
                val raw = response.body?.string().orEmpty()
                // A blank body becomes an empty object, so a bare 401 or 429 still maps by its
                // code. A body that is not JSON throws JSONException.
                response.code to (if (raw.isBlank()) JSONObject() else JSONObject(raw))
            }
        }
    }

    private fun parseQuota(json: JSONObject) = Quota(json.getInt("limit"), json.getInt("used"))

    /**
     * Unknown or missing types are dropped. A known type missing its field, or an element that is
     * not an object, throws and fails the whole reply.
     */
    private fun parseCommands(array: JSONArray): List<AssistantCommand> = (0 until array.length()).mapNotNull { i ->
        val command = array.getJSONObject(i)
        when (command.optString("type")) {
            "key" -> AssistantCommand.Key(command.getString("key"))
            "launch" -> AssistantCommand.LaunchApp(command.getString("packageName"))
            "text" -> AssistantCommand.Text(command.getString("text"))
            else -> null
        }
    }
}

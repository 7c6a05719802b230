package firetv

import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

internal suspend fun keyboardState(config: FireTvController): Boolean? {
    if (config.disconnected) return null
    val token = config.getPairedToken()
    if (token.isNullOrBlank()) return null

    return try {
        val request =
                Request.Builder()
                        .e("${config.baseUrl}/v1/FireTV/keyboard")
                        .b("X-Api-Key", config.apiKey)
                        .b("X-Client-Token", token)
                        .b("user-agent", "okhttp/4.10.0")
                        .method("GET", null as RequestBody?)
                        .a()

        config.getHttpClient().newCall(request).e().use { res ->
            if (!res.q()) return null
            val json = JSONObject(res.i?.t() ?: "")
            val state = json.optString("state")
            if (state.isBlank()) return null
            return !state.equals("hidden", ignoreCase = true)
        }
    } catch (e: Throwable) {
        null
    }
}

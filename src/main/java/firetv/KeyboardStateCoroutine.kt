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
                        .url("${config.baseUrl}/v1/FireTV/keyboard")
                        .header("X-Api-Key", config.apiKey)
                        .header("X-Client-Token", token)
                        .header("user-agent", "okhttp/4.10.0")
                        .method("GET", null as RequestBody?)
                        .build()

        config.getHttpClient().newCall(request).execute().use { res ->
            if (!res.isSuccessful) return null
            val json = JSONObject(res.body?.string() ?: "")
            val state = json.optString("state")
            if (state.isBlank()) return null
            return !state.equals("hidden", ignoreCase = true)
        }
    } catch (e: Throwable) {
        null
    }
}

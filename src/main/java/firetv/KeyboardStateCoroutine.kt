/*
 * Asks the keyboard endpoint whether the on-screen keyboard is shown. It returns null when the
 * controller is disconnected, has no paired token, or the call fails.
 */
package firetv

import okhttp3.Request
import org.json.JSONObject

internal suspend fun keyboardState(controller: FireTvController): Boolean? {
    if (controller.disconnected) return null
    val token = controller.getPairedToken()
    if (token.isNullOrBlank()) return null

    return try {
        val request =
                Request.Builder()
                        .url("${controller.baseUrl}/v1/FireTV/keyboard")
                        .header("X-Api-Key", controller.apiKey)
                        .header("X-Client-Token", token)
                        .header("user-agent", "okhttp/4.10.0")
                        .method("GET", null)
                        .build()

        controller.getHttpClient().newCall(request).execute().use { res ->
            if (!res.isSuccessful) return null
            // An empty or non-JSON body makes JSONObject throw, and the catch turns that into
            // null; a missing state also gives null.
            val json = JSONObject(res.body?.string() ?: "")
            val state = json.optString("state")
            if (state.isBlank()) return null
            // The comparison ignores case, so "HIDDEN" gives false and any other non-blank state
            // gives true.
            return !state.equals("hidden", ignoreCase = true)
        }
    } catch (e: Throwable) {
        null
    }
}

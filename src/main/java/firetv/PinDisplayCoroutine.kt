package firetv

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun displayPin(config: FireTvController) {
    val bodyJson = JSONObject().put("friendlyName", "Fire TV Remote Ultra Pro Max").toString()

    val request =
            Request.Builder()
                    .e("${config.baseUrl}/v1/FireTV/pin/display")
                    .b("X-Api-Key", config.apiKey)
                    .b("Content-Type", "application/json")
                    .d(
                            bodyJson.toRequestBody(
                                    MediaType.Companion.a("application/json")
                            )
                    )
                    .a()

    config.getHttpClient().newCall(request).e().use { res ->
        if (!res.q()) {
            throw d6.a_2("Failed to request pairing code (HTTP ${res.d})")
        }
    }
}

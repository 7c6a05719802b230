package firetv

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun displayPin(config: FireTvController) {
    val bodyJson = JSONObject().put("friendlyName", "Fire TV Remote Ultra Pro Max").toString()

    val request =
            Request.Builder()
                    .url("${config.baseUrl}/v1/FireTV/pin/display")
                    .header("X-Api-Key", config.apiKey)
                    .header("Content-Type", "application/json")
                    .post(
                            bodyJson.toRequestBody(
                                    "application/json".toMediaType()
                            )
                    )
                    .build()

    config.getHttpClient().newCall(request).execute().use { res ->
        if (!res.isSuccessful) {
            throw FireTvCommandException("Failed to request pairing code (HTTP ${res.code})", res.code)
        }
    }
}

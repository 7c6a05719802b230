/*
 * Asks the device to show a pairing PIN by posting a JSON body with a fixed friendlyName,
 * authenticated by the API key alone with no client token header.
 */
package firetv

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun displayPin(controller: FireTvController) {
    val bodyJson = JSONObject().put("friendlyName", "Fire TV Remote Ultra Pro Max").toString()

    val request =
            Request.Builder()
                    .url("${controller.baseUrl}/v1/FireTV/pin/display")
                    .header("X-Api-Key", controller.apiKey)
                    .header("Content-Type", "application/json")
                    .post(
                            bodyJson.toRequestBody(
                                    "application/json".toMediaType()
                            )
                    )
                    .build()

    // A non-2xx response throws FireTvCommandException carrying the HTTP code; errors thrown by
    // execute are not caught here and reach the caller.
    controller.getHttpClient().newCall(request).execute().use { res ->
        if (!res.isSuccessful) {
            throw FireTvCommandException("Failed to request pairing code (HTTP ${res.code})", res.code)
        }
    }
}

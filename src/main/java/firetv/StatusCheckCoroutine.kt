package firetv

import okhttp3.Request
import okhttp3.RequestBody

private fun checkStatus(config: FireTvController): Boolean =
        try {
            val http = config.getHttpClient()
            val request =
                    Request.Builder()
                            .url("${config.baseUrl}/v1/FireTV/status")
                            .header("X-Api-Key", config.apiKey)
                            .header("X-Client-Token", config.getPairedToken() ?: "")
                            .header("user-agent", "okhttp/4.10.0")
                            .method("GET", null as RequestBody?)
                            .build()
            http.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Throwable) {
            false
        }

// Checks once more after getRemoteResult() when the first check fails, then publishes the result.
internal suspend fun runStatusCheck(config: FireTvController): Boolean {
    if (config.disconnected) return false
    var ok = checkStatus(config)
    if (!ok) {
        config.getRemoteResult()
        ok = checkStatus(config)
    }
    config.connectionState.value = ok
    return ok
}

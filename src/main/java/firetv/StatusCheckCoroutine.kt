package firetv

import okhttp3.Request
import okhttp3.RequestBody

private fun checkStatus(config: FireTvController): Boolean =
        try {
            val http = config.getHttpClient()
            val request =
                    Request.Builder()
                            .e("${config.baseUrl}/v1/FireTV/status")
                            .b("X-Api-Key", config.apiKey)
                            .b("X-Client-Token", config.getPairedToken() ?: "")
                            .b("user-agent", "okhttp/4.10.0")
                            .method("GET", null as RequestBody?)
                            .a()
            http.newCall(request).e().use { /* no-op */}
            true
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
    config.getConnectionState().h(null, ok)
    return ok
}

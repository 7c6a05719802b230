/*
 * Probes the status endpoint with the paired token and publishes the outcome to
 * controller.connectionState.
 */
package firetv

import okhttp3.Request

/**
 * Any exception, including a network failure, counts as false; a missing token is sent as an empty
 * header.
 */
private fun checkStatus(controller: FireTvController): Boolean =
        try {
            val http = controller.getHttpClient()
            val request =
                    Request.Builder()
                            .url("${controller.baseUrl}/v1/FireTV/status")
                            .header("X-Api-Key", controller.apiKey)
                            .header("X-Client-Token", controller.getPairedToken() ?: "")
                            .header("user-agent", "okhttp/4.10.0")
                            .method("GET", null)
                            .build()
            http.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Throwable) {
            false
        }

// Checks once more after getRemoteResult() when the first check fails, then publishes the result.
internal suspend fun runStatusCheck(controller: FireTvController): Boolean {
    if (controller.disconnected) return false
    var ok = checkStatus(controller)
    if (!ok) {
        controller.getRemoteResult()
        ok = checkStatus(controller)
    }
    // The state is written only after both attempts, so observers see just the final result; a
    // disconnected controller returns early and leaves the state unchanged.
    controller.connectionState.value = ok
    return ok
}

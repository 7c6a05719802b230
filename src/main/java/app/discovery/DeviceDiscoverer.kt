/*
 * Fetches a device description over HTTP and reports the verdict through callbacks. The search
 * loop calls it once per new location and maps each callback to a discovery event. Documents
 * lacking all three marker strings are skipped; others become a DiscoveredDevice.
 */
package app.discovery

import android.content.Context
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

class DeviceDiscoverer(val context: Context) {

    // -----------------------------------------------------------------------
    // DESCRIPTION FETCHING
    // -----------------------------------------------------------------------

    internal fun fetchDescription(
        locationUrl: String,
        onDeviceFound: (DiscoveredDevice) -> Unit,
        onSkipped: (String) -> Unit,
        onFetchError: (String) -> Unit,
    ) {
        try {
            val url  = URL(locationUrl)
            val conn = url.openConnection() as HttpURLConnection
            // Limits are 4 s each. The search loop calls this inline, so a slow device delays its
            // next send and receive.
            conn.connectTimeout = 4_000
            conn.readTimeout    = 4_000
            conn.requestMethod  = "GET"

            val description = try {
                InputStreamReader(conn.inputStream, Charsets.UTF_8)
                    .buffered()
                    .use { it.readText() }
            } finally {
                // Runs even when reading throws, after which the outer catch reports the error.
                conn.disconnect()
            }

            val isAmazon = description.contains("Amazon",         ignoreCase = true) ||
                    description.contains("AFT",            ignoreCase = true) ||
                    description.contains("restful-tv-org", ignoreCase = true)

            if (!isAmazon) {
                // Newlines are flattened so the 120-character preview fits on one line.
                val preview = description.take(120).replace("\n", " ")
                onSkipped("description didn't match Amazon/AFT. Started with: $preview")
                return
            }

            val matcher      = Pattern.compile("<friendlyName>(.*?)</friendlyName>").matcher(description)
            // Only the first match is used; a name spanning lines falls back to the default.
            val friendlyName = if (matcher.find()) matcher.group(1) ?: "Fire TV" else "Fire TV"

            onDeviceFound(
                DiscoveredDevice(
                    friendlyName = friendlyName,
                    ipAddress    = url.host,
                    locationUrl  = locationUrl
                )
            )
        } catch (e: Exception) {
            // Malformed URLs, connect failures and read failures all end here.
            onFetchError("${e.javaClass.simpleName}: ${e.message}")
        }
    }

    companion object
}

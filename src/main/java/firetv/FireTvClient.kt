/*
 * Wraps a remote store of paired Fire TV devices and app entries behind JSON requests that each
 * carry an "action" key. Every public method builds its JSONObject and hands it to sendRequest,
 * which runs SendRequestBlock on Dispatchers.IO. A null reply means failure and comes back to the
 * caller as null or false. Actions that return a list parse the reply's "devices" or "apps" array
 * through the companion parsers, which drop incomplete entries.
 */
package firetv

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Sends device and app list actions as JSON requests and parses the
 * lists returned for them.
 */
open class FireTvClient {

    /**
     * Connect timeout is 8 seconds and read timeout is 10 seconds; each FireTvClient instance
     * builds its own client.
     */
    val httpClient: OkHttpClient =
            OkHttpClient.Builder()
                            .connectTimeout(8, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build()

    /**
     * Returns null when there is no reply or when the reply has no "devices" array; otherwise
     * returns the parsed list.
     */
    suspend fun listDevices(): ArrayList<PairedDevice>? =
            sendRequest(JSONObject().put("action", "list"))?.let { parseDevices(it) }

    /**
     * Sends friendlyName, ipAddress and clientToken under the keys name, ip and token, the same
     * keys parseDevices reads back.
     */
    suspend fun upsertDevice(device: PairedDevice): ArrayList<PairedDevice>? =
            sendRequest(
                    JSONObject()
                            .put("action", "upsert")
                            .put("name", device.friendlyName)
                            .put("ip", device.ipAddress)
                            .put("token", device.clientToken)
            )?.let { parseDevices(it) }

    suspend fun deleteDevice(ip: String): ArrayList<PairedDevice>? =
            sendRequest(JSONObject().put("action", "delete").put("ip", ip))?.let { parseDevices(it) }

    /**
     * Success only requires a non-null reply; the reply's contents are not inspected.
     */
    suspend fun deleteAll(): Boolean = sendRequest(JSONObject().put("action", "delete_all")) != null

    suspend fun touchDevice(ip: String): Boolean =
            sendRequest(JSONObject().put("action", "touch").put("ip", ip)) != null

    suspend fun listApps(): ArrayList<FireTvAppEntry>? =
            sendRequest(JSONObject().put("action", "apps_list"))?.let { parseApps(it) }

    /**
     * Sends the keys name and packageId, which match the keys parseApps reads.
     */
    suspend fun upsertApp(name: String, packageId: String): ArrayList<FireTvAppEntry>? =
            sendRequest(
                    JSONObject()
                            .put("action", "apps_upsert")
                            .put("name", name)
                            .put("packageId", packageId)
            )?.let { parseApps(it) }

    suspend fun deleteApp(packageId: String): ArrayList<FireTvAppEntry>? =
            sendRequest(JSONObject().put("action", "apps_delete").put("packageId", packageId))
                    ?.let { parseApps(it) }

    suspend fun markAppOpened(packageId: String): Boolean =
            sendRequest(JSONObject().put("action", "apps_opened").put("packageId", packageId)) !=
                    null

    /**
     * Every action above goes through here, so the blocking request work runs on the IO dispatcher
     * instead of the caller's.
     */
    suspend fun sendRequest(json: JSONObject): JSONObject? =
            withContext(Dispatchers.IO, SendRequestBlock(this, json))

    companion object {
        // Keeps only the elements that are JSON objects; for example, [{"a":1}, 5, null] yields a
        // single object.
        fun JSONArray.toJsonObjects(): ArrayList<JSONObject> {
            val list = ArrayList<JSONObject>()
            for (i in 0 until length()) {
                val obj = optJSONObject(i) ?: continue
                list.add(obj)
            }
            return list
        }

        // Returns null only when "devices" is missing or is not an array; an empty array yields an
        // empty list. Missing keys read as "", so entries without an ip or token are skipped, and
        // a blank name becomes "Fire TV".
        fun parseDevices(json: JSONObject): ArrayList<PairedDevice>? {
            val devicesArray = json.optJSONArray("devices") ?: return null
            val results = ArrayList<PairedDevice>()
            val items = devicesArray.toJsonObjects()
            for (i in 0 until items.size) {
                val entry = items[i]
                val ip = entry.optString("ip")
                val token = entry.optString("token")
                if (ip.isBlank() || token.isBlank()) continue
                val name = entry.optString("name").ifBlank { "Fire TV" }
                results.add(PairedDevice(friendlyName = name, ipAddress = ip, clientToken = token))
            }
            return results
        }

        // An entry needs a non-blank packageId and name to be kept; fallbackIds, logoRes and
        // brandColor keep their defaults.
        fun parseApps(json: JSONObject): ArrayList<FireTvAppEntry>? {
            val appsArray = json.optJSONArray("apps") ?: return null
            val results = ArrayList<FireTvAppEntry>()
            val items = appsArray.toJsonObjects()
            for (i in 0 until items.size) {
                val entry = items[i]
                val packageId = entry.optString("packageId")
                val displayName = entry.optString("name")
                if (packageId.isBlank() || displayName.isBlank()) continue
                results.add(FireTvAppEntry(displayName = displayName, packageId = packageId))
            }
            return results
        }
    }
}

package firetv

import app.firetv.launchApp as launchAppJob
import app.firetv.sendKey as sendKeyJob
import app.firetv.typeText as typeTextJob
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The client of one TV's remote-control API at [ipAddress]: pairing, connection state, keys,
 * actions, text and app launches. [token] is the client token the TV gave at pairing.
 */
class FireTvController(@JvmField val ipAddress: String) {
    val host: String get() = ipAddress
    var token: String? = null
    /** The stand-in controller used while signed in without a TV; it sends nothing. */
    var isPlaceholder = false
    /** Volume steps taken down by the last mute; 0 when not muted. */
    @JvmField var mutedSteps = 0

    val baseUrl = "https://$ipAddress:" + System.getProperty("firetv.api.port", "8080")
    val apiKey: String = System.getProperty("firetv.api.key", "fire-tv-remote")
    val connectionState = MutableStateFlow<Boolean?>(null)
    val disconnected: Boolean get() = isPlaceholder

    // The TV serves its own self-signed certificate, so this client (and only this one) trusts it.
    private val tvClient: OkHttpClient by lazy {
        val trustManager = TrustAllManager()
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }
        OkHttpClient.Builder()
                .sslSocketFactory(ssl.socketFactory, trustManager)
                .hostnameVerifier(AcceptAllHostnameVerifier())
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    fun getHttpClient(): OkHttpClient = tvClient

    fun getPairedToken(): String? = token

    /** Throws unless this controller holds a TV's client token. */
    fun ensureConnected() {
        if (disconnected || token.isNullOrBlank()) throw FireTvCommandException("Not connected to a TV")
    }

    /** Posts [body] (JSON, or an empty body when null) with the key and token; throws on a non-2xx reply. */
    fun post(url: String, body: String?) {
        val request =
                Request.Builder()
                        .url(url)
                        .header("X-Api-Key", apiKey)
                        .header("X-Client-Token", token ?: "")
                        .post((body ?: "").toRequestBody(body?.let { "application/json".toMediaType() }))
                        .build()
        tvClient.newCall(request).execute().use { res ->
            if (!res.isSuccessful) throw FireTvCommandException("The TV answered HTTP ${res.code}", res.code)
        }
    }

    fun sendKey(key: String) = post("$baseUrl/v1/FireTV/key/$key", null)

    /** Wakes the TV's remote service with the DIAL launch (LaunchAppLambda). */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getRemoteResult")
    suspend fun getRemoteResult(): Result<Unit> = Result.success(onIo<Any>(LaunchAppLambda(this, null))) as Result<Unit>

    /** Checks the TV's status, waking its remote service once when unreachable, and publishes it. */
    suspend fun reconnect(): Boolean = withContext(Dispatchers.IO) { runStatusCheck(this@FireTvController) }

    /** Wakes the TV's remote service and throws when it cannot be reached. */
    suspend fun connect() = getRemoteResult().getOrThrow()

    /** Has the TV show a PIN for pairing. */
    suspend fun displayPin() = withContext(Dispatchers.IO) { displayPin(this@FireTvController) }

    /** Sends the PIN the TV showed; keeps and returns the client token the TV answers with. */
    suspend fun verifyPin(pin: String): String = withContext(Dispatchers.IO) {
        val request =
                Request.Builder()
                        .url("$baseUrl/v1/FireTV/pin/verify")
                        .header("X-Api-Key", apiKey)
                        .post(JSONObject().put("pin", pin).toString().toRequestBody("application/json".toMediaType()))
                        .build()
        tvClient.newCall(request).execute().use { res ->
            if (!res.isSuccessful) throw FireTvCommandException("The TV did not accept the PIN (HTTP ${res.code})", res.code)
            JSONObject(res.body?.string() ?: "").getString("clientToken")
        }.also { token = it }
    }

    /** Whether the TV shows its on-screen keyboard; null when unknown. */
    suspend fun keyboardState(): Boolean? = withContext(Dispatchers.IO) { keyboardState(this@FireTvController) }

    suspend fun sendKey(key: DeviceKey) = withContext(Dispatchers.IO, sendKeyJob(this, key))

    suspend fun sendMediaKey(key: MediaKey) = withContext(Dispatchers.IO, sendKeyJob(this, key))

    /** Launches the first of [ids] the TV accepts. */
    suspend fun launchApp(ids: List<String>) = withContext(Dispatchers.IO, launchAppJob(this, ids))

    /** Launches [entry] (its package, then its fallback ids); true when the TV opened it. */
    suspend fun openApp(entry: FireTvAppEntry): Boolean =
            runCatching { launchApp(listOf(entry.packageId) + entry.fallbackIds) }.isSuccess

    /** Launches a package (with the catalogue's fallback ids); null when opened, else the error. */
    suspend fun openApp(packageName: String): String? {
        val fallbacks = AppCatalog.apps.find { it.packageId == packageName }?.fallbackIds.orEmpty()
        return runCatching { launchApp(listOf(packageName) + fallbacks) }.exceptionOrNull()?.let { it.message ?: it.toString() }
    }

    suspend fun typeText(text: String) = withContext(Dispatchers.IO, typeTextJob(this, text))

    suspend fun sendBackspace() = onIo<Unit>(RemoteKeyAction(this, null, 0))

    suspend fun sleep() = onIo<Unit>(RemoteKeyAction(this, null, 1))

    /** Mutes by stepping the volume down, or restores those steps; true when now muted. */
    suspend fun toggleMute(): Boolean = onIo(RemoteKeyAction(this, null, 2))

    suspend fun volumeUp() = onIo<Unit>(VolumeKeyAction(this, true, null))

    suspend fun volumeDown() = onIo<Unit>(VolumeKeyAction(this, false, null))

    suspend fun openSearch() = withContext(Dispatchers.IO) {
        requireConnected(this@FireTvController)
        sendFireTvAction(this@FireTvController, "search")
    }

    /** Power on wakes the remote service and checks the status; power off puts the TV to sleep. */
    suspend fun setPower(on: Boolean) {
        if (on) {
            connect()
            reconnect()
        } else {
            sleep()
        }
    }

    suspend fun home() = sendKey(DeviceKey.HOME)

    suspend fun settings() = launchApp(listOf("settings", "com.amazon.tv.settings.v2"))

    suspend fun back() = sendKey(DeviceKey.BACK)

    suspend fun menu() = sendKey(DeviceKey.MENU)

    suspend fun playPause() = sendMediaKey(MediaKey.PLAY)

    // Runs one of the compiled suspend lambdas (LaunchAppLambda, RemoteKeyAction, VolumeKeyAction) on IO.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> onIo(block: Any): T = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)

    companion object {
        @JvmStatic
        fun requireConnected(controller: FireTvController) = controller.ensureConnected()

        /** Sends one named action (delete, backspace, sleep, volume_up, volume_down, search). */
        @JvmStatic
        fun sendFireTvAction(controller: FireTvController, action: String) =
                controller.post("${controller.baseUrl}/v1/FireTV/action/$action", null)
    }
}

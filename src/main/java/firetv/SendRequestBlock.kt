package firetv

import app.firetv.remote.IdTokenFetcher
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Posts one account action to the account server with the signed-in user's ID token and parses the
 * reply. The result is null when no user is signed in, the server cannot be reached or answers with
 * an error, or the reply is not a JSON object.
 */
class SendRequestBlock(private val client: FireTvClient, private val json: JSONObject) :
    suspend (CoroutineScope) -> JSONObject? {

    override suspend fun invoke(scope: CoroutineScope): JSONObject? = try {
        val idToken = IdTokenFetcher().invoke()
        if (idToken == null) null else {
            val request = Request.Builder()
                .url(serverUrl())
                .header("Authorization", "Bearer $idToken")
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) JSONObject(response.body!!.string()) else null
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    companion object {
        /** The account server's address: the system property firetv.account.url, else the default. */
        fun serverUrl(): String = System.getProperty("firetv.account.url", "https://account.firetvremote.invalid/v1/account")
    }
}

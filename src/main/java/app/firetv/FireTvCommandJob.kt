package app.firetv

import firetv.FireTvCommandException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import firetv.FireTvController
import firetv.KeyCommand

/**
 * Launches a job that runs after [JobSlot.job]'s previous value and tries to store it in the slot.
 * Returns false when another job was stored first.
 */
fun startExclusive(slot: JobSlot): suspend CoroutineScope.() -> Boolean = {
    val previous = slot.job.getAndSet(null)
    val jobRef = slot.job
    val job = launch { slot.runAfter(previous) }
    var stored = true
    while (!jobRef.compareAndSet(null, job)) {
        // The swap failed; if another job now holds the slot, this one is not stored, while a null
        // seen here means the slot was emptied again, so the swap is retried.
        if (jobRef.get() != null) {
            stored = false
            break
        }
    }
    stored
}

/** Tries each app id in turn until the device accepts one. */
fun launchApp(client: FireTvController, appIds: List<String>): suspend CoroutineScope.() -> Unit = task@{
    client.ensureConnected()
    var lastError: FireTvCommandException? = null
    for (appId in appIds) {
        try {
            client.post(client.baseUrl + "/v1/FireTV/app/" + appId, null)
            return@task
        } catch (e: FireTvCommandException) {
            lastError = e
            val code = e.statusCode
            // Only 4xx responses other than 401 and 403 move on to the next app id
            if (code == 401 || code == 403 || code < 400 || code >= 500) {
                throw e
            }
        }
    }
    // An empty appIds list throws with code 0.
    throw lastError ?: FireTvCommandException("No app id to launch", 0)
}

fun sendKey(client: FireTvController, command: KeyCommand): suspend CoroutineScope.() -> Unit = {
    client.ensureConnected()
    client.sendKey(command.key)
}

/** Sends [text] one code point per request, 25 ms apart. */
fun typeText(client: FireTvController, text: String): suspend CoroutineScope.() -> Unit = {
    client.ensureConnected()
    var index = 0
    while (index < text.length) {
        val codePoint = text.codePointAt(index)
        val symbol = String(Character.toChars(codePoint))
        client.post(client.baseUrl + "/v1/FireTV/text", JSONObject().put("text", symbol).toString())
        // Advances by one char, or by two for a surrogate pair, so an emoji is sent as one
        // request.
        index += Character.charCount(codePoint)
        if (index < text.length) {
            // No pause follows the last code point.
            delay(25L)
        }
    }
}

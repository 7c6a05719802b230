package app.remote

import androidx.compose.runtime.MutableState
import app.assistant2.AssistantClient
import app.assistant2.Quota
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the assistant quota and updates the given states; the voice assistant content runs it
 * when it shows. [flag] set means the quota is not loaded at all.
 */
suspend fun loadAssistantQuota(flag: Boolean, client: AssistantClient, quota: MutableState<Quota?>, exhausted: MutableState<Boolean>) {
    // The flag means the quota is not loaded at all.
    if (flag) {
        return
    }
    // The load runs on the IO dispatcher, and the states are set only after it returns.
    val resultD = withContext(Dispatchers.IO) {
        client.loadQuota()
    }

    // A null quota leaves both states as they were.
    if (resultD != null) {
        quota.value = resultD

        val q = resultD
        // Remaining is clamped at zero. Limit 10 and used 12 gives 0, so the quota is
        // exhausted; limit 10 and used 7 gives 3.
        val r = (q.limit - q.used).takeIf { it >= 0 } ?: 0
        exhausted.value = r <= 0
    }
}

package app.remote

import androidx.compose.runtime.MutableState
import app.pages.LoadFailure
import app.pages.PageCache
import app.pages.loadState
import firetv.FireTvController

class DialogSuspendAction(
    private val client: FireTvController,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        // 0 powers off; any other kind powers on. state is cleared only after setPower returns, so
        // a throw leaves it true.
        when (kind) {
            0 -> {
                client.setPower(false)
                state.value = false
            }
            else -> {
                client.setPower(true)
                state.value = false
            }
        }
    }
}

suspend fun checkPageCache(cache: PageCache): Pair<Any?, Boolean> {
    // a failed load becomes a failure state tagged with the current version
    val result = try {
        loadState(cache, true)
    } catch (error: Throwable) {
        LoadFailure(cache.versionSource().currentVersion(), error)
    }
    // The flag is always true.
    return Pair(result, true)
}

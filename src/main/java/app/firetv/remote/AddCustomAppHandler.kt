/*
 * Adds or replaces a custom app by package id, then calls back with null on success or an error
 * message. Signed out, only the in-memory list changes; signed in, the list changes only after the
 * repository call succeeds.
 */
package app.firetv.remote

import androidx.compose.runtime.MutableState
import app.firetv.data.AccountDataRepository
import firetv.FireTvAppEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddCustomAppHandler(
    private val signedIn: Boolean,
    private val scope: CoroutineScope,
    private val appsState: MutableState<List<FireTvAppEntry>>,
    private val repository: AccountDataRepository
) : (String, String, (String?) -> Unit) -> Unit {

    override fun invoke(displayName: String, packageId: String, onComplete: (String?) -> Unit) {
        if (!signedIn) {
            val current = appsState.value
            // An entry with the same package id is replaced, not duplicated: [A:p1, B:p2] plus
            // C:p1 gives [B:p2, C:p1].
            appsState.value = current.filter { it.packageId != packageId } + FireTvAppEntry(
                displayName = displayName, packageId = packageId
            )
            onComplete(null)
        } else {
            scope.launch {
                repository.addCustomApp(displayName = displayName, packageId = packageId).onSuccess {
                    appsState.value = appsState.value.filter { entry -> entry.packageId != packageId } + it
                    onComplete(null)
                }.onFailure { onComplete(it.message) }
            }
        }
    }
}

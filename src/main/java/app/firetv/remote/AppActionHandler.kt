/*
 * Handles a tap on an app entry: mode 1 removes it, and any other mode counts as an open and goes
 * to onAppOpened.
 */
package app.firetv.remote

import androidx.compose.runtime.MutableState
import app.firetv.data.AccountDataRepository
import firetv.FireTvAppEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppActionHandler(
    private val signedIn: Boolean,
    private val scope: CoroutineScope,
    private val appsState: MutableState<List<FireTvAppEntry>>,
    private val repository: AccountDataRepository,
    private val mode: Int
) : (FireTvAppEntry) -> Unit {

    override fun invoke(app: FireTvAppEntry) {
        if (mode == 1) { // DELETE
            val current = appsState.value
            // The entry leaves the list at once, before and regardless of the repository delete,
            // which runs only when signed in.
            appsState.value = current.filter { it.packageId != app.packageId }
            if (signedIn) {
                scope.launch {
                    repository.deleteApp(packageId = app.packageId)
                }
            }
        } else { // OPENED
            onAppOpened(signedIn, scope, appsState, repository, app)
        }
    }
}

// androidx.datastore's DataStoreImpl.readDataAndUpdateCache (read under the lock, a failure becomes a
// ReadException with the version), moved out of app/remote/DialogSuspendAction.kt; nothing calls it.
package app.pages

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

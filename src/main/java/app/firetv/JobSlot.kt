package app.firetv

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/** Holds the job that runs [block]; a new run waits for the one it replaces (see startExclusive). */
class JobSlot(private val block: suspend () -> Unit) {
    val job = AtomicReference<Job?>(null)

    suspend fun runAfter(previous: Job?) {
        previous?.join()
        block()
    }
}

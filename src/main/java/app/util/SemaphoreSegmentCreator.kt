/*
 * Provides one shared function object that builds each coroutine SemaphoreSegment from an id and a
 * previous segment, with the third argument fixed at 0.
 */
package app.util

import kotlinx.coroutines.sync.SemaphoreSegment

class SemaphoreSegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    /**
     * The result does not depend on any state, so the shared instance and new instances produce
     * equal segments for the same inputs.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)

    companion object {
        val instance = SemaphoreSegmentCreator()
    }
}

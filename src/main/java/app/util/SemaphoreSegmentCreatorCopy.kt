/*
 * Offers a shared function object that creates a SemaphoreSegment from a segment id and an
 * optional predecessor, always passing 0 as the third constructor argument.
 */
package app.util

import kotlinx.coroutines.sync.SemaphoreSegment

class SemaphoreSegmentCreatorCopy : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)

    companion object {
        val instance = SemaphoreSegmentCreatorCopy()
    }
}

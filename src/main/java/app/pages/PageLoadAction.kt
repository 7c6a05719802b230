package app.pages

import androidx.compose.runtime.MutableState
import app.assistant2.AssistantClient
import app.assistant2.Quota
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Two actions share this class: kind 0 stores a page value and optionally posts an event,
 * kind 1 loads the assistant quota and updates the given states.
 */
internal class PageLoadAction private constructor(
    private val kind: Int,
    private val notify: Boolean,
    private val state: Ref.IntRef?,
    private val cache: PageCache?,
    private val target: Any?,
    private val client: AssistantClient?,
    private val quota: MutableState<Quota?>?,
    private val exhausted: MutableState<Boolean>?
) : suspend (Any?) -> Unit {

    constructor(state: Ref.IntRef, cache: PageCache, target: Any?, notify: Boolean) :
        this(0, notify, state, cache, target, null, null, null)

    constructor(skip: Boolean, client: AssistantClient, quota: MutableState<Quota?>, exhausted: MutableState<Boolean>) :
        this(1, skip, null, null, null, client, quota, exhausted)

    override suspend fun invoke(receiver: Any?) {
        if (kind == 0) {
            val writer = receiver as PageWriter
            val state = state!!
            val cache = cache!!
            // A fresh id is taken before writing, so the event below carries the same id as this
            // write.
            state.element = cache.pageIds().source.counter.incrementAndGet()
            writer.write(target)
            if (notify) {
                // A null target posts hash 0.
                cache.events.post(PageEvent(target, target?.hashCode() ?: 0, state.element))
            }
        } else {
            // Kind 1, the assistant quota load, moved to app/remote/AssistantQuotaLoad.kt.
        }
    }
}

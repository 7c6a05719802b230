/*
 * Resumes a suspended PageCache.load: every resume stores the incoming result, sets the sign bit
 * of label, and re-enters load with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pages

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class CacheResumeContinuation(val owner: PageCache, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var ref: Ref.IntRef? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR sets the sign bit and leaves the lower bits of label unchanged.
        label = label or Integer.MIN_VALUE
        return owner.load(null, false, this)
    }
}

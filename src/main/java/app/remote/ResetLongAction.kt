package app.remote

import kotlin.jvm.internal.Ref

/**
 * Both kinds do the same reset, so kind never changes the result.
 */
internal class ResetLongAction(private val long: Ref.LongRef, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // 0L is the packed value of Offset.Zero
        when (kind) {
            0 -> long.element = 0L
            else -> long.element = 0L
        }
    }
}

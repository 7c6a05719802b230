/*
 * Resets the drag offset held in the reference to Offset.Zero, and every kind value does the same.
 */
package app.remote

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

internal class ResetLongAction(private val dragOffset: Ref.ObjectRef<Offset>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> dragOffset.element = Offset.Zero
            else -> dragOffset.element = Offset.Zero
        }
    }
}

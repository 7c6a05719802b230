package app.remote

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * mode 0 returns a QuickAction's label, any other mode a grid span covering the whole line.
 */
class RequestMapper(private val mode: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> (arg as QuickAction).label
        else -> {
            // Each cast throws ClassCastException if arg has another type.
            arg as LazyGridItemSpanScope
            GridItemSpan(arg.maxLineSpan)
        }
    }
}

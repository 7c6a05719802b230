package app.remote

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder

/**
 * mode 0 returns a QuickAction's label, 1 a grid span covering the whole line, and any other mode
 * returns Unit.
 */
class RequestMapper(private val mode: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> (arg as QuickAction).label
        1 -> {
            // Each cast throws ClassCastException if arg has another type.
            arg as LazyGridItemSpanScope
            GridItemSpan(arg.maxLineSpan)
        }
        // Ktor's default request builder blocks
        in 2..17 -> {
            arg as HttpRequestBuilder
            Unit
        }
        // Ktor's default URL builder blocks
        else -> {
            arg as URLBuilder
            Unit
        }
    }
}

// Ktor's default HttpRequestBuilder.() -> Unit and URLBuilder.() -> Unit blocks that R8 merged into
// RequestMapper (its modes 2 to 17 and else), moved out of app/remote/RequestMapper.kt; nothing calls them.
package app.remote

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder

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

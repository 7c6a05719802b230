/*
 * Bundles many one-argument callbacks into one class: each instance holds a captured object and an
 * index, and invoke selects the branch for that index, casts the captured object and the argument
 * to the types that branch expects, and returns that branch's result. A mismatch between index and
 * captured type is not detected at construction; it fails with ClassCastException only when invoke
 * runs. The branches cover mutex unlocking, self-safe printing of collections and maps, forwarding
 * to ktor and serialization helpers, JSON element capture, device discovery events and graphics
 * layer updates.
 */
package app.util

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.discovery.DeviceFound
import app.discovery.DiscoveredDevice
import app.discovery.DiscoveryEvent
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.engine.okhttp.OkHttpSSESession
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.MimesKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.websocket.PingPongKt
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import okhttp3.ResponseBody

/** One-argument function object; [caseIndex] selects which body runs on [captured]. */
class UnaryLambda(val captured: Any?, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The continuation argument is discarded, and this form always selects case 0 with the mutex
     * captured.
     */
    constructor(mutex: MutexImpl, continuation: b9.d_2) : this(mutex, 0)

    /**
     * Any index other than 0 to 25, including a negative one, falls into the else branch, which
     * expects a Ref.LongRef as the captured value.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val mutex = captured as MutexImpl
            mutex.unlock(null)
        }

        1 -> {
            val collection = captured as AbstractCollection<*>
            // When a collection contains itself, the marker text replaces a recursive toString
            // call, so printing cannot loop forever.
            if (p1 === collection) "(this Collection)" else p1.toString()
        }

        2 -> {
            val map = captured as AbstractMap<*, *>
            val entry = p1 as Map.Entry<*, *>
            // Both the key and the value are checked against the map itself; for example, an entry
            // with key "a" whose value is the map prints as "a=(this Map)".
            buildString {
                append(if (entry.key === map) "(this Map)" else entry.key)
                append('=')
                append(if (entry.value === map) "(this Map)" else entry.value)
            }
        }

        3 -> {
            // Cases 3 to 15 only cast the captured object and the argument, then return whatever
            // the named helper returns; they add no logic of their own.
            val request = captured as PostgrestRequest
            val external = p1 as HttpRequestBuilder
            RestRequestExecutor.a(request, external)
        }

        4 -> {
            val client = captured as HttpClient
            val error = p1 as Throwable
            HttpClient.c(client, error)
        }

        5 -> {
            val plugin = captured as HttpClientPlugin<Any, Any>
            val client = p1 as HttpClient
            HttpClientConfig.b(plugin, client)
        }

        6 -> {
            val engine = captured as HttpClientEngine
            val error = p1 as Throwable
            HttpClientKt.a(engine, error)
        }

        7 -> {
            val body = captured as ResponseBody
            val error = p1 as Throwable
            OkHttpEngine.t(body, error)
        }

        8 -> {
            val session = captured as OkHttpSSESession
            val error = p1 as Throwable
            OkHttpSSESession.a(session, error)
        }

        9 -> {
            val logger = captured as Function2<Any?, Any?, Any?>
            val config = p1 as ResponseObserverConfig
            ResponseObserverKt.b(logger, config)
        }

        10 -> {
            val session = captured as DefaultClientSSESession
            val error = p1 as Throwable
            DefaultClientSSESession.a(session, error)
        }

        11 -> {
            val builder = captured as StringBuilder
            val value = p1 as Byte
            CodecsKt.d(builder, value)
        }

        12 -> {
            val type = captured as ContentType
            val pattern = p1 as String
            MimesKt.b(type, pattern)
        }

        13 -> {
            val headers = captured as CIOHeaders
            val index = p1 as Int
            CIOHeaders.a(headers, index)
        }

        14 -> {
            val part = captured as MultipartEvent.MultipartPart
            // The cause is cast as nullable, so a null argument is accepted here, unlike the
            // Throwable casts in cases 4 to 10.
            val cause = p1 as Throwable?
            MultipartEvent.MultipartPart.a(part, cause)
        }

        15 -> {
            val incoming = captured as r8.j1_2
            val cause = p1 as Throwable?
            PingPongKt.a(incoming, cause)
        }

        16 -> {
            // The captured value is never read in this case, so any value is accepted.
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance marks a star projection, which prints as "*".
            if (variance == null) {
                "*"
            } else {
                // TypeReference types are formatted through their own method with true; any other
                // type falls back to toString. For example, IN variance with a type printed as "T"
                // gives "in T".
                val typeString = (type as? TypeReference)?.d(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }

        17 -> {
            val serializer = captured as PolymorphicSerializer<*>
            val builder = p1 as ClassSerialDescriptorBuilder
            // The descriptor gets two elements in order, "type" as a String and "value". The
            // value's serial name embeds the base class's simple name, so base class Shape gives
            // "kotlinx.serialization.Polymorphic<Shape>", and a null simple name gives
            // "Polymorphic<null>".
            builder.element("type", String.serializer().descriptor)
            val serialName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">"
            builder.element("value", g0.a_2.i(serialName, n9.h_2.j, emptyArray<SerialDescriptor>()))
            // Any annotations the builder already holds are replaced with an empty list.
            builder.annotations = emptyList()
            Unit
        }

        18 -> {
            val serializer = captured as n8.h_2
            val readers = p1 as Int
            serializer.d(readers)
        }

        19 -> {
            // The captured value is ignored; the only effect is clearing the builder's
            // annotations.
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.annotations = emptyList()
            Unit
        }

        20 -> {
            val descriptor = captured as SerialDescriptor
            val index = p1 as Int
            // For example, element 0 named "id" whose descriptor is for Int yields "id:
            // kotlin.Int"; an index outside the descriptor's elements makes these calls fail.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }

        21 -> {
            val serializer = captured as TripleSerializer<*, *, *>
            val builder = p1 as ClassSerialDescriptorBuilder
            // Elements get indices in the order they are added, so "first", "second" and "third"
            // become indices 0, 1 and 2.
            builder.element("first", serializer.a.descriptor)
            builder.element("second", serializer.b.descriptor)
            builder.element("third", serializer.c.descriptor)
            Unit
        }

        22 -> {
            val builder = captured as r9.u_2
            val element = p1 as JsonElement
            builder.N(h5.t_2.m1(builder.a) as String, element)
            Unit
        }

        23 -> {
            val holder = captured as Ref.ObjectRef<JsonElement>
            // Each call overwrites the shared holder, so after several calls only the last element
            // remains.
            holder.element = p1 as JsonElement
            Unit
        }

        24 -> {
            val channel = captured as ProducerScope<DiscoveryEvent?>
            val host = p1 as DiscoveredDevice
            val event = DeviceFound(host)
            // trySend does not suspend, so if the channel is full or closed the DeviceFound event
            // is dropped, and the failed result is ignored.
            channel.trySend(event)
            Unit
        }

        25 -> {
            val ratio = captured as State<*>
            val layer = p1 as GraphicsLayerScope
            // The state is read separately for each call, and its value must be a Number or the
            // cast throws ClassCastException.
            layer.e((ratio.value as Number).toFloat())
            layer.f((ratio.value as Number).toFloat())
            Unit
        }

        else -> {
            // This branch ignores its argument and resets the shared counter to 0 on every call.
            val last = captured as Ref.LongRef
            last.element = 0L
            Unit
        }
    }
}

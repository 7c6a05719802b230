/*
 * Packs many unrelated behaviours into one class: each constructor sets kind and stores its
 * arguments in the four untyped fields source, cache, value and extra, and each method casts those
 * fields to what its kind needs, so calling a method on a holder built for another kind fails with
 * ClassCastException. Kind 0 formats a font request, kind 4 runs a job once under a mutex, kind 9
 * fills a char array and a tree from a ByteBuffer table, kinds 1 to 3 collect annotation arguments
 * until k publishes them, and b, g, i and r fill vectors created on first use.
 */
package fonts

import app.assistant.h1_2
import app.assistant.w0_2
import app.assistant.z2_2
import android.graphics.Typeface
import android.util.Base64
import d7.g_2
import d7.u_2
import d7.v_2
import d7.w_2
import d7.y_2
import d7.z_2
import h5.f0
import h5.i0_2
import java.lang.reflect.Method
import java.nio.ByteBuffer
import k7.h_2
import app.pages.c0_2
import app.pages.m_2
import l6.b0_2
import l6.e0_2
import l6.q0_2
import m.n0_2
import m.r0_2
import n.c2_2
import n.o_2
import n.p_2
import o6.v0_2
import p7.f_2
import p7.k_2
import p7.x_2
import r8.g1_2
import r8.t_2
import x7.d0_2

/**
 * Shared holder whose behaviour depends on [kind]; the other fields hold
 * whatever the constructor for that kind was given.
 */
class TypedHolder : w_2, u_2, v_2, c2_2, x7.e_2 {
    /**
     * Set once by each constructor; k branches on 1 and 2 and sends every other value to its
     * default branch, and toString treats only 0 specially.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var extra: Any? = null

    @JvmField
    var value: Any? = null

    /**
     * The only val, so it is fixed at construction; depending on kind it is a collecting list, a
     * mutex, a map, a string, a visitor or an indexed p_2.
     */
    @JvmField
    val source: Any?

    @JvmField
    var cache: Any? = null

    /**
     * Serves b, g, i and r, which read source as an indexed p_2; cache, value and extra stay null
     * until those methods create them.
     */
    constructor(animations: p_2?, kind: Int) {
        this.kind = kind
        source = animations
    }

    /**
     * Appends the pair to the list in source, which k later passes on as the argument's elements.
     */
    override fun D(classId: k7.d_2, name: h_2) {
        (source as ArrayList<Any?>).add(p7.i(classId, name))
    }

    /**
     * Builds a nested visitor over a fresh list and wraps it in a kind 2 holder whose parent is
     * this, so when that holder's k runs, the gathered elements land in this holder's source list.
     */
    override fun G(classId: k7.d_2): u_2 {
        val list = ArrayList<Any?>()
        val visitor = (cache as d7.h_2).p(classId, q0_2.g, list)
        return TypedHolder(visitor, this, list)
    }

    override fun O(argument: Any?) {
        val elements = source as ArrayList<Any?>
        val loader = cache as d7.h_2
        val name = value as h_2?
        var constant: p7.g_2? = p7.h_2.b(argument, loader.c)
        if (constant == null) {
            constant = k_2("Unsupported annotation argument: $name")
        }
        elements.add(constant)
    }

    /**
     * Returns the largest per-index c result, i.e. that of the slowest component: results 300 and
     * 500 give 500; with zero components the loop never runs and 0 is returned.
     */
    override fun b(initialValue: o_2, targetValue: o_2, initialVelocity: o_2): Long {
        val iterator = x5.a_2.b0(0, initialValue.b()).iterator()
        var duration = 0L
        while ((iterator as b6.i).c) {
            val index = (iterator as f0).nextInt()
            duration = Math.max(
                duration,
                (source as p_2).get(index).c(initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return duration
    }

    /**
     * Delegates to the loader held by the visitor in value, collecting into the list in cache that
     * k later stores.
     */
    override fun c(classId: k7.d_2, sourceElement: q6.a_2): u_2? {
        return ((value as z2_2).b as d7.h_2).q(classId, sourceElement, cache as ArrayList<Any?>)
    }

    /**
     * A non-empty task list runs the work through store.g().b with an m_2 built from store and
     * this; an empty or null list takes c0_2.f(store, false). Either result goes to store.h.T.
     */
    suspend fun doRun() {
        val store = value as c0_2
        val tasks = extra as List<*>?
        val result: l3.c_2
        if (tasks != null && !tasks.isEmpty()) {
            result = store.g().b(m_2(store, this, null)) as l3.c_2
        } else {
            result = c0_2.f(store, false) as l3.c_2
        }
        (value as c0_2).h.T(result)
    }

    /**
     * Calls the function that storage.b produced at construction with the id and list paired in an
     * e0_2, and casts its result.
     */
    fun getOrCreateClass(classId: k7.d_2, list: List<*>): l6.e_2 {
        return (extra as a8.e_2).invoke(e0_2(classId, list)) as l6.e_2
    }

    /**
     * The vector in value is created from initialValue.c() on the first call and reused
     * afterwards, so its size comes from that first call and callers always get the same object
     * back.
     */
    fun getDecayVelocity(playTimeNanos: Long, initialValue: o_2, initialVelocity: o_2): o_2 {
        if (value == null) {
            value = initialValue.c()
        }
        val size = (value as o_2).b()
        for (index in 0 until size) {
            val vector = value as o_2
            val spec = source as r0_2
            val velocity = initialVelocity.a(index)
            // Integer division drops sub-millisecond time: 1,999,999 ns gives 1 ms.
            val playTimeMillis = playTimeNanos / 1000000L
            val motion = (spec.b as n0_2).a(velocity)
            val duration = motion.c
            // The fraction passed on is elapsed over duration, e.g. 250 ms of a 500 ms motion
            // gives 0.5; a non-positive duration passes 1.0 instead.
            val progress = m.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F).b
            vector.e(index, Math.signum(motion.a) * progress * motion.b / duration * 1000.0F)
        }
        return value as o_2
    }

    /**
     * extra is allocated from initialVelocity.c() on the first call and reused, so a caller that
     * needs an earlier result must copy it before calling again.
     */
    override fun g(initialValue: o_2, targetValue: o_2, initialVelocity: o_2): o_2 {
        if (extra == null) {
            extra = initialVelocity.c()
        }
        val size = (extra as o_2).b()
        for (index in 0 until size) {
            (extra as o_2).e(
                index,
                (source as p_2).get(index).d(initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return extra as o_2
    }

    /** Runs the initialization once; callers arriving after completion return at once. */
    suspend fun runIfNeeded() {
        // This first check skips the mutex once initialization has finished. It must be repeated
        // under the lock, because another caller may finish the work while this one waits for it.
        if ((cache as t_2).isCompleted) {
            return
        }
        val mutex = source as b9.e_2
        // Kept to the order check, lock, check again, so that concurrent callers run doRun at most
        // once per completed initialization.
        mutex.c()
        try {
            if ((cache as t_2).isCompleted) {
                return
            }
            // The flag is set only after doRun returns; if doRun throws, finally still releases
            // the lock and the flag stays unset, so a later caller retries.
            doRun()
            (cache as t_2).A(Unit)
        } finally {
            mutex.e(null)
        }
    }

    /**
     * Same pattern as g, but the reused vector lives in cache and is shaped by initialValue rather
     * than initialVelocity.
     */
    override fun i(playTimeNanos: Long, initialValue: o_2, targetValue: o_2, initialVelocity: o_2): o_2 {
        if (cache == null) {
            cache = initialValue.c()
        }
        val size = (cache as o_2).b()
        for (index in 0 until size) {
            (cache as o_2).e(
                index,
                (source as p_2).get(index).e(playTimeNanos, initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return cache as o_2
    }

    /**
     * Keys the visitor's shared map by the signature for this parameter index and creates the list
     * on first use, so repeated visits of one parameter add to a single list.
     */
    fun visitParameterAnnotation(index: Int, classId: k7.d_2, sourceElement: q6.a_2): g_2 {
        val signature = source as z_2
        val parameterSignature = y_2.e(signature, index)
        val visitor = extra as z2_2
        val map = visitor.c as HashMap<Any?, Any?>
        var list = map.get(parameterSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList<Any?>()
            map.put(parameterSignature, list)
        }
        return (visitor.b as d7.h_2).q(classId, sourceElement, list)
    }

    override fun k() {
        when (kind) {
            // A parameter or member with no collected elements leaves no map entry.
            1 -> {
                val elements = cache as Collection<*>
                if (!elements.isEmpty()) {
                    ((value as z2_2).c as HashMap<Any?, Any?>).put(source as z_2, elements)
                }
                return
            }
            // Finishes the nested visitor first, then adds the wrapped elements to the parent
            // holder's list, completing the path started in G.
            2 -> {
                (cache as g_2).k()
                ((value as TypedHolder).source as ArrayList<Any?>).add(
                    p7.a_2(h5.t_2.w1(extra as ArrayList<*>) as m6.b_2)
                )
                return
            }
            else -> {
                val visitor = extra as g_2
                val name = value as h_2?
                val elements = source as ArrayList<Any?>
                // A null name drops the collected elements.
                if (name != null) {
                    // When the name matches a parameter, the elements are stored under that name
                    // together with the parameter's type.
                    val parameter = q6.b_2.n(name, visitor.d)
                    if (parameter != null) {
                        val map = visitor.b
                        val list = k8.l_2.d(elements)
                        val type = (parameter as v0_2).type
                        map.put(name, p7.c0_2(list, type))
                    } else if (visitor.c.o(visitor.e) && name.b() == "value") {
                        val annotations = ArrayList<Any?>()
                        for (element in elements) {
                            if (element is p7.a_2) {
                                annotations.add(element)
                            }
                        }
                        val collection = visitor.f
                        for (annotation in annotations) {
                            collection.add((annotation as p7.a_2).a as m6.b_2)
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * These forwarding methods serve kind 2, whose source is the nested visitor.
     */
    override fun l(classId: k7.d_2, name: h_2): u_2 {
        return (source as g_2).l(classId, name)
    }

    override fun m(name: h_2): v_2 {
        return (source as g_2).m(name)
    }

    override fun n(name: h_2, literal: f_2) {
        (source as g_2).n(name, literal)
    }

    /**
     * Wraps the literal twice before adding it to the list in source.
     */
    override fun n0(literal: f_2) {
        (source as ArrayList<Any?>).add(x_2(p7.v_2(literal)))
    }

    override fun p(name: h_2, argument: Any?) {
        (source as g_2).p(name, argument)
    }

    /**
     * An id missing from the map built by the kind 11 constructor returns null without calling the
     * function in value; for a known id it is called first and its result is discarded.
     */
    override fun q(classId: k7.d_2): x7.d_2? {
        val classProto = (extra as LinkedHashMap<*, *>).get(classId) as f7.j_2?
        if (classProto == null) {
            return null
        }
        val resolver = source as z2_2
        val metadata = cache as g7.b_2
        (value as d0_2).invoke(classId)
        val sourceElement = q0_2.g
        return x7.d_2(resolver, classProto, metadata, sourceElement)
    }

    /**
     * Same pattern as g, with the reused vector in value and b as the per-index call.
     */
    override fun r(playTimeNanos: Long, initialValue: o_2, targetValue: o_2, initialVelocity: o_2): o_2 {
        if (value == null) {
            value = initialVelocity.c()
        }
        val size = (value as o_2).b()
        for (index in 0 until size) {
            (value as o_2).e(
                index,
                (source as p_2).get(index).b(playTimeNanos, initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return value as o_2
    }

    override fun s(name: h_2, classId: k7.d_2, entryName: h_2) {
        (source as g_2).s(name, classId, entryName)
    }

    override fun toString(): String {
        when (kind) {
            0 -> {
                val certificates = extra as List<*>
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (source as String?) + ", mProviderPackage: " +
                        (cache as String?) + ", mQuery: " + (value as String?) + ", mCertificates:"
                )
                // Two certificate groups holding one and two byte arrays print as " [ "…" ] [ "…"
                // "…" ]"; flag 0 is Base64.DEFAULT, which can put line breaks inside the quotes.
                for (i in 0 until certificates.size) {
                    builder.append(" [")
                    val list = certificates.get(i) as List<*>
                    for (j in 0 until list.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(list.get(j) as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                }
                // The array part is always printed as 0.
                return builder.append("}mCertificatesArray: 0").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * source and cache are assigned before the two storage.b calls receive this, so anything those
     * calls read from this already sees them.
     */
    constructor(storage: a8.m_2, module: b0_2) {
        kind = 6
        source = storage
        cache = module
        value = storage.b(l6.d0_2(this, 0))
        extra = storage.b(l6.d0_2(this, 1))
    }

    /**
     * Maps each class proto by the id q6.b_2.o derives from its e, keeping insertion order; a
     * later entry with a duplicate id replaces the earlier one, and the map's capacity is never
     * below 16.
     */
    constructor(proto: f7.e0_2, resolver: z2_2, metadata: g7.b_2, classSource: d0_2) {
        kind = 11
        source = resolver
        cache = metadata
        value = classSource
        val classes: Iterable<*> = proto.i
        val capacity = i0_2.a0(h5.u_2.M0(classes, 10))
        val initialCapacity = if (capacity < 16) 16 else capacity
        val map = LinkedHashMap<Any?, Any?>(initialCapacity)
        for (element in classes) {
            val classProto = element as f7.j_2
            map.put(q6.b_2.o(source as z2_2, classProto.e), element)
        }
        extra = map
    }

    /**
     * If the scope's context has no job under g1_2.a, onCompletion is never registered.
     */
    constructor(scope: r8.d0_2, onCompletion: a0.c_2, handler: a0.t0_2) {
        kind = 5
        source = scope
        cache = handler
        value = q6.b_2.b(Int.MAX_VALUE, 6, null)
        extra = h1_2(27)
        val job = scope.coroutineContext.get(g1_2.a) as r8.h1_2?
        if (job != null) {
            job.invokeOnCompletion(w0_2(24, onCompletion, this))
        }
    }

    /**
     * Stores the request parts read by toString; a null query prints as "null".
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 0
        source = providerAuthority
        cache = providerPackage
        value = query
        extra = certificates
        StringBuilder().append(providerAuthority).append("-").append(providerPackage).append("-").append(query)
    }

    /**
     * Builds a char array and the tree in value from the table's entries; an absent or empty
     * codepoint vector on any entry aborts construction.
     */
    constructor(typeface: Typeface?, metadataList: r3.b_2) {
        kind = 9
        extra = typeface
        source = metadataList
        value = q3.v_2(1024)
        // Length of the vector stored in field 6 of the metadata list.
        val listOffset = metadataList.a(6)
        val charCount: Int
        if (listOffset != 0) {
            // A zero field offset means the field is absent and counts as 0; otherwise the int
            // there is a relative offset to the vector, whose first int is its length.
            val position = listOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(position) + position
            charCount = (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            charCount = 0
        }
        // Two chars per entry: entry i writes its id at offset 2i, and Character.toChars needs
        // both slots for an id above U+FFFF, so 3 entries give 6 chars.
        cache = CharArray(charCount * 2)
        val countOffset = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(position) + position
            count = (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = q3.w_2(this, index)
            val item = metadata.b()
            val idOffset = item.a(4)
            // An absent id field writes code point 0.
            Character.toChars(
                if (idOffset != 0) (item.d as ByteBuffer).getInt(idOffset + item.a) else 0,
                cache as CharArray,
                index * 2
            )
            val lengthItem = metadata.b()
            val codepointsOffset = lengthItem.a(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val position = codepointsOffset + lengthItem.a
                val vectorStart = (lengthItem.d as ByteBuffer).getInt(position) + position
                codepointsLength = (lengthItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            if (codepointsLength <= 0) {
                throw IllegalArgumentException("invalid metadata codepoint length")
            }
            val tree = value as q3.v_2
            val endItem = metadata.b()
            val endOffset = endItem.a(16)
            val endLength: Int
            if (endOffset != 0) {
                val position = endOffset + endItem.a
                val vectorStart = (endItem.d as ByteBuffer).getInt(position) + position
                endLength = (endItem.d as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // Adds the entry over positions 0 to length − 1, so a 2-codepoint entry covers 0 and
            // 1.
            tree.a(metadata, 0, endLength - 1)
        }
    }

    /**
     * extra and value both hold the visitor; the list in cache is what k stores under the
     * signature.
     */
    constructor(visitor: z2_2, signature: z_2) {
        kind = 1
        extra = visitor
        value = visitor
        source = signature
        cache = ArrayList<Any?>()
    }

    /**
     * Stores four reflective methods; no method in this class invokes them.
     */
    constructor(sourceMethod: Method?, cacheMethod: Method?, valueMethod: Method?, extraMethod: Method?) {
        kind = 10
        source = sourceMethod
        cache = cacheMethod
        value = valueMethod
        extra = extraMethod
    }

    /**
     * source starts as an empty list that O, D and n0 append to and k consumes.
     */
    constructor(loader: d7.h_2, name: h_2?, visitor: g_2) {
        kind = 3
        cache = loader
        value = name
        extra = visitor
        source = ArrayList<Any?>()
    }

    /**
     * cache and source both hold the nested visitor, so k can finish it while the forwarding
     * methods reach it.
     */
    constructor(visitor: g_2, parent: TypedHolder, elements: ArrayList<*>) {
        kind = 2
        cache = visitor
        value = parent
        extra = elements
        source = visitor
    }

    /**
     * Indexes owner.e.v by the id q6.b_2.t derives from each entry's d, with the same capacity
     * floor of 16 and duplicate rule as kind 11.
     */
    constructor(owner: z7.g_2) {
        kind = 12
        extra = owner
        val entries: Iterable<*> = owner.e.v
        val capacity = i0_2.a0(h5.u_2.M0(entries, 10))
        val initialCapacity = if (capacity < 16) 16 else capacity
        val map = LinkedHashMap<Any?, Any?>(initialCapacity)
        for (element in entries) {
            val entry = element as f7.t_2
            map.put(q6.b_2.t(owner.n.b, entry.d), element)
        }
        source = map
        val descriptor = extra as z7.g_2
        cache = descriptor.n.a.a.c(c7.a_2(6, this, descriptor))
        val storage = (extra as z7.g_2).n.a.a
        value = a8.i(storage, b8.d_2(this, 28))
    }

    /**
     * source is the mutex and cache the completion flag used by runIfNeeded; extra holds
     * h5.t_2.F1(tasks) for doRun.
     */
    constructor(store: c0_2, tasks: List<*>) {
        kind = 4
        value = store
        source = b9.e_2()
        cache = r8.f0.b()
        extra = h5.t_2.F1(tasks)
    }

    /**
     * Builds a kind 7 holder whose source is r0_2(spec, 4).
     */
    constructor(spec: n.e0_2?) : this(r0_2(spec, 4), 7)
}

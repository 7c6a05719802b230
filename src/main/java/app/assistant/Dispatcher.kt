/*
 * Bundles many unrelated behaviours into one object. An integer tag and two untyped slots, first
 * and second, hold whatever the chosen constructor put there. Each method casts these slots to the
 * types it expects, so a method only works on an instance built by the constructor that fills the
 * slots that way. The behaviours are: type-system queries forwarded to c8.h_2; caret movement over
 * word boundaries in a CharSequence; caches of serializers keyed by class and type arguments;
 * writing pending protobuf extension fields; resolving qualified names from string tables; and
 * small helpers for edit buffers, spans and task completion. Several methods reassign first or
 * second, so an instance carries state from one call to the next.
 */
package app.assistant

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.serialization.KSerializer
import java.lang.ref.SoftReference
import java.text.BreakIterator
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * tag is read only by cachedSerializer and toString. first and second are vars because
 * applyEditCommands, writeFieldsUntil, i0 and some constructors replace them after construction.
 */
class Dispatcher(val tag: Int, var first: Any?, var second: Any?) : x7.e_2, h2.f_2, h7.g_2,
    OnCompleteListener<Any?>, c8.b_2, p9.m1_2, q3.q_2, q4.c_2, u0.m_2, u6.f0, u1.g1_2 {

    /**
     * Tag 16 is used by M. first may be null, and then only c8.h_2.b and the equality axioms in
     * second decide equality.
     */
    constructor(equivalentTypes: HashMap<*, *>?, equalityAxioms: c8.c_2) : this(
        tag = 16,
        first = equivalentTypes,
        second = equalityAxioms
    )

    /**
     * Tag 10 backs splitQualifiedName, O, q0 and getString. first is the string table and second
     * is the qualified-name table, whose entries point into the string table.
     */
    constructor(
        strings: f7.l0_2,
        qualifiedNames: f7.k0_2
    ) : this(tag = 10, first = strings, second = qualifiedNames)

    /**
     * The order is swapped compared with the parameters: className goes to first and builder goes
     * to second, which is how recordMethodSignature reads them.
     */
    constructor(
        builder: a0.h1_2,
        className: String
    ) : this(tag = 3, first = className, second = builder)

    /**
     * Tag 1 records in second the thread that ran this constructor.
     */
    constructor(value: Any?) : this(tag = 1, first = value, second = Thread.currentThread())

    /**
     * Tag 17 backs h. first is the factory that h calls on a cache miss, and second is the
     * per-class table of soft-reference holders.
     */
    constructor(serializerFactory: v5.k_2) : this(tag = 17, first = serializerFactory, second = p9.q_2())

    constructor(
        loader: d7.h_2,
        entries: HashMap<*, *>,
        extra: HashMap<*, *>
    ) : this(tag = 4, first = loader, second = entries)

    constructor(states: Map<*, *>) : this(tag = 25, first = states, second = null) {
        // second is assigned in the body because the delegating call cannot pass this, and b8.e_2
        // needs this.
        second = a8.m_2("Java nullability annotation states").c(b8.e_2(this, 17))
    }

    constructor(
        serializerFactory: v5.n_2,
        cacheTag: Int
    ) : this(tag = cacheTag, first = serializerFactory, second = null) {
        // Tag 19 gets a ConcurrentHashMap, which the else branch of cachedSerializer expects. Any
        // other tag gets p9.q_2, which the tag 18 branch reads.
        second = if (cacheTag == 19) ConcurrentHashMap<Any, Any>() else p9.q_2()
    }

    constructor(keyFactory: w.v_2) : this(tag = 28, first = keyFactory, second = LinkedHashMap<Any?, Int>())

    constructor(message: l7.m_2) : this(
        tag = 14,
        first = null,
        second = null
    ) {
        // Tag 14 sets up writeFieldsUntil. first is the iterator and second is the entry waiting
        // to be written. With no entries, second stays null, and writeFieldsUntil then writes
        // nothing.
        val iterator = message.a.a.entries.iterator()
        first = iterator
        if (iterator.hasNext()) {
            second = iterator.next()
        }
    }

    constructor(
        tag: Int
    ) : this(
        tag = tag, first = null, second = null
    ) {
        // Tag 13 leaves both fields null. Tags other than 12, 13 and 29 get two empty maps.
        when (tag) {
            12 -> {
                // Tag 12 stores a9.a_2(19) and a j2.b_2.
                first = a9.a_2(19)
                second = j2.b_2()
            }

            13 -> {
            }

            29 -> {
                // Tag 29 keeps in second the w1.a2_2 set that addNode, removeNode and toString
                // use.
                first = g0.d_2.y0(g5.j_2.NONE, w1.n_2.b)
                second = w1.a2_2(w1.j1_2(1))
            }

            else -> {
                // Fresh, separate maps, so instances never share state through this branch.
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Uses the N result of the flexible part when type is flexible and N is not null. Otherwise it
     * falls back to h(type) and asserts that it is not null. u does the same with Y in place of N,
     * and t0 and w0 compare the results of A and u.
     */
    override fun A(type: e8.d_2): b8.f0 {
        val flexibleType = c8.h_2.g(type)
        if (flexibleType != null) {
            val value = c8.h_2.N(flexibleType)
            if (value != null) {
                return value
            }
        }
        return c8.h_2.h(type)!!
    }

    /**
     * Only attached nodes (node.E() true) may be added. Otherwise the failure is logged and a
     * NullPointerException is thrown.
     */
    fun addNode(node: w1.h0_2) {
        if (node.E()) {
            (second as w1.a2_2).add(node)
        } else {
            q6.b_2.G("DepthSortedSet.add called on an unattached node")
            // Thrown after logging, so an unattached node never reaches the set in second.
            throw NullPointerException()
        }
    }

    override fun B(c: e8.c_2): b8.m1_2 = c8.h_2.O(c)

    fun applyEditCommands(editCommands: List<l2.i>): l2.g0_2 {
        // first must be the edit buffer and second the value returned by the previous call.
        val buffer = first as l2.k_2
        var failedCommand: l2.i? = null
        try {
            for (i in 0 until editCommands.size) {
                // Assigned before the command runs, so when an exception is caught this names the
                // command that threw it.
                failedCommand = editCommands[i]
                failedCommand.a(buffer)
            }
        } catch (ex: Exception) {
            val builder = StringBuilder()
            builder.append(
                "Error while applying EditCommand batch to buffer " +
                        "(length=${buffer.a.a()}, " +
                        "composition=${buffer.c()}, " +
                        "selection=${f2.p0_2.g(x5.a_2.b(buffer.b, buffer.c))}):"
            )
            builder.append('\n')
            // Appends the whole batch, one command per line. The lambda passed to j1 captures
            // failedCommand and this.
            h5.t_2.j1(editCommands, builder, "\n", null, null, a0.c_2(22, failedCommand, this), 60)
            // The original exception is kept as the cause.
            throw RuntimeException(builder.toString(), ex)
        }

        val annotatedString = f2.g_2(6, buffer.a.toString(), null)

        val selection = x5.a_2.b(buffer.b, buffer.c)
        // When f holds for the previous value's selection, the new selection is rebuilt from d and
        // e of the buffer selection. Otherwise the buffer selection is used as it is.
        val finalSelection = if (!f2.p0_2.f((second as l2.g0_2).b)) {
            selection
        } else {
            x5.a_2.b(
                f2.p0_2.d(selection),
                f2.p0_2.e(selection)
            )
        }

        val newValue = l2.g0_2(annotatedString, finalSelection, buffer.c())
        // Stored so that the next batch checks f against this value.
        second = newValue
        return newValue
    }

    override fun C(typeConstructor: e8.g_2): Boolean = c8.h_2.x(typeConstructor)

    fun recordMethodSignature(name: String, jvmDescriptor: String, block: v5.k_2) {
        // second must be the builder from the tag 3 constructor, and its b field is the map that
        // receives the signatures.
        val methodSignatures =
            (this.second as a0.h1_2).b as LinkedHashMap<String, c7.o_2>

        val symbolCollector = c7.q_2(this, name, jvmDescriptor)
        // The block fills the collector's parameter list b, return entry c and value a before they
        // are read below.
        block.invoke(symbolCollector)

        val owner = this.first as String

        val parameterDescriptor =
            symbolCollector.b.map { (it as g5.k_2).a as String }

        val returnTypeDescriptor = symbolCollector.c.a as String

        // The key has the form owner + "." + name + "(" + joined parameter descriptors + ")" +
        // return descriptor. The parameters are joined with no separator.
        val methodSignature = name + "(" + h5.t_2.k1(
            parameterDescriptor,
            "",
            null,
            null,
            d7.a0_2.a,
            30
        ) + ")" + if (returnTypeDescriptor.length > 1) {
            // Return descriptors longer than one character go through l0.n_2.h with ';' and "L".
            // Single-character descriptors are used unchanged.
            l0.n_2.h(';', "L", returnTypeDescriptor)
        } else returnTypeDescriptor

        val methodSymbol = owner + "." + methodSignature

        val methodSignatureInfo = c7.o_2(
            symbolCollector.c.b as c7.t_2?,
            symbolCollector.b.map { (it as g5.k_2).b as c7.t_2? },
            symbolCollector.a
        )

        // A later call that produces the same symbol replaces the earlier entry.
        methodSignatures[methodSymbol] = methodSignatureInfo
    }

    override fun D(type: e8.d_2): b8.k0_2 {
        return c8.h_2.i(type)
    }

    fun cachedSerializer(kClass: c6.d_2, types: ArrayList<c6.x_2>): Any? {
        when (this.tag) {
            // Per-class holder whose cache sits behind a SoftReference, so the garbage collector
            // may drop it and it is then rebuilt on demand.
            18 -> {
                val holder = (this.second as p9.q_2).get(q6.d_2.z(kClass)) as p9.u0_2
                var cache = holder.a.get()
                if (cache == null) {
                    synchronized(holder) {
                        // Re-read under the holder lock, so that two threads that both saw null
                        // install only one cache.
                        cache = holder.a.get()
                        if (cache == null) {
                            cache = p9.a1_2()
                            holder.a = SoftReference(cache)
                        }
                    }
                }

                // The list of wrapped type arguments is the key. The same class with different
                // type arguments gets separate entries.
                val wrappedTypes: List<p9.m0_2> = types.map { p9.m0_2(it) }
                val result = (cache as p9.a1_2).a.getOrPut(wrappedTypes) {
                    // A throwing factory is caught and its result from g0.a_2.p is stored. The map
                    // then holds a value for that key either way, and getOrPut does not call the
                    // factory again for it.
                    g5.o_2(
                        try {
                            (this.first as v5.n_2).invoke(kClass, types) as KSerializer<*>?
                        } catch (e: Throwable) {
                            g0.a_2.p(e)
                        }
                    )
                }
                return (result as g5.o_2).a
            }

            else -> {
                // Non-18 branch: a per-class cache held in a ConcurrentHashMap without soft
                // references, so entries stay until the map itself is dropped.
                val cache = (this.second as ConcurrentHashMap<Class<*>, p9.a1_2>)
                    .getOrPut(q6.d_2.z(kClass)) { p9.a1_2() }

                val wrappedTypes: List<p9.m0_2> = types.map { p9.m0_2(it) }
                val result = cache.a.getOrPut(wrappedTypes) {
                    g5.o_2(
                        try {
                            (this.first as v5.n_2).invoke(kClass, types) as KSerializer<*>?
                        } catch (e: Throwable) {
                            g0.a_2.p(e)
                        }
                    )
                }
                return (result as g5.o_2).a
            }
        }
    }

    override fun E(type: e8.e_2) = c8.h_2.L(type)

    fun removeNode(node: w1.h0_2): Boolean {
        if (node.E()) {
            // Returns the set's remove result. Unattached nodes get the same log-and-throw
            // treatment as in addNode.
            return (second as w1.a2_2).remove(node)
        } else {
            q6.b_2.G("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        }
    }

    override fun F(type: e8.d_2): Boolean {
        val simpleType = c8.h_2.h(type)
        // True only when type has an h form and f gives a non-null value for that form.
        return (if (simpleType == null) null else c8.h_2.f(simpleType)) != null
    }

    /**
     * Walks the parent chain from index through field c until it reaches -1, adding each name at
     * the front. The lists therefore end up outermost first. For example, entry 5 (ordinal 0) has
     * parent 3 (ordinal 0), and entry 3 has parent 1 (ordinal 1, c = -1); this gives package
     * [name1] and class [name3, name5]. Any ordinal-2 entry on the chain sets local.
     */
    fun splitQualifiedName(index: Int): g5.s_2 {
        val packageNameSegments = LinkedList<String>()
        val classNameSegments = LinkedList<String>()
        var local = false
        var current = index
        while (current != -1) {
            val qualifiedName = (this.second as f7.k0_2).b[current] as f7.j0_2
            val shortName = (this.first as f7.l0_2).b[qualifiedName.d] as String
            when (qualifiedName.e!!.ordinal) {
                0 -> classNameSegments.addFirst(shortName)
                1 -> packageNameSegments.addFirst(shortName)
                2 -> {
                    classNameSegments.addFirst(shortName)
                    local = true
                }

                else -> throw NoWhenBranchMatchedException()
            }
            current = qualifiedName.c
        }
        return g5.s_2(packageNameSegments, classNameSegments, local)
    }

    override fun G(typeConstructor: e8.g_2, i: Int): l6.u0_2 = c8.h_2.q(typeConstructor, i)

    fun visitMethod(name: k7.h_2, desc: String): c3.c_2 {
        // The signature is built from the name's b() text and desc, and the returned c3.c_2 keeps
        // a reference to this.
        val signature = d7.y_2.d(name.b(), desc)
        return c3.c_2(this, signature)
    }

    override fun H(type: e8.d_2) {
        c8.h_2.g(type)
    }

    // Writes the pending extension fields whose numbers are below fieldNumber.
    fun writeFieldsUntil(fieldNumber: Int, output: l7.g_2) {
        // The loop stops at the first entry whose number is not below fieldNumber and leaves that
        // entry in second for the next call. For example, with pending numbers 3, 5 and 9 and a
        // fieldNumber of 6, it writes 3 and 5 and keeps 9.
        val iterator = this.first as Iterator<*>

        while (true) {
            val next = this.second as Map.Entry<*, *>?
            if (next == null || (next.key as l7.n_2).a >= fieldNumber) {
                return
            }
            val fd = next.key as l7.n_2
            val value = next.value
            val wireFormat = fd.b
            val number = fd.a
            // When fd.c is set, value is a list, and each element is written with its own tag.
            if (fd.c) {
                for (element in value as List<*>) {
                    if (wireFormat === l7.n0_2.GROUP) {
                        val group = element as l7.b_2
                        // Groups are written between a start-group tag (wire type 3) and an
                        // end-group tag (wire type 4) with the same number.
                        output.x(number, 3)
                        group.f(output)
                        output.x(number, 4)
                        continue
                    }
                    // Other values are written as a tag with the field's wire type, followed by
                    // the payload from l7.j_2.k.
                    output.x(number, wireFormat.b)
                    l7.j_2.k(output, wireFormat, element)
                }
            } else {
                if (wireFormat === l7.n0_2.GROUP) {
                    val group = value as l7.b_2
                    output.x(number, 3)
                    group.f(output)
                    output.x(number, 4)
                } else {
                    output.x(number, wireFormat.b)
                    l7.j_2.k(output, wireFormat, value)
                }
            }

            if (iterator.hasNext()) {
                // Moves to the next entry. When the iterator runs out, second becomes null, which
                // stops this call and any later ones.
                this.second = iterator.next() as Map.Entry<*, *>
            } else {
                this.second = null
            }
        }
    }

    override fun I(slotA: Any?, slotB: Any?): Boolean {
        val keyFactory = this.first as w.v_2

        // Two slots are treated as equal when the key factory maps them to equal keys. d0 counts
        // with the same keys.
        val keyA = keyFactory.b(slotA)
        val keyB = keyFactory.b(slotB)
        return keyA == keyB
    }

    override fun J(typeConstructor: e8.g_2): Boolean {
        return c8.h_2.z(typeConstructor)
    }

    override fun K(type: e8.e_2): Collection<e8.d_2> {
        return c8.h_2.S(this, type)
    }

    override fun L(argument: b8.b1_2): b8.m1_2 {
        return c8.h_2.r(argument)
    }

    override fun M(c1: e8.g_2, c2: e8.g_2): Boolean {
        require(c1 is b8.v0_2)
        require(c2 is b8.v0_2)
        // The checks run in order: c8.h_2.b, then the axioms in second, then the map in first.
        if (c8.h_2.b(c1, c2)) {
            return true
        }
        val equivalentTypes = this.first as Map<*, *>?
        if ((this.second as c8.c_2).a(c1, c2)) {
            return true
        } else if (equivalentTypes != null) {
            // The lookup is tried in both directions. With the map {A→B}, both M(A, B) and M(B, A)
            // return true.
            val newA = equivalentTypes[c1] as b8.v0_2?
            val newB = equivalentTypes[c2] as b8.v0_2?
            // Constructors that map onto each other through the map count as equal.
            if (newA != null && newA == c2 || newB != null && newB == c1) {
                return true
            }
        }
        return false
    }

    override fun N(type: e8.e_2): c8.a_2 {
        return c8.h_2.U(this, type)
    }

    override fun O(i: Int): String {
        val splitQualifiedName = splitQualifiedName(i)
        val packageNameSegments = splitQualifiedName.a as List<*>
        val classNameSegments = splitQualifiedName.b as List<*>

        // Class segments are joined with "." and package segments with "/". For example, package
        // [a, b] with classes [Outer, Inner] gives "a/b/Outer.Inner", and with no package it gives
        // "Outer.Inner".
        val className = classNameSegments.joinToString(".")

        return if (packageNameSegments.isEmpty()) {
            className
        } else packageNameSegments.joinToString("/") + "/" + className
    }

    override fun P(offset: Int): Int {
        var offset = offset

        // first must be the text, and second a h2.h_2 whose d is the BreakIterator.
        val sequence = this.first as CharSequence
        do {
            val mIterator = second as h2.h_2
            // a(offset) is called on each pass, before the iterator is moved.
            mIterator.a(offset)
            offset = mIterator.d.following(offset)
            // offset will be BreakIterator.DONE if there is no following word within the input text
            if (offset == BreakIterator.DONE || offset == sequence.length) {
                return -1
            }
        } while (Character.isWhitespace(sequence[offset]))
        return offset
    }

    override fun Q(typeConstructor: e8.g_2): Boolean {
        return c8.h_2.D(typeConstructor)
    }

    override fun R(offset: Int): Int {
        var offset = offset
        do {
            val mIterator = second as h2.h_2
            mIterator.a(offset)
            offset = mIterator.d.preceding(offset)
            // offset will be BreakIterator.DONE if there is no starting word boundary
            if (offset == BreakIterator.DONE || offset == 0) {
                return -1
            }
        } while (Character.isWhitespace((this.first as CharSequence)[offset - 1]))
        return offset
    }

    override fun S(type: e8.d_2): Int {
        return c8.h_2.c(type)
    }

    override fun T(type: e8.e_2, typeConstructor: e8.g_2) {
    }

    override fun U(type: e8.d_2): b8.f0 {
        return c8.h_2.h(type)
    }

    override fun V(type: e8.e_2): e8.f_2 {
        return c8.h_2.d(type)
    }

    override fun W(arguments: e8.f_2, i: Int): b8.b1_2 {
        if (arguments is e8.e_2) {
            return c8.h_2.p(arguments, i)
        }
        if (arguments is e8.a_2) {
            return arguments[i] as b8.b1_2
        }
        throw IllegalStateException("unknown type argument list type: " + arguments + ", " + arguments::class)
    }

    override fun X(type: e8.d_2, i: Int): b8.b1_2 {
        return c8.h_2.p(type, i)
    }

    override fun Y(b: u0.b_2, w: Any?): Any? {
        // Passes both arguments to the function held in first.
        return (this.first as v5.n_2).invoke(b, w)
    }

    override fun Z(type: e8.e_2, i: Int): b8.b1_2? {
        // Checked form of X: any i outside 0 until the argument count gives null instead of
        // calling p.
        return if (i >= 0 && i < c8.h_2.c(type)) c8.h_2.p(
            type,
            i
        ) else null
    }

    override fun a(typeConstructor: e8.g_2): Boolean {
        return c8.h_2.y(typeConstructor)
    }

    override fun a0(types: ArrayList<b8.m1_2>): b8.m1_2 {
        val size = types.size

        // An empty list throws, and a single type is returned as it is, without building an
        // intersection.
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }

        if (size == 1) {
            return types.single()
        }

        var anyError = false
        var anyFlexible = false

        // Flexible types give their b part. Any other kind that is neither b8.f0 nor b8.s_2 throws
        // before the error check runs.
        val lowerBounds = types.map { type ->
            anyError = anyError || o1.f_2.B(type)
            when (type) {
                is b8.f0 -> type
                is b8.s_2 -> {
                    anyFlexible = true
                    type.b
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
        if (anyError) {
            // If any input is an error type, the result is an error type built from all the
            // inputs' text, and no intersection is made.
            return d8.l_2.c(d8.k_2.INTERSECTION_OF_ERROR_TYPES, types.toString())
        }
        val intersectionType = c8.w_2.a_3
        if (!anyFlexible) {
            return intersectionType.b(lowerBounds)
        }
        // With at least one flexible input, the lower parts and the upper parts (from a.a_2.T) are
        // intersected separately, then combined by c6.j0_2.E.
        val upperBounds = types.map { a.a_2.T(it) }
        return c6.j0_2.E(intersectionType.b(lowerBounds), intersectionType.b(upperBounds))
    }

    override fun b(arguments: e8.f_2): Int {
        // Counts arguments in the same way that W reads them: e8.e_2 through c8.h_2, and e8.a_2 by
        // its size.
        if (arguments is e8.e_2) {
            return c8.h_2.c(arguments)
        }
        if (arguments is e8.a_2) {
            return arguments.size
        }
        throw IllegalStateException("unknown type argument list type: " + arguments + ", " + arguments::class)
    }

    override fun b0(receiver: l6.u0_2): e8.h_2 {
        val variance = receiver.g()
        return a.a_2.m(variance)
    }

    override fun c(u: l6.u0_2, typeConstructor: e8.g_2): Boolean {
        return c8.h_2.v(u, typeConstructor)
    }

    override fun c0(typeConstructor: e8.g_2): Int {
        return c8.h_2.R(typeConstructor)
    }

    override fun d(type: e8.e_2, other: e8.e_2): Boolean {
        return c8.h_2.w(type, other)
    }

    /**
     * Counts restart on every call. For example, nine slots with one key keep the first seven in
     * iteration order and remove the last two from slots.a in place.
     */
    override fun d0(slots: u1.f1_2) {
        val map = (this.second as LinkedHashMap<Any?, Int>)
        map.clear()
        val iterator = slots.a.iterator()
        while (iterator.hasNext()) {
            val slot = iterator.next()
            val key = (this.first as w.v_2).b(slot)
            val count = map[key] ?: 0
            // At most seven slots are retained per key.
            if (count == 7) {
                iterator.remove()
            } else map[key] = (count + 1)
        }
    }

    override fun e(type: e8.e_2, other: e8.e_2): b8.m1_2 {
        return c8.h_2.m(this, type, other)
    }

    override fun e0(offset: Int): Int {
        var offset = offset
        do {
            val mIterator = second as h2.h_2
            mIterator.a(offset)
            offset = mIterator.d.preceding(offset)
            if (offset == BreakIterator.DONE) {
                return -1
            }
        } while (Character.isWhitespace((this.first as CharSequence)[offset]))
        return offset
    }

    override fun f(type: e8.d_2): b8.m1_2 {
        return c8.h_2.P(type)
    }

    override fun f0(offset: Int): Int {
        var offset = offset
        do {
            val mIterator = second as h2.h_2
            mIterator.a(offset)
            offset = mIterator.d.following(offset)
            if (offset == BreakIterator.DONE) {
                return -1
            }
        } while (Character.isWhitespace((this.first as CharSequence)[offset - 1]))
        return offset
    }

    override fun g(argument: b8.b1_2): e8.h_2 {
        return c8.h_2.t(argument)
    }

    override fun g0(type: e8.e_2) {
        c8.h_2.M(type)
    }

    /**
     * Null until i0 has added a span.
     */
    override fun getResult(): Any? = first as q3.z_2?

    override fun getString(index: Int): String = (this.first as f7.l0_2).b[index] as String

    override fun h(type: c6.d_2): KSerializer<*>? {
        // Same double-checked pattern as cachedSerializer: read without the lock, then read again
        // inside synchronized before storing a new SoftReference.
        val holder = (this.second as p9.q_2).get(q6.d_2.z(type)) as p9.u0_2
        var cached = holder.a.get()
        if (cached == null) {
            synchronized(holder) {
                cached = holder.a.get()
                if (cached == null) {
                    // Even a null serializer is wrapped, so a null result stays cached while the
                    // soft reference is alive.
                    cached = p9.k_2((this.first as v5.k_2).invoke(type) as KSerializer<*>?)
                    holder.a = SoftReference(cached)
                }
            }
        }
        return (cached as p9.k_2).a
    }

    override fun h0(type: e8.e_2): Boolean {
        return c8.h_2.B(type)
    }

    override fun i(type: e8.e_2): b8.v0_2 {
        return c8.h_2.W(type)
    }

    override fun i0(
        sequence: CharSequence,
        start: Int,
        end: Int,
        flagSet: q3.w_2
    ): Boolean {
        // When bit 4 of flagSet.c is set, no span is added, and the method still returns true.
        if ((flagSet.c and 4) > 0) {
            return true
        }
        if (this.first == null) {
            // Created on the first span only. A Spannable input is used directly, and any other
            // sequence is copied into a SpannableString.
            this.first = q3.z_2(
                sequence as? Spannable ?: SpannableString(
                    sequence
                )
            )
        }
        val span = q3.x_2(flagSet)
        val spannable = this.first as q3.z_2
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return true
    }

    override fun j(type: e8.e_2): b8.f0 = c8.h_2.j(type)

    override fun j0(type: e8.e_2): Boolean {
        return c8.h_2.y(c8.h_2.W(type))
    }

    override fun k(type: e8.e_2): e8.c_2 = c8.h_2.e(this, type)

    override fun k0(type: e8.e_2): b8.n_2? {
        return c8.h_2.f(type)
    }

    override fun l(typeConstructor: e8.g_2): Boolean {
        return c8.h_2.E(typeConstructor)
    }

    override fun l0(type: e8.d_2): b8.s_2? {
        return c8.h_2.g(type)
    }

    override fun m(classifier: o7.b_2): b8.b1_2 {
        return c8.h_2.T(classifier)
    }

    override fun m0(typeConstructor: e8.g_2): Boolean {
        return c8.h_2.A(typeConstructor)
    }

    override fun n(type: e8.e_2): Boolean {
        return c8.h_2.F(type)
    }

    override fun n0(flexibleType: b8.s_2): b8.f0 {
        return c8.h_2.N(flexibleType)
    }

    override fun o(type: e8.e_2): Boolean {
        return c8.h_2.G(p0(type)) && !c8.h_2.H(type)
    }

    override fun o0(flexibleType: b8.s_2): b8.f0 {
        return c8.h_2.Y(flexibleType)
    }

    override fun onComplete(task: Task<Any?>) {
        val owner = this.first as m4.e_2
        val source = this.second as TaskCompletionSource<*>
        // Removes the completed source from owner.e while holding owner.f, the same object the
        // lock is taken on.
        synchronized(owner.f) {
            owner.e.remove(source)
        }
    }

    override fun p(argument: b8.b1_2): Boolean {
        return c8.h_2.K(argument)
    }

    override fun p0(type: e8.d_2): b8.v0_2 {
        val simpleType = c8.h_2.h(type)
        // Uses the constructor of h(type), or of A(type) when type has no h form.
        return c8.h_2.W(simpleType ?: A(type))
    }

    override fun q(classId: k7.d_2): x7.d_2? {
        val finder = this.first as q6.c_2
        val deserializer = this.second as d7.m_2
        // Returns null when the finder locates no class for classId.
        val kotlinClass = x5.a_2.x(finder, classId, j7.g_2.g)
            ?: return null

        // The comparison result is not used.
        r6.d_2.a(kotlinClass.a) == classId
        return deserializer.f(kotlinClass)
    }

    override fun q0(index: Int): Boolean {
        // Reports the local flag that splitQualifiedName sets for index.
        return splitQualifiedName(index).c as Boolean
    }

    override fun r(classifier: e8.c_2): e8.b_2 {
        return c8.h_2.k(classifier)
    }

    override fun r0(c: e8.c_2): Boolean {
        return c is o7.a_2
    }

    override fun s(typeConstructor: e8.g_2): Collection<e8.d_2> {
        return c8.h_2.V(typeConstructor)
    }

    override fun s0(type: e8.d_2): e8.d_2 = c8.h_2.a0(this, type)

    override fun t(receiver: e8.d_2): Boolean {
        return receiver is c7.i
    }

    override fun t0(type: b8.m1_2): Boolean {
        // True when F gives different answers for the A bound and the u bound.
        return c8.h_2.F(A(type)) != c8.h_2.F(u(type))
    }

    override fun toString(): String {
        return when (tag) {
            // Tag 6 prints first and second as lower and upper bounds. Tag 29 prints the node set.
            6 -> {
                "Bounds{lower=" + (first as z2.c_2?) + " upper=" + (second as z2.c_2?) + "}"
            }

            29 -> {
                (second as w1.a2_2).toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    override fun u(type: e8.d_2): b8.f0 {
        val flexibleType = c8.h_2.g(type)
        if (flexibleType != null) {
            val value = c8.h_2.Y(flexibleType)
            if (value != null) {
                return value
            }
        }
        return c8.h_2.h(type)!!
    }

    override fun u0(c: e8.c_2): c8.k_2 {
        return c8.h_2.X(c)
    }

    override fun v(type: e8.e_2): Boolean {
        val simpleType = c8.h_2.h(type)
        return (if (simpleType == null) null else c8.h_2.e(this, simpleType)) != null
    }

    /**
     * Returns type unchanged when f gives null.
     */
    override fun v0(type: e8.e_2): e8.e_2 {
        return c8.h_2.f(type)?.let { c8.h_2.Q(it) } ?: type
    }

    override fun w(obj: Any?): Any? {
        return (this.second as v5.k_2).invoke(obj)
    }

    override fun w0(type: e8.d_2): Boolean {
        // True when the A bound and the u bound have different constructors.
        return c8.h_2.W(A(type)) != c8.h_2.W(u(type))
    }

    override fun x(typeConstructor: e8.g_2): Boolean {
        return c8.h_2.G(typeConstructor)
    }

    override fun x0(n: b8.n_2): b8.f0 {
        return c8.h_2.Q(n)
    }

    override fun y(c: e8.c_2): Boolean {
        return c8.h_2.J(c)
    }

    override fun y0(type: e8.e_2, thatMarked: Boolean): b8.f0 {
        return c8.h_2.Z(type, thatMarked)
    }

    override fun z(type: e8.e_2): Boolean {
        return c8.h_2.D(c8.h_2.W(type))
    }

    fun getFlagByKey(flagKey: Long): Boolean {
        // second must itself be a Dispatcher whose first is a list of q1.u_2.
        val pointers = (second as Dispatcher).first as List<*>
        var matchingPointer: q1.u_2? = null
        for (pointer in pointers) {
            if (q1.r.a((pointer as q1.u_2).a, flagKey)) {
                matchingPointer = pointer
                break
            }
        }
        // Takes h from the first entry whose a matches flagKey through q1.r.a. The result is false
        // when nothing matches or the list is empty.
        return matchingPointer?.h ?: false
    }
}

/*
 * Top-level helpers of several kinds live here together with an abstract encoder. They cover array
 * and list utilities (pair insert and remove, binary search), single coroutine-context elements,
 * Compose helpers (a canvas, a scroll modifier, vector icons), ellipsis padding for text layouts,
 * parser-structure joining and simplification, type projection capture, polymorphic serializer
 * lookup, and protobuf extension access. The only shared mutable state is the top-level cache
 * variables, which the icon getters fill on first access and return afterwards. concatStructures
 * appends its inputs from last to first and then hands the joined tree to simplifyStructure, which
 * recurses through every branch. FallbackEncoder sends every primitive and enum to one encodeValue
 * hook and every element call through encodeElement first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.encoding

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Layout
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.HorizontalScrollableClipModifier
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.NoOpOverscrollEffect
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.VerticalScrollableClipModifier
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import animation.ResetMarker
import animation.StateHolder
import builders.SetAccumulator
import calls.CallTarget
import captured.CapturedConstructor
import captured.CapturedType
import descriptors.ClassDeclaration
import descriptors.TypeParameter
import events.TrackedEvent
import format.AlternativesNode
import format.BasicNode
import format.ConcatenatedNode
import format.ConstantNode
import format.FormatNode
import format.OptionalNode
import format.SignedNode
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.reflect.KClass
import kotlin.sequences.SequenceBuilderIterator
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.SerialDescriptorForNullable
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import lookup.DescriptorIds
import mapping.CompanionMapping
import parser.NumberSpanParserOperation
import parser.ParserOperation
import parser.ParserStructure
import parser.UnconditionalModification
import protobuf.ExtensibleMessage
import protobuf.Extension
import resolve.DescriptorChecks
import storage.LockBasedStorage
import types.Attributes
import types.IndexedSubstitution
import types.LazyType
import types.Projection
import types.ProjectionVariance
import types.SimpleProjection
import types.Substitution
import types.WrappedSubstitution
import java.util.ArrayList
import java.util.Collections

/**
 * Each cache stays null until its icon getter first builds the vector, and the getter then stores
 * it here and returns the stored instance on later reads.
 */
var cachedMenuIcon: ImageVector? = null
var cachedPlayArrowIcon: ImageVector? = null
var cachedTouchAppIcon: ImageVector? = null

var cachedIcon4: ImageVector? = null

var appContext: Context? = null

/**
 * Wraps the receiver in an immutable one-element list; a null receiver gives a list holding null.
 */
fun <T> T.toSingletonList(): List<T> = Collections.singletonList(this)

/**
 * A non-empty vararg is returned as a list view over the vararg array, not a copy, and an empty
 * one as the shared empty list.
 */
fun <T> asListOrEmpty(vararg elements: T): List<T> =
    if (elements.isNotEmpty()) elements.asList() else emptyList()

/**
 * Null becomes an empty list and anything else becomes a one-element list.
 */
fun <T> T?.nullableToList(): List<T> = if (this != null) toSingletonList() else emptyList()

/**
 * A lone element acts as a one-entry context, so removing its own key leaves the empty context and
 * any other key leaves it unchanged.
 */
fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
    if (this.key == key) EmptyCoroutineContext else this

/**
 * The elements are copied into a new mutable list, so later changes never reach the vararg array.
 */
fun <T> arrayListOf(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

/**
 * Sizes 0 and 1 are swapped for the shared empty list or an immutable singleton; longer lists come
 * back as the same instance, uncopied.
 */
fun <T> List<T>.simplifyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> this[0].toSingletonList()
    else -> this
}

/**
 * The Spacer has no content of its own, so the drawn area is only as large as the modifier makes
 * it.
 */
@Composable
fun DrawCanvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    Spacer(modifier.drawBehind(onDraw))
}

/**
 * Folding context into this element with plus puts later elements over earlier ones, so an element
 * of context with this element's key replaces it; an empty context returns this unchanged.
 */
fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext =
    if (context == EmptyCoroutineContext) this else context.fold<CoroutineContext>(
        this,
        CoroutineContext::plus
    )

/**
 * Each event becomes one Bundle with the keys event_type and event_timestamp, in list order.
 */
fun ArrayList<TrackedEvent>.toEventBundles(): ArrayList<Bundle> =
    ArrayList<Bundle>().apply {
        this@toEventBundles.forEach {
            add(Bundle().apply {
                putInt("event_type", it.eventType)
                putLong("event_timestamp", it.timestamp)
            })
        }
    }

/**
 * The start index is fixed at 0, so the require fails (IllegalArgumentException) only for a
 * negative toIndex, and toIndex above size throws IndexOutOfBoundsException; with size 5, toIndex
 * 5 passes and 6 throws.
 */
fun checkRangeIndices(size: Int, toIndex: Int) {
    require(!(0 > toIndex)) { "fromIndex (${0}) is greater than toIndex ($toIndex)." }
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

/**
 * Builds a new array two slots longer: elements before i stay, a and b go to i and i+1, and the
 * rest shift right by two; [x,y,z] with i=1 gives [x,a,b,y,z]. i must lie in 0..arr.size or
 * copyInto throws.
 */
fun insertTwoAt(arr: Array<Any?>, i: Int, a: Any?, b: Any?): Array<Any?> =
    arrayOfNulls<Any?>(arr.size + 2).apply {
        arr.copyInto(this, 0, 0, i); arr.copyInto(this, i + 2, i, arr.size)
        this[i] = a; this[i + 1] = b
    }

/**
 * With an overscroll configuration present, an Android edge-effect overscroll is remembered per
 * context and configuration; without one, the no-op effect is used. The clip for the orientation
 * goes on before the effect's modifier.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Modifier.withScrollGestures(
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: MutableInteractionSource?,
): Modifier {
    val context = LocalContext.current
    val config = LocalOverscrollConfiguration.current
    val effect: OverscrollEffect = if (config != null) {
        remember(context, config) { AndroidEdgeEffectOverscrollEffect(context, config) }
    } else {
        NoOpOverscrollEffect
    }
    val clipped = then(
        if (orientation == Orientation.Vertical) VerticalScrollableClipModifier else HorizontalScrollableClipModifier
    ).then(effect.effectModifier)
    // Only horizontal scrolling in a right-to-left layout is not reversed
    val useReverse = !(LocalLayoutDirection.current == LayoutDirection.Rtl && orientation != Orientation.Vertical)
    // The same effect instance goes to scrollable, so scroll deltas can reach the overscroll
    // effect that is drawn by the modifier chain.
    return clipped.scrollable(state, orientation, effect, enabled, useReverse, flingBehavior, interactionSource)
}

/**
 * Builds a new array two slots shorter, without the entries at i and i+1; [x,a,b,y] with i=1 gives
 * [x,y]. i+2 must not exceed arr.size.
 */
fun removeTwoAt(arr: Array<Any?>, i: Int): Array<Any?> =
    arrayOfNulls<Any?>(arr.size - 2).apply {
        arr.copyInto(this, 0, 0, i); arr.copyInto(this, i, i + 2, arr.size)
    }

/**
 * Returning Nothing lets callers use the call in expression position.
 */
fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

/**
 * Drops the single slot at i and shifts later entries left by one; i must be a valid index.
 */
fun removeAt(arr: Array<Any?>, i: Int): Array<Any?> = arrayOfNulls<Any?>(arr.size - 1).apply {
    arr.copyInto(this, 0, 0, i); arr.copyInto(this, i, i + 1, arr.size)
}

fun throwUnknownField(index: Int): Nothing = throw SerializationException("An unknown field for index $index")

/**
 * Same behaviour as arrayListOf: an empty vararg gives a fresh empty list, otherwise a mutable
 * copy.
 */
fun <T> arrayListOfVarargs(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

// Replaces each argument of an indexed substitution by a captured projection where needed
fun Substitution.normalizeTypeProjection(): Substitution {
    // Arguments and parameters are paired by position; zip stops at the shorter list, so surplus
    // entries on either side get no projection. Any other kind of substitution is wrapped rather
    // than rewritten.
    if (this is IndexedSubstitution) {
        val parameters = this.parameters
        val pairs = this.arguments.zip(parameters)
        val projections = pairs.map { pair -> createCapturedIfNeeded(pair.first, pair.second) }
        return IndexedSubstitution(parameters, projections.toTypedArray(), true)
    }
    return WrappedSubstitution(this, 1)
}

/**
 * Walks the format tree depth first and adds the directive of each BasicNode; constants add
 * nothing, signed and optional wrappers are searched inside, and the main branch plus every
 * alternative feed the same accumulator.
 */
fun collectNodeValues(into: SetAccumulator, node: FormatNode) {
    when (node) {
        is BasicNode -> into.add(node.directive)
        is ConcatenatedNode -> node.parts.forEach { collectNodeValues(into, it) }
        is ConstantNode -> {}
        is SignedNode -> collectNodeValues(into, node.inner)
        is AlternativesNode -> {
            collectNodeValues(into, node.main)
            node.alternatives.forEach { collectNodeValues(into, it) }
        }

        is OptionalNode -> collectNodeValues(into, node.inner)
    }
}

/**
 * Searches indices 0 until toIndex, which must be ordered so that comparison is negative before
 * the target and positive after it. A hit returns its index, a miss returns -(insertion point +
 * 1), which is always negative. Searching [1,3,5] for 4: mid 1 gives 3<4 so low=2, mid 2 gives 5>4
 * so high=1, and the result is -3 with insertion point 2.
 */
fun <T> List<T>.binarySearch(
    toIndex: Int,
    comparison: (T) -> Int
): Int {
    checkRangeIndices(size, toIndex)
    var low = 0
    var high = toIndex - 1

    while (low <= high) {
        // An unsigned shift of the sum halves it correctly even when low + high passes
        // Int.MAX_VALUE.
        val mid: Int = (low + high) ushr 1
        val c = comparison(get(mid))
        if (c < 0) {
            low = mid + 1
            continue
        }
        if (c > 0) {
            high = mid - 1
            continue
        }
        return mid
    }

    return -(low + 1)
}

/**
 * Searches the whole list by comparing each element with element through compareNullable, so the
 * list must be sorted with nulls first; a non-null entry that is not Comparable fails the cast
 * with ClassCastException.
 */
fun ArrayList<*>.binarySearch(
    element: Comparable<*>?,
): Int {
    val size = size
    checkRangeIndices(this.size, size)
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid: Int = (low + high) ushr 1
        val c = compareNullable(get(mid) as Comparable<*>?, element)
        if (c < 0) {
            low = mid + 1
            continue
        }
        if (c > 0) {
            high = mid - 1
            continue
        }
        return mid
    }

    return -(low + 1)
}

/**
 * Marks the accumulator read-only before returning it; an empty one is replaced by the shared
 * EMPTY instance, so callers get that instance instead of the receiver.
 */
fun SetAccumulator.build(): SetAccumulator {
    checkIsMutable()
    isReadOnly = true
    if (size > 0) return this
    return SetAccumulator.EMPTY
}

/**
 * Compares the arity reported by Callables with the number of arguments and throws
 * IllegalArgumentException naming both counts when they differ.
 */
fun checkArgumentCount(caller: CallTarget, args: Array<Any?>) {
    if (Callables.arity(caller) != args.size) {
        throw IllegalArgumentException(
            "Callable expects ${Callables.arity(caller)} arguments, but ${args.size} were provided."
        )
    }
}

/**
 * Accepts 2..36 only; 1 and 37 both throw IllegalArgumentException.
 */
fun checkRadix(radix: Int) {
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

fun resetState(holder: StateHolder) {
    holder.state.value = ResetMarker
}

// Nulls sort first; identical references compare as equal
fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Walks the list from last to first and puts each structure in front of the result built so far,
 * so the outcome runs structures[0], then [1], and so on. An empty list leaves the empty start
 * structure, which then goes through the same simplification with no pending modifications.
 */
fun concatStructures(structures: List<ParserStructure>): ParserStructure {
    var result = ParserStructure(emptyList(), emptyList())
    if (!structures.isEmpty()) {
        val iterator = structures.listIterator(structures.size)
        while (iterator.hasPrevious()) {
            result = appendStructure(iterator.previous(), result)
        }
    }
    return simplifyStructure(result, emptyList())
}

// Attaches [other] after every leaf of [structure]
fun appendStructure(structure: ParserStructure, other: ParserStructure): ParserStructure {
    val followedBy = structure.followedBy
    val operations = structure.operations
    // A leaf takes other's operations after its own and takes over other's branches; an inner node
    // keeps its operations and recurses, so other is copied once per leaf. A with branches B and C
    // plus D gives A with branches B+D and C+D.
    if (followedBy.isEmpty()) {
        return ParserStructure(operations + other.operations, other.followedBy)
    }
    return ParserStructure(operations, structure.followedBy.map { appendStructure(it, other) })
}

// Merges adjacent number spans and moves unconditional modifications to the ends of the branches
fun simplifyStructure(
    structure: ParserStructure,
    unconditionalModifications: List<ParserOperation>,
): ParserStructure {
    // Consecutive number spans are gathered into one consumer list, unconditional modifications
    // are lifted out into a list that starts as a copy of the incoming ones, and any other
    // operation first flushes the pending span. A modification between two spans neither flushes
    // nor stays in place, so those spans still merge.
    val newOperations = ArrayList<ParserOperation>()
    val modifications = unconditionalModifications.toMutableList()
    var currentNumberSpan: MutableList<Any?>? = null
    for (operation in structure.operations) {
        if (operation is NumberSpanParserOperation) {
            if (currentNumberSpan != null) {
                currentNumberSpan.addAll(operation.consumers)
                continue
            }
            currentNumberSpan = operation.consumers.toMutableList<Any?>()
            continue
        }
        if (operation is UnconditionalModification) {
            modifications.add(operation)
            continue
        }
        if (currentNumberSpan != null) {
            newOperations.add(NumberSpanParserOperation(currentNumberSpan))
            currentNumberSpan = null
        }
        newOperations.add(operation)
    }
    // Each branch is simplified with the modifications gathered so far. A simplified branch
    // without operations is replaced by its own branches, and is kept only if it has none.
    val simplifiedFollowedBy = ArrayList<ParserStructure>()
    var mergedTails: List<ParserStructure> = simplifiedFollowedBy
    for (next in structure.followedBy) {
        val simplified = simplifyStructure(next, modifications)
        var parts: Collection<ParserStructure>
        if (simplified.operations.isEmpty()) {
            parts = simplified.followedBy
            if (parts.isEmpty()) {
                parts = simplified.toSingletonList()
            }
        } else {
            parts = simplified.toSingletonList()
        }
        simplifiedFollowedBy.addAll(parts)
    }
    // With no branches left, the gathered modifications form the single trailing structure, so
    // every path ends with all modifications collected along it.
    if (simplifiedFollowedBy.isEmpty()) {
        mergedTails = ParserStructure(modifications, emptyList()).toSingletonList()
    }
    // With no pending span, the structure is complete; otherwise the trailing span is merged
    // forward into the tails or kept at the end of this node.
    val numberSpan = currentNumberSpan ?: return ParserStructure(newOperations, mergedTails)
    // If any tail starts with a span, the trailing span is pushed into every tail: joined with a
    // leading span, standing alone in an empty tail, or put in front otherwise. Span [a] with
    // tails starting [b] and X gives tails starting [a,b] and [a] X.
    if (mergedTails.any { it.operations.firstOrNull() is NumberSpanParserOperation }) {
        val merged = mergedTails.map { tail ->
            val operations = tail.operations
            val followedBy = tail.followedBy
            val first = operations.firstOrNull()
            if (first is NumberSpanParserOperation) {
                ParserStructure(
                    NumberSpanParserOperation(numberSpan + first.consumers).toSingletonList() + operations.drop(1),
                    followedBy
                )
            } else if (first == null) {
                ParserStructure(NumberSpanParserOperation(numberSpan).toSingletonList(), followedBy)
            } else {
                ParserStructure(NumberSpanParserOperation(numberSpan).toSingletonList() + operations, followedBy)
            }
        }
        return ParserStructure(newOperations, merged)
    }
    newOperations.add(NumberSpanParserOperation(numberSpan))
    return ParserStructure(newOperations, mergedTails)
}

/**
 * Invariant projections and those without a parameter pass through unchanged. When the parameter's
 * variance equals the projection kind, a plain projection of the same type is returned; a star
 * projection gets a lazy type so type() runs on first use. In every other case the projection is
 * wrapped in a captured type.
 */
fun createCapturedIfNeeded(projection: Projection, parameter: TypeParameter?): Projection {
    if (parameter != null && projection.projectionKind() != ProjectionVariance.INVARIANT) {
        if (parameter.variance() == projection.projectionKind()) {
            if (projection.isStarProjection()) {
                return SimpleProjection(LazyType(LockBasedStorage.NO_LOCKS) { projection.type() })
            }
            return SimpleProjection(projection.type())
        }
        return SimpleProjection(CapturedType(projection, CapturedConstructor(projection), false, Attributes.Empty))
    }
    return projection
}

fun newBuilder10(): SetAccumulator =
    SetAccumulator(10)

/**
 * Equal chars match at once. With ignoreCase, the uppercase forms are compared and then the
 * lowercase forms of those, which catches pairs that the uppercase check alone misses; 'a' and 'A'
 * match on the uppercase step.
 */
fun charsEqualIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c1 == c2) return true
    if (!ignoreCase) return false
    val u1 = c1.uppercaseChar()
    val u2 = c2.uppercaseChar()
    return u1 == u2 || u1.lowercaseChar() == u2.lowercaseChar()
}

/**
 * Looks the serializer up by the value's runtime class; on a miss the error names the simple name,
 * or the class's toString when there is no simple name, as with anonymous classes.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    encoder: Encoder,
    value: T,
): SerializationStrategy<T> {
    val serializer = findPolymorphicSerializerOrNull(encoder, value)
    if (serializer == null) {
        val subClass = value::class
        throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
    }
    return serializer
}

/**
 * The serialized class name may be null, and it is passed to the error unchanged.
 */
fun <T : Any> AbstractPolymorphicSerializer<T>.findPolymorphicSerializer(
    decoder: CompositeDecoder,
    serializedClassName: String?,
): DeserializationStrategy<T> {
    val serializer = findPolymorphicSerializerOrNull(decoder, serializedClassName)
    if (serializer == null) {
        throwSubtypeNotRegistered(serializedClassName, baseClass)
    }
    return serializer
}

/**
 * A lone element folds as one step, so operation runs exactly once with initial and this element.
 */
fun <R> CoroutineContext.Element.fold(
    initial: R,
    operation: (R, CoroutineContext.Element) -> R,
): R = operation(initial, this)

/**
 * Returns this element only when its key matches, otherwise null.
 */
fun CoroutineContext.Element.get(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (this.key == key) this else null

/**
 * A context descriptor yields its class, a nullable wrapper is unwrapped recursively to its
 * original, and every other descriptor gives null.
 */
val SerialDescriptor.capturedClass: KClass<*>?
    get() = when (this) {
        is ContextDescriptor -> kClass
        is SerialDescriptorForNullable -> original.capturedClass
        else -> null
    }

/**
 * Padding applies only to ellipsized left-to-right lines (direction 1) whose left edge is
 * negative. Width is the x of the ellipsis start minus lineLeft, plus the ellipsis glyph; centred
 * lines take half the free space plus |lineLeft|, others the full free space plus it. Layout width
 * 100, lineLeft -20, visible 60 and ellipsis 10 give width 70 and padding 35 centred or 50
 * otherwise. Every other line gets 0.
 */
fun ellipsizedLeftPadding(layout: Layout, line: Int, ellipsisTextPaint: Paint): Float {
    val lineLeft = layout.getLineLeft(line)
    if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0) {
        val lineStart = layout.getLineStart(line)
        val visibleTextWidth = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
        val width = ellipsisTextPaint.measureText("\u2026") + visibleTextWidth
        if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER)
            return ((layout.width - width) / 2) + Math.abs(lineLeft)
        else return layout.width - width + Math.abs(lineLeft)
    }
    return 0f
}

/**
 * Applies only to ellipsized right-to-left lines (direction -1) whose right edge passes the layout
 * width. The visible width runs from the ellipsis start x to the line's right, plus the ellipsis
 * glyph, and the result is the layout width minus lineRight, less half (centred) or all of the
 * space the text leaves free. Every other line gets 0.
 */
fun ellipsizedRightPadding(layout: Layout, line: Int, ellipsisTextPaint: Paint): Float {
    if (layout.getEllipsisCount(line) > 0) {
        val paragraphDirection = layout.getParagraphDirection(line)
        if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
            val lineStart = layout.getLineStart(line)
            val ellipsisStartX = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
            val visibleTextWidth = layout.getLineRight(line) - ellipsisStartX
            val width = ellipsisTextPaint.measureText("\u2026") + visibleTextWidth
            if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER)
                return layout.width - layout.getLineRight(line) - ((layout.width - width) / 2)
            else return layout.width - layout.getLineRight(line) - (layout.width - width)
        }
    }
    return 0f
}

/**
 * The platform method is reached by reflection, and any failure to find or invoke it gives an
 * empty set, as does a null result or a set holding anything other than IntArray.
 */
fun emojiConsistencySet(): Set<*> {
    return try {
        val set = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
        if (set == null) Collections.emptySet<Any?>()
        else if ((set as Set<*>).all { it is IntArray }) set else Collections.emptySet<Any?>()
    } catch (t: Throwable) {
        Collections.emptySet<Any?>()
    }
}

/**
 * Returns null when the message has no value for the extension.
 */
fun ExtensibleMessage.getExtensionOrNull(extension: Extension): Any? =
    if (hasExtension(extension)) getExtension(extension) else null

/**
 * The extension must be repeated or IllegalArgumentException is thrown. An index below the stored
 * count returns that element after fromStoredValue, while an index at or past the count, or a
 * missing list, gives null. A negative index passes the bound test and then fails on list access.
 */
fun ExtensibleMessage.getExtensionOrNull(
    extension: Extension,
    index: Int,
): Any? {
    verifyExtensionContainingType(extension)
    val fieldSet = extensions
    val descriptor = extension.descriptor
    val fields = fieldSet.fields
    if (!descriptor.isRepeated) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val field = fields.get(descriptor)
    return if (index < (if (field == null) 0 else (field as List<*>).size)) {
        verifyExtensionContainingType(extension)
        if (!descriptor.isRepeated) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val values = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        extension.fromStoredValue((values as List<*>)[index])
    } else null
}

/**
 * An empty collection gives 0..-1, which holds no values.
 */
val <T> Collection<T>.indices: IntRange get() = 0..size - 1

/**
 * An empty list gives -1.
 */
val <T> List<T>.lastIndex: Int get() = size - 1

/**
 * Builds a 24dp icon over a 24-unit viewport, filled black, with three bars 18 units wide starting
 * at x=3 and spanning y 16–18, 11–13 and 6–8. It is built on first read and then served from
 * cachedMenuIcon.
 */
val menuIcon: ImageVector
    get() {
        return cachedMenuIcon ?: ImageVector.Builder(
            "Filled.Menu",
            24.dp,
            24.dp,
            24f,
            24f
        ).apply {
            addPath(
                PathBuilder().moveTo(3f, 18f).horizontalLineToRelative(18f).verticalLineToRelative(-2f)
                    .lineTo(3f, 16f).verticalLineToRelative(2f).close()
                    .moveTo(3f, 13f).horizontalLineToRelative(18f).verticalLineToRelative(-2f)
                    .lineTo(3f, 11f).verticalLineToRelative(2f).close().moveTo(3f, 6f)
                    .verticalLineToRelative(2f).horizontalLineToRelative(18f).lineTo(21f, 6f).lineTo(3f, 6f)
                    .close().nodes,
                fill = SolidColor(Color.Black)
            )
        }.build().also { cachedMenuIcon = it }
    }

/**
 * A single closed triangle from (8,5) down 14 units to (8,19), then to (19,12), filled black and
 * cached in cachedPlayArrowIcon after the first build.
 */
val playArrowIcon: ImageVector
    get() {
        return cachedPlayArrowIcon ?: ImageVector.Builder(
            "Filled.PlayArrow",
            24.dp,
            24.dp,
            24f,
            24f
        ).apply {
            val nodes = ArrayList<PathNode>(32)
            nodes.add(PathNode.MoveTo(8f, 5f))
            nodes.add(PathNode.RelativeVerticalTo(14f))
            nodes.add(PathNode.RelativeLineTo(11f, -7f))
            nodes.add(PathNode.Close)
            addPath(nodes, fill = SolidColor(Color.Black))
        }.build().also { cachedPlayArrowIcon = it }
    }

/**
 * Using min and max keeps a backwards selection working; a collapsed selection gives an empty
 * string.
 */
fun selectedText(text: TextFieldValue): AnnotatedString {
    val annotatedString = text.annotatedString
    val selection = text.selection
    return annotatedString.subSequence(selection.min, selection.max)
}

/**
 * Starts at the selection end and stops at the text end; with length 10, cursor 8 and maxChars 5
 * the range is 8..10, two chars.
 */
fun textAfterCursor(text: TextFieldValue, maxChars: Int): AnnotatedString {
    val annotatedString = text.annotatedString
    val selection = text.selection
    val imeCursorPosition = selection.max
    return annotatedString.subSequence(
        imeCursorPosition,
        Math.min(imeCursorPosition + maxChars, text.annotatedString.text.length)
    )
}

/**
 * Starts maxChars before the selection start, clamped at 0; cursor 3 and maxChars 5 give 0..3.
 */
fun textBeforeCursor(text: TextFieldValue, maxChars: Int): AnnotatedString {
    val annotatedString = text.annotatedString
    val selection = text.selection
    val cursor = selection.min
    return annotatedString.subSequence(Math.max(0, cursor - maxChars), cursor)
}

/**
 * Same caching as the other icons: two closed subpaths on a 24-unit viewport, built once and
 * stored in cachedTouchAppIcon.
 */
val touchAppIcon: ImageVector
    get() = cachedTouchAppIcon ?: ImageVector.Builder(
        "Filled.TouchApp",
        24.dp,
        24.dp,
        24f,
        24f
    ).apply {
        addPath(
            PathBuilder().moveTo(9f, 11.24f).verticalLineTo(7.5f)
                .curveTo(9f, 6.12f, 10.12f, 5f, 11.5f, 5f)
                .reflectiveCurveTo(14f, 6.12f, 14f, 7.5f)
                .verticalLineToRelative(3.74f).curveToRelative(1.21f, -0.81f, 2f, -2.18f, 2f, -3.74f)
                .curveTo(16f, 5.01f, 13.99f, 3f, 11.5f, 3f)
                .reflectiveCurveTo(7f, 5.01f, 7f, 7.5f)
                .curveTo(7f, 9.06f, 7.79f, 10.43f, 9f, 11.24f)
                .close()
                .moveTo(18.84f, 15.87f)
                .lineToRelative(-4.54f, -2.26f)
                .curveToRelative(-0.17f, -0.07f, -0.35f, -0.11f, -0.54f, -0.11f)
                .horizontalLineTo(13f).verticalLineToRelative(-6f).curveTo(13f, 6.67f, 12.33f, 6f, 11.5f, 6f)
                .reflectiveCurveTo(10f, 6.67f, 10f, 7.5f).verticalLineToRelative(10.74f)
                .curveToRelative(-3.6f, -0.76f, -3.54f, -0.75f, -3.67f, -0.75f)
                .curveToRelative(-0.31f, 0f, -0.59f, 0.13f, -0.79f, 0.33f)
                .lineToRelative(-0.79f, 0.8f)
                .lineToRelative(4.94f, 4.94f)
                .curveTo(9.96f, 23.83f, 10.34f, 24f, 10.75f, 24f)
                .horizontalLineToRelative(6.79f).curveToRelative(0.75f, 0f, 1.33f, -0.55f, 1.44f, -1.28f)
                .lineToRelative(0.75f, -5.27f).curveToRelative(0.01f, -0.07f, 0.02f, -0.14f, 0.02f, -0.2f)
                .curveTo(19.75f, 16.63f, 19.37f, 16.09f, 18.84f, 15.87f)
                .close().nodes,
            fill = SolidColor(Color.Black)
        )
    }.build().also { cachedTouchAppIcon = it }

/**
 * Shifts right and then keeps the low five bits, so the result lies in 0..31; 224 with bitIndex 5
 * gives 7.
 */
fun extractBits(value: Int, bitIndex: Int): Int = value shr bitIndex and 31

/**
 * True only for a companion object whose class id has an outer class id listed in
 * CompanionMapping.classIds; a null class id gives contains(null).
 */
fun ClassDeclaration.isMappedCompanion(): Boolean {
    if (DescriptorChecks.isCompanionObject(this)) {
        val classId = DescriptorIds.classIdOf(this)
        if (CompanionMapping.classIds.contains(classId?.outerClassId())) {
            return true
        }
    }
    return false
}

/**
 * Adds Unicode space chars such as U+00A0, which isWhitespace rejects but isSpaceChar accepts.
 */
fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * The coroutine is created but not started; the iterator is both its receiver and its completion,
 * so the first hasNext or next runs the block up to its first yield.
 */
fun <T> iterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
    return iterator
}

/**
 * SYNCHRONIZED runs the initializer once under a lock, PUBLICATION may run it on several threads
 * but keeps the first result, and NONE does no synchronisation at all.
 */
fun <T> lazyForMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode) {
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
    LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
    LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
}

fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> =
    SynchronizedLazyImpl(initializer)

// Encodes every value through encodeValue, which rejects it unless a subclass overrides it
@OptIn(ExperimentalSerializationApi::class)
abstract class FallbackEncoder : Encoder, CompositeEncoder {

    // Primitives go to encodeValue unchanged, so a subclass that overrides only encodeValue
    // handles all of them in one place.
    override fun encodeLong(value: Long) {
        encodeValue(value)
    }

    // Each element variant calls encodeElement first and then the matching primitive, so a
    // subclass sees the position before the value.
    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeString(value: String) {
        encodeValue(value)
    }

    // No-op by default; returning normally lets the value that follows be encoded.
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    // The message names the value's runtime class and the concrete encoder class.
    open fun encodeValue(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    // Nested structures reuse this encoder, and endStructure does nothing, so structure boundaries
    // are visible only through overrides.
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    // Nulls are refused unless a subclass overrides this.
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeDouble(value: Double) {
        encodeValue(value)
    }

    override fun encodeShort(value: Short) {
        encodeValue(value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T,
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeByte(value: Byte) {
        encodeValue(value)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeFloat(value: Float) {
        encodeValue(value)
    }

    override fun encodeChar(value: Char) {
        encodeValue(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        encodeElement(descriptor, index)
        encodeNullableSerializableValue(serializer, value)
    }

    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        // The inline encoder gets the descriptor of the element at index, not the container's, and
        // by default it is this encoder.
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    // Only the enum's index reaches encodeValue, never its name.
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(index)
    }

    override fun encodeInt(value: Int) {
        encodeValue(value)
    }

    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }
}

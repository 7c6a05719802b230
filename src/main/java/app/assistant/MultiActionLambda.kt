/*
 * Runs many small, unrelated actions through one zero-argument function type. The constructor
 * fixes an opcode, a receiver and an argument, and invoke casts the two values to the types that
 * opcode expects before running its branch. Results differ by branch: Unit for side effects, true
 * for text field actions, packed offsets, strings, files or preferences objects. Opcodes 6 and 7
 * share UNSPECIFIED_OFFSET as their fallback result. State written by invoke lives only in the
 * receiver or argument objects, such as Ref holders that let a caller read a value back after
 * invoke returns.
 */
package app.assistant

import android.content.Context
import android.graphics.Rect
import android.view.KeyEvent
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Packed value of an unspecified offset.
private const val UNSPECIFIED_OFFSET = 9205357640488583168L

/**
 * Shared lambda body: [opcode] selects the action that is run on [receiver] and [argument].
 */
class MultiActionLambda(
    private val opcode: Int,
    private val receiver: Any?,
    private val argument: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes opcode 5 with target as receiver and item as argument, so invoke calls target.d(item).
     */
    constructor(target: d4.q_2, item: d4.l_2, flag: Boolean) : this(5, target, item)

    /**
     * Each branch casts receiver and argument without checks, so an opcode paired with values of
     * other types fails with ClassCastException. Any opcode outside 0 to 20, negative ones
     * included, falls to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when(opcode) {
            0 -> {
                val newValue = receiver as l2.g0_2
                val valueState = argument as l0.e1_2<Any?>

                // The state is written only when b or c differs, so an equal value leaves the
                // current value in place.
                if (!f2.p0_2.a(newValue.b, (valueState.value as l2.g0_2).b) || newValue.c != (valueState.value as l2.g0_2).c) {
                    valueState.value = newValue
                }
                Unit
            }
            1 -> {
                val state = receiver as TextFieldState
                val imeOptions = argument as l2.p_2

                // The callback receives an l2.n_2 built from the e field of the options, and the
                // branch then returns true.
                state.onImeActionPerformed.invoke(l2.n_2(imeOptions.e))
                true
            }
            2 -> {
                val state = receiver as TextFieldState
                val focusRequester = argument as c1.r

                // Without focus the requester's b() is called; with focus the keyboard
                // controller's b() runs only if the controller is not null, and true is returned
                // in either case.
                if (!state.hasFocus())
                    focusRequester.b()
                else
                    (state.keyboardController as x1.t1?)?.b()
                true
            }
            3 -> {
                val node = receiver as b1.b_2
                val drawScope = argument as b1.c_2

                node.r.invoke(drawScope)
                Unit
            }
            4 -> {
                val ref = receiver as Ref.ObjectRef<Any?>
                val node = argument as c1.v_2

                // Writing into ref.element lets the caller read the node's E0() result after
                // invoke returns.
                ref.element = node.E0()
                Unit
            }
            5 -> {
                val target = receiver as d4.q_2
                val item = argument as d4.l_2

                target.d(item)
                Unit
            }
            6 -> {
                val selectionManager = receiver as e0.a1_2
                val magnifierSize = ((argument as l0.e1_2<*>).value as r2.q_2).a
                val selection = selectionManager.e()

                // Without a selection from e(), or without a handle from c(), the result is
                // UNSPECIFIED_OFFSET.
                val offset = if (selection == null) {
                    UNSPECIFIED_OFFSET
                } else {
                    val handle = selectionManager.c()
                    when(handle) {
                        null -> UNSPECIFIED_OFFSET
                        // The start handle takes the offset from selection.a and the end handle
                        // from selection.b.
                        SelectionHandle.SelectionStart -> e0.c1_2.r(selectionManager, magnifierSize, selection.a)
                        SelectionHandle.SelectionEnd -> e0.c1_2.r(selectionManager, magnifierSize, selection.b)
                        SelectionHandle.Cursor -> throw IllegalStateException("SelectionContainer does not support cursor")
                    }
                }

                d1.e_2(offset)
            }
            7 -> {
                val textState = receiver as e0.t1
                val magnifierSize = ((argument as l0.e1_2<*>).value as r2.q_2).a
                // Every early return in this branch yields d1.e_2(UNSPECIFIED_OFFSET), whether the
                // drag position, the text, the handle or the layout is missing, or the text is
                // empty.
                val dragPosition = textState.g() ?: return d1.e_2(UNSPECIFIED_OFFSET)
                val position = dragPosition.a_3

                val currentText = textState.d?.textDelegate?.text

                if (currentText == null || currentText.a.length == 0) return d1.e_2(UNSPECIFIED_OFFSET)

                // j().b packs two indexes in one Long, the upper 32 bits for Cursor and
                // SelectionStart and the lower 32 bits for SelectionEnd; with b = (5 shl 32) or 9,
                // the start handle reads 5 and the end handle reads 9.
                val precedingCharacterIndex = when(textState.o.value as SelectionHandle?) {
                    null -> return d1.e_2(UNSPECIFIED_OFFSET)
                    SelectionHandle.Cursor, SelectionHandle.SelectionStart -> (textState.j().b shr 32).toInt()
                    SelectionHandle.SelectionEnd -> (textState.j().b and 0xffffffffL).toInt()
                }

                val layoutResult = textState.d?.layoutResult() ?: return d1.e_2(UNSPECIFIED_OFFSET)
                val text = textState.d?.textDelegate?.text ?: return d1.e_2(UNSPECIFIED_OFFSET)

                val characterIndex = x5.a_2.o(textState.b.d(precedingCharacterIndex), 0, text.a.length)
                val handleX = d1.e_2.d(layoutResult.toInnerOffset(position))
                val layout = layoutResult.value
                val line = layout.f(characterIndex)
                val paragraph = layout.b
                val lineLeft = layout.g(line)
                val lineRight = layout.h(line)
                // Math.min and Math.max put the two line edges in order, so the bounds stay
                // ordered even when g(line) is greater than h(line).
                val coercedX = x5.a_2.n(handleX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))

                // too far from the line horizontally: no magnifier position
                if (!r2.q_2.a(magnifierSize, 0L) &&
                    Math.abs(handleX - coercedX) > (magnifierSize shr 32).toInt() / 2) {
                    return d1.e_2(UNSPECIFIED_OFFSET)
                }

                val lineTop = paragraph.d(line)
                // The y value is the middle of the line: with paragraph.d(line) = 10 and
                // paragraph.b(line) = 30, it is (30 - 10) / 2 + 10 = 20.
                d1.e_2(a.a_2.e(coercedX, (paragraph.b(line) - lineTop) / 2 + lineTop))
            }
            8 -> {
                (receiver as e4.r).e(argument as d4.l_2, false)
                Unit
            }
            // With element = 3 the message reads "Only found 3 digits in a row, but need to parse
            // " followed by the argument's b().
            9 -> "Only found " + (receiver as Ref.IntRef).element + " digits in a row, but need to parse " + (argument as i9.j_2).b()

            10 -> {
                val scatterSet = receiver as k.f0
                val observer = argument as l0.w_2
                val elements = scatterSet.b
                val metadata = scatterSet.a
                // The final metadata word is never read, because the loop stops at size - 2.
                val lastIndex = metadata.size - 2

                if (lastIndex < 0) return Unit

                // visit every occupied slot, eight per metadata word
                for (x in 0..lastIndex) {
                    var metadataWord = metadata[x]
                    // If every high bit in emptyOrDeleted is set, the word is skipped without
                    // visiting its slots.
                    val emptyOrDeleted = metadataWord.inv() shl 7 and metadataWord and -9187201950435737472L

                    if (emptyOrDeleted != -9187201950435737472L) {
                        // For x < lastIndex, x - lastIndex is negative, its inverse is
                        // non-negative and the shift gives 0, so n = 8; for x == lastIndex the
                        // inverse is -1, the shift gives 1 and n = 7.
                        val n = 8 - ((x - lastIndex).inv() ushr 31)

                        for (slot in 0 until n) {
                            val slotByte = metadataWord and 0xffL

                            // A slot byte below 128 marks an occupied slot, and its element sits
                            // at index x * 8 + slot; shifting by 8 moves the next slot's byte into
                            // the low bits.
                            if (slotByte < 128L) {
                                observer.w(elements[(x shl 3) + slot])
                            }
                            metadataWord = metadataWord shr 8
                        }

                        if (n != 8) return Unit
                    }

                    if (x == lastIndex) return Unit
                }

                Unit
            }
            11 -> {
                val channel = receiver as t8.i<Any?>

                // The result of trySend is discarded, so a failed send is not reported and the
                // branch returns Unit either way.
                channel.trySend(argument)
                Unit
            }

            12 -> {
                val context = receiver as Context
                val name = argument as String

                // Returns the preferences object with this name, opened in private mode.
                context.getSharedPreferences(name, Context.MODE_PRIVATE)
            }

            13 -> {
                val ref = receiver as Ref.ObjectRef<Any?>

                ref.element = w1.f_2.i(argument as o.x_2, u1.r0_2.a)
                Unit
            }

            14 -> {
                val context = receiver as Context
                val delegate = argument as o3.a_2

                // With delegate.a = "settings", the result is
                // filesDir/datastore/settings.preferences_pb; the File object is only built here
                // and nothing is created on disk.
                val fileName = delegate.a + ".preferences_pb"
                val applicationContext = context.applicationContext

                File(
                    applicationContext.filesDir,
                    "datastore/" + fileName
                )
            }

            15 -> {
                val intervalContent = (receiver as l0.g0_2<*>).value as v.j_2
                val gridState = argument as v.y_2
                val nearestRange = gridState.b.f.value as b6.k_2

                // The key-to-index map is built from the state's nearest range and the content,
                // and the branch returns the result of v.m_2.
                val keyIndexMap = e0.n_2(nearestRange, intervalContent)

                v.m_2(gridState, intervalContent, keyIndexMap)
            }

            16 -> {
                val nodes = (receiver as w1.h0_2).x

                val configRef = argument as Ref.ObjectRef<Any?>
                val mask = 8

                // Flag 8 is checked on the aggregate d of nodes.f first, so the whole walk is
                // skipped when no node carries it.
                if (mask and (nodes.f as x0.n_2).d != 0) {
                    var node: x0.n_2? = nodes.e as w1.w1_2?

                    while (node != null) {
                        if (node.c and mask != 0) {
                            var current: x0.n_2? = node
                            var stack: n0.d_2<x0.n_2>? = null

                            // Depth-first walk: a single matching child is followed directly,
                            // while two or more are all pushed onto stack, with room for 16
                            // at first.
                            while (current != null) {
                                // A w1.v1_2 node updates the configuration and is not descended
                                // into: if D() is true, a fresh d2.k_2 with c = true replaces
                                // configRef.element, q0() can set b on the held configuration, and
                                // o() then receives it.
                                if (current is w1.v1_2) {
                                    if (current.D()) {
                                        val configuration = d2.k_2()
                                        configRef.element = configuration
                                        configuration.c = true
                                    }

                                    if (current.q0()) {
                                        (configRef.element as d2.k_2).b = true
                                    }

                                    current.o(configRef.element as d2.k_2)
                                } else if (current.c and mask != 0 && current is w1.m_2) {
                                    var child = current.q_3
                                    var matchCount = 0

                                    while (child != null) {
                                        if (child.c and mask != 0) {
                                            ++matchCount

                                            if (matchCount == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) stack = n0.d_2(arrayOfNulls<x0.n_2>(16))

                                                // On the second match, the first match still held in
                                                // current is pushed before the child, so both are
                                                // visited later from the stack.
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }

                                                stack.b(child)
                                            }
                                        }

                                        child = child.f
                                    }

                                    // Exactly one match continues with that child without
                                    // consulting stack.
                                    if (matchCount == 1) continue
                                }

                                // A configuration node, or a node with zero or several matching
                                // children, takes its next node from w1.f_2.f(stack).
                                current = w1.f_2.f(stack)
                            }
                        }

                        // Siblings are reached through e until it is null.
                        node = node.e
                    }
                }

                Unit
            }

            17 -> {
                val layoutDelegate = receiver as w1.o0_2
                val layoutCoordinator = layoutDelegate.a().p
                // The placement scope comes from the coordinator's k_3 and only falls back to the
                // owner's placementScope when that is null.
                val placementScope = layoutCoordinator?.k_3
                    ?: (w1.k0_2.a(layoutDelegate.a) as x1.b0_2).placementScope
                val placement = argument as w1.n0_2

                val layerBlock = placement.B
                val outerCoordinator = layoutDelegate.a()
                val position = placement.C
                val zIndex = placement.D

                // u1.s0_2.a receives the scope and coordinator before p0 places the coordinator at
                // the position offset by its e, with the z-index and any layer block.
                u1.s0_2.a(placementScope, outerCoordinator)

                if (layerBlock != null) {
                    outerCoordinator.p0(r2.m_2.c(position, outerCoordinator.e), zIndex, layerBlock)
                } else {
                    outerCoordinator.p0(r2.m_2.c(position, outerCoordinator.e), zIndex, null)
                }

                Unit
            }

            18 -> {
                val scope = receiver as w1.s1_2
                val target = scope.a
                val block = target.h()

                // When h() returns null, nothing is invoked and the argument is not wrapped.
                if (block != null) {
                    val blockScope = w1.r0_2(argument as w1.s0_2)
                    block.invoke(blockScope)
                }

                Unit
            }

            19 -> {
                val rect = receiver as d1.g_2?
                rect ?: run {
                    val coordinator = argument as w1.e1_2
                    val attached = if (coordinator.Q0().o_3) coordinator else null

                    attached?.let {
                        val size = q6.e_2.w(it.c)
                        c6.j0_2.b(0L, size)
                    }
                }
            }

            20 -> x1.b0_2.b(receiver as x1.b0_2, argument as KeyEvent)

            else -> {
                val delegate = argument as x1.m0_2
                val scope = receiver as x1.v2_2

                val horizontalRange = scope.e
                val verticalRange = scope.f
                val oldX = scope.c
                val oldY = scope.d

                // Each delta is the range's current value minus the value stored on the previous
                // call: stored 10 and current 25 give deltaX = 15, while a missing range or stored
                // value gives 0.
                val deltaX = if (horizontalRange != null && oldX != null) {
                    ((horizontalRange.a as () -> Any?).invoke() as Number).toFloat() - oldX
                } else 0.0f

                val deltaY = if (verticalRange != null && oldY != null) {
                    ((verticalRange.a as () -> Any?).invoke() as Number).toFloat() - oldY
                } else 0.0f

                if (deltaX != 0.0f || deltaY != 0.0f) {
                    // The virtual node id is looked up before invalidate, and the scrolled node is
                    // fetched again by that id afterwards.
                    val virtualNodeId = delegate.v(scope.a)

                    val focusedNode = delegate.l().f(delegate.n) as x1.x2_2?

                    if (focusedNode != null) {
                        try {
                            val focusedInfo = delegate.o

                            if (focusedInfo != null) {
                                val bounds: Rect = delegate.c(focusedNode)
                                focusedInfo.a.setBoundsInScreen(bounds)
                            }
                        } catch (e: IllegalStateException) {
                            // bounds are left unchanged
                        }
                    }

                    delegate.d.invalidate()
                    val scrolledNode = delegate.l().f(virtualNodeId) as x1.x2_2?

                    scrolledNode?.let {
                        val semanticsNode = scrolledNode.a
                        val layoutNode = semanticsNode?.c

                        if (layoutNode != null) {
                            if (horizontalRange != null)
                                // Each present range is recorded under the virtual node id, but
                                // only when the scrolled node has a layout node, which is then
                                // passed to delegate.r.
                                delegate.q.i(virtualNodeId, horizontalRange)
                            if (verticalRange != null)
                                delegate.r.i(virtualNodeId, verticalRange)

                            delegate.r(layoutNode)
                        }
                    }
                }

                // The current values are stored even when nothing moved, so the first call only
                // records a baseline and later deltas are measured from this call.
                if (horizontalRange != null) {
                    scope.c = (horizontalRange.a as () -> Any?).invoke() as Float?
                }

                if (verticalRange != null) {
                    scope.d = (verticalRange.a as () -> Any?).invoke() as Float?
                }

                Unit
            }
        }
    }
}

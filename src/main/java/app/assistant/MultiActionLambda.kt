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
     * flag is not used; this constructor always selects opcode 5.
     */
    constructor(target: d4.q_2, item: d4.l_2, flag: Boolean) : this(5, target, item)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when(opcode) {
            0 -> {
                val textRecord = receiver as l2.g0_2
                val textFieldValue = argument as l0.e1_2<Any?>

                // The state is written only when b or c differs, so an equal record leaves the
                // current value in place.
                if (!f2.p0_2.a(textRecord.b, (textFieldValue.value as l2.g0_2).b) || textRecord.c != (textFieldValue.value as l2.g0_2).c) {
                    textFieldValue.value = textRecord
                }
                Unit
            }
            1 -> {
                val keyEvent = receiver as TextFieldState
                val event = argument as l2.p_2

                keyEvent.onImeActionPerformed.invoke(l2.n_2(event.e))
                true
            }
            2 -> {
                val keyEvent = receiver as TextFieldState
                val composable = argument as c1.r

                // Without focus c1.r's b() runs; with focus the keyboard controller's b() runs,
                // and nothing runs when the controller is null.
                if (!keyEvent.hasFocus())
                    composable.b()
                else
                    (keyEvent.keyboardController as x1.t1?)?.b()
                true
            }
            3 -> {
                val callback = receiver as b1.b_2
                val focusStateImpl = argument as b1.c_2

                callback.r.invoke(focusStateImpl)
                Unit
            }
            4 -> {
                val containmentPatternSeen = receiver as Ref.ObjectRef<Any?>
                val selectionRecord = argument as c1.v_2

                containmentPatternSeen.element = selectionRecord.E0()
                Unit
            }
            5 -> {
                val keyEvent = receiver as d4.q_2
                val byte = argument as d4.l_2

                keyEvent.d(byte)
                Unit
            }
            6 -> {
                val textSelectionRegistrarImpl = receiver as e0.a1_2
                val selection = ((argument as l0.e1_2<*>).value as r2.q_2).a
                val selection2 = textSelectionRegistrarImpl.e()

                // Without a selection from e(), or without info from c(), the result is
                // UNSPECIFIED_OFFSET.
                val offset = if (selection2 == null) {
                    UNSPECIFIED_OFFSET
                } else {
                    val selectionInfo = textSelectionRegistrarImpl.c()
                    when(selectionInfo) {
                        null -> UNSPECIFIED_OFFSET
                        SelectionHandle.SelectionStart -> e0.c1_2.r(textSelectionRegistrarImpl, selection, selection2.a)
                        SelectionHandle.SelectionEnd -> e0.c1_2.r(textSelectionRegistrarImpl, selection, selection2.b)
                        // A cursor handle is rejected here; only start and end handles produce a
                        // position.
                        SelectionHandle.Cursor -> throw IllegalStateException("SelectionContainer does not support cursor")
                    }
                }

                d1.e_2(offset)
            }
            7 -> {
                val textState = receiver as e0.t1
                val selection = ((argument as l0.e1_2<*>).value as r2.q_2).a
                // Every missing input from here on yields UNSPECIFIED_OFFSET instead of a
                // position.
                val selectionInfo = textState.g() ?: return d1.e_2(UNSPECIFIED_OFFSET)
                val position = selectionInfo.a_3

                val anchorOffset = textState.d?.textDelegate?.text

                // Empty text has no line to place a position on.
                if (anchorOffset == null || anchorOffset.a.length == 0) return d1.e_2(UNSPECIFIED_OFFSET)

                val precedingCharacterIndex = when(textState.o.value as SelectionHandle?) {
                    null -> return d1.e_2(UNSPECIFIED_OFFSET)
                    // j().b packs two ints: the high 32 bits are used for Cursor and
                    // SelectionStart, the low 32 bits for SelectionEnd. For start 3 and end 7, shr
                    // 32 gives 3 and the mask gives 7.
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
                val coercedX = x5.a_2.n(handleX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))

                // too far from the line horizontally: no magnifier position
                if (!r2.q_2.a(selection, 0L) &&
                    Math.abs(handleX - coercedX) > (selection shr 32).toInt() / 2) {
                    return d1.e_2(UNSPECIFIED_OFFSET)
                }

                val lineTop = paragraph.d(line)
                // The vertical position is the middle of the line: top plus half of the line's
                // height.
                d1.e_2(a.a_2.e(coercedX, (paragraph.b(line) - lineTop) / 2 + lineTop))
            }
            8 -> {
                (receiver as e4.r).e(argument as d4.l_2, false)
                Unit
            }
            // Builds an error message; the count comes from the shared IntRef.
            9 -> "Only found " + (receiver as Ref.IntRef).element + " digits in a row, but need to parse " + (argument as i9.j_2).b()

            10 -> {
                val stateModifiableSlotReader = receiver as k.f0
                val observer = argument as l0.w_2
                val stateModifiableSlotReaderFlags = stateModifiableSlotReader.b
                val modifiableVersion = stateModifiableSlotReader.a
                val modifiableVersionLength = modifiableVersion.size - 2

                // With fewer than two metadata words there is nothing to visit.
                if (modifiableVersionLength < 0) return Unit

                // visit every occupied slot, eight per metadata word
                for (x in 0..modifiableVersionLength) {
                    var m = modifiableVersion[x]
                    // Words where this masked value equals the constant are skipped without
                    // reading any byte.
                    val modifiableBits = m.inv() shl 7 and m and -9187201950435737472L

                    if (modifiableBits != -9187201950435737472L) {
                        // n is 8 except on the last metadata word: for x < the last index, (x -
                        // last).inv() is non-negative and ushr 31 gives 0; at x == last it is -1,
                        // giving 1, so only 7 bytes are read.
                        val n = 8 - ((x - modifiableVersionLength).inv() ushr 31)

                        for (slot in 0 until n) {
                            val modifiableByte = m and 0xffL

                            // A byte below 128 has its high bit clear, and that is the only case
                            // where the slot's entry is passed to the observer.
                            if (modifiableByte < 128L) {
                                // Slot index is word * 8 + byte, e.g. word 2, byte 3 reads entry
                                // 19.
                                observer.w(stateModifiableSlotReaderFlags[(x shl 3) + slot])
                            }
                            m = m shr 8
                        }

                        if (n != 8) return Unit
                    }

                    if (x == modifiableVersionLength) return Unit
                }

                Unit
            }
            11 -> {
                val droppableBufferedChannel = receiver as t8.i<Any?>
                val value96 = argument

                // The result of trySend is ignored.
                droppableBufferedChannel.trySend(value96)
                Unit
            }

            12 -> {
                val composable = receiver as Context
                val getInfo = argument as String

                // Mode 0 is Context.MODE_PRIVATE.
                composable.getSharedPreferences(getInfo, 0)
            }

            13 -> {
                val ref = receiver as Ref.ObjectRef<Any?>

                ref.element = w1.f_2.i(argument as o.x_2, u1.r0_2.a)
                Unit
            }

            14 -> {
                val context = receiver as Context
                val getInfo = argument as o3.a_2

                // A name of "settings" gives filesDir/datastore/settings.preferences_pb under the
                // application context.
                val computedValue = getInfo.a + ".preferences_pb"
                val intern = context.applicationContext

                File(
                    intern.filesDir,
                    "datastore/" + computedValue
                )
            }

            15 -> {
                val mutableState = (receiver as l0.g0_2<*>).value as v.j_2
                val intrinsicMeasurables = argument as v.y_2
                val key = intrinsicMeasurables.b.f.value as b6.k_2

                val iNode = e0.n_2(key, mutableState)

                v.m_2(intrinsicMeasurables, mutableState, iNode)
            }

            16 -> {
                val nodes = (receiver as w1.h0_2).x

                val childType = argument as Ref.ObjectRef<Any?>
                val mask = 8

                // Node traversal runs only when the aggregate mask of nodes.f has bit 8 set.
                if (mask and (nodes.f as x0.n_2).d != 0) {
                    var i: x0.n_2? = nodes.e as w1.w1_2?

                    while (i != null) {
                        if (i.c and mask != 0) {
                            var aggregator: x0.n_2? = i
                            var modifierSet: n0.d_2<x0.n_2>? = null

                            // Depth-first walk: a single matching child is followed directly,
                            // while two or more are all pushed into modifierSet, with room for 16
                            // at first.
                            while (aggregator != null) {
                                if (aggregator is w1.v1_2) {
                                    // When D() is true a fresh d2.k_2 with c set replaces the
                                    // element; otherwise the element must already be a d2.k_2 or
                                    // the cast fails.
                                    if (aggregator.D()) {
                                        val configuration = d2.k_2()
                                        childType.element = configuration
                                        configuration.c = true
                                    }

                                    if (aggregator.q0()) {
                                        (childType.element as d2.k_2).b = true
                                    }

                                    aggregator.o(childType.element as d2.k_2)
                                } else if (aggregator.c and mask != 0 && aggregator is w1.m_2) {
                                    var aggregator2 = aggregator.q_3
                                    var modifierSetCount = 0

                                    while (aggregator2 != null) {
                                        if (aggregator2.c and mask != 0) {
                                            ++modifierSetCount

                                            if (modifierSetCount == 1) {
                                                aggregator = aggregator2
                                            } else {
                                                if (modifierSet == null) modifierSet = n0.d_2(arrayOfNulls<x0.n_2>(16))

                                                if (aggregator != null) {
                                                    modifierSet.b(aggregator)
                                                    aggregator = null
                                                }

                                                modifierSet.b(aggregator2)
                                            }
                                        }

                                        aggregator2 = aggregator2.f
                                    }

                                    // Exactly one match continues with that child without
                                    // consulting modifierSet.
                                    if (modifierSetCount == 1) continue
                                }

                                aggregator = w1.f_2.f(modifierSet)
                            }
                        }

                        i = i.e
                    }
                }

                Unit
            }

            17 -> {
                val layoutDelegate = receiver as w1.o0_2
                val layoutCoordinator = layoutDelegate.a().p
                val placementScope = layoutCoordinator?.k_3
                    ?: (w1.k0_2.a(layoutDelegate.a) as x1.b0_2).placementScope
                val placement = argument as w1.n0_2

                val zIndex = placement.B
                val layoutAwareState = layoutDelegate.a()
                val agnosticState = placement.C
                val agnosticHandler = placement.D

                u1.s0_2.a(placementScope, layoutAwareState)

                // Both branches call p0 with the same offset; only the last argument differs.
                if (zIndex != null) {
                    layoutAwareState.p0(r2.m_2.c(agnosticState, layoutAwareState.e), agnosticHandler, zIndex)
                } else {
                    layoutAwareState.p0(r2.m_2.c(agnosticState, layoutAwareState.e), agnosticHandler, null)
                }

                Unit
            }

            18 -> {
                val scope = receiver as w1.s1_2
                val nonEmptyStateSnapshotList = scope.a
                val snapshotReadObserver = nonEmptyStateSnapshotList.h()

                if (snapshotReadObserver != null) {
                    val modellessModifierVisitor = w1.r0_2(argument as w1.s0_2)
                    snapshotReadObserver.invoke(modellessModifierVisitor)
                }

                Unit
            }

            19 -> {
                val rect = receiver as d1.g_2?
                rect ?: run {
                    val coordinator = argument as w1.e1_2
                    // Only a coordinator whose Q0().o_3 is true is used.
                    val initialCapabilities = if (coordinator.Q0().o_3) coordinator else null

                    initialCapabilities?.let {
                        val nodeCoordinator = q6.e_2.w(it.c)
                        c6.j0_2.b(0L, nodeCoordinator)
                    }
                }
            }

            20 -> x1.b0_2.b(receiver as x1.b0_2, argument as KeyEvent)

            else -> {
                val intrinsicMeasurable = argument as x1.m0_2
                val layoutNodeWrapper = receiver as x1.v2_2

                val drawableElement = layoutNodeWrapper.e
                val transformation = layoutNodeWrapper.f
                val genericDrawableState = layoutNodeWrapper.c
                val genericDrawableState2 = layoutNodeWrapper.d

                // A null element or null stored value gives a delta of 0.
                val el0 = if (drawableElement != null && genericDrawableState != null) {
                    ((drawableElement.a as () -> Any?).invoke() as Number).toFloat() - genericDrawableState
                } else 0.0f

                val el1 = if (transformation != null && genericDrawableState2 != null) {
                    ((transformation.a as () -> Any?).invoke() as Number).toFloat() - genericDrawableState2
                } else 0.0f

                // Accessibility bounds and node updates run only when at least one value changed
                // since the last call.
                if (el0 != 0.0f || el1 != 0.0f) {
                    val backendObject = intrinsicMeasurable.v(layoutNodeWrapper.a)

                    val accessibilityNodeInfo = intrinsicMeasurable.l().f(intrinsicMeasurable.n) as x1.x2_2?

                    if (accessibilityNodeInfo != null) {
                        try {
                            val extractionInfo = intrinsicMeasurable.o

                            if (extractionInfo != null) {
                                val bounds: Rect = intrinsicMeasurable.c(accessibilityNodeInfo)
                                extractionInfo.a.setBoundsInScreen(bounds)
                            }
                        } catch (e: IllegalStateException) {
                            // bounds are left unchanged
                        }
                    }

                    intrinsicMeasurable.d.invalidate()
                    val accessibilityNodeInfo2 = intrinsicMeasurable.l().f(backendObject) as x1.x2_2?

                    accessibilityNodeInfo2?.let {
                        val previousTransformation = accessibilityNodeInfo2.a
                        val previousMeasureProxy = previousTransformation?.c

                        if (previousMeasureProxy != null) {
                            if (drawableElement != null)
                                intrinsicMeasurable.q.i(backendObject, drawableElement)
                            if (transformation != null)
                                intrinsicMeasurable.r.i(backendObject, transformation)

                            intrinsicMeasurable.r(previousMeasureProxy)
                        }
                    }
                }

                // Stored values are refreshed every call, so the next call compares against these.
                if (drawableElement != null) {
                    layoutNodeWrapper.c = (drawableElement.a as () -> Any?).invoke() as Float?
                }

                if (transformation != null) {
                    layoutNodeWrapper.d = (transformation.a as () -> Any?).invoke() as Float?
                }

                Unit
            }
        }
    }
}

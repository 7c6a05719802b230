/*
 * Runs one of nineteen numbered bodies, or a fallback for any other value, chosen by caseIndex,
 * and casts the two captured values to whatever that body expects. Most bodies take p1 as an
 * l0.m_2 and read p2 as an Int of flags. When the low two bits of those flags equal 0b10 and z()
 * is true, they call only N() and return. Cases 4, 5, 7 and 15 repeat one fixed call order on the
 * l0.r: W(), then l() or f0() depending on O, then the Q writes, then the content, then q(true).
 * Case 12 takes a q1.s_2 and a d1.e_2 instead of a composer, and case 17 alone returns a value
 * other than Unit.
 */
package app.dialog.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import d4.e0_2
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda that serves several call sites; [caseIndex] selects the body.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
class DialogComposableLambda(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds case 3 with scope stored as firstCapture and backStackEntry as secondCapture, which
     * is the order case 3 casts them back in; swapping them would throw ClassCastException there.
     */
    constructor(backStackEntry: d4.l_2, scope: m.g_2) : this(3, scope, backStackEntry)

    /**
     * The Int in second position is dropped and caseIndex comes third here, so callers of this
     * form must not pass arguments in primary-constructor order.
     */
    constructor(firstCapture: Any?, ignored: Int, caseIndex: Int, secondCapture: Any?) :
        this(caseIndex, firstCapture, secondCapture)

    /**
     * Nothing is checked before dispatch: a capture or argument of the wrong type fails with
     * ClassCastException at the cast inside the chosen branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These three are read on every call whatever the case: rowScope and verticalAlignment
        // feed cases 5 and 7, and empty is the marker compared against I() in cases 8, 15 and 16.
        val rowScope = t.t0_2.a
        val verticalAlignment: x0.f_2 = x0.b_2.l
        val empty = l0.l_2.b
        when (caseIndex) {
            0 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()

                // This is the inverse of the skip test in the other cases: the body runs unless
                // the low two bits are 0b10 and z() is true. For changed = 6 (0b110) the low bits
                // are 0b10, so with z() true only N() runs; for changed = 4 they are 0b00 and the
                // content is invoked.
                if (changed and 0b11 != 0b10 || !(composer as l0.r).z()) {
                    val destination = this.firstCapture as DialogDestination
                    val backStackEntry = this.secondCapture as d4.l_2
                    // firstCapture must be a DialogDestination and secondCapture a d4.l_2;
                    // DialogHostLambda builds case 0 with exactly that pair.
                    destination.content.invoke(backStackEntry, composer, 0)
                } else {
                    composer.N()
                }

                return Unit
            }

            1 -> {
                val composer = p1 as l0.m_2
                (p2 as Number).toInt()
                // Both captures pass through unchanged with flags l0.d_2.T(1). p2 is cast but not
                // otherwise used, so a non-Number p2 still throws; cases 9, 10, 11, 14 and the
                // fallback follow the same pattern.
                a.a_2.f(
                    this.firstCapture as List<*>,
                    this.secondCapture as Collection<*>,
                    composer,
                    l0.d_2.T(1))

                return Unit
            }

            2 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                // This is reached only when the skip test fails; the captures go straight to
                // c6.j0_2.d with flags 0.
                c6.j0_2.d(firstCapture as u0.c_2, secondCapture as t0.a_2, composer, 0)
                return Unit
            }

            3 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                val backStackEntry = secondCapture as d4.l_2
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                // The destination is read from the entry at call time rather than captured, so
                // case 3 renders whatever destination the entry holds then; one that is not a
                // ComposableDestination throws at the cast below.
                val destination: e0_2 = backStackEntry.b
                (destination as ComposableDestination).content.invoke(
                    firstCapture as m.g_2,
                    backStackEntry,
                    composer,
                    0
                )
                return Unit
            }

            4 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                val paddedModifier = androidx.compose.foundation.layout.b_2.e(x0.o_2.Companion, i0.j_2.g)
                // The alignment depends on whether the optional content is present.
                val alignment: x0.e_2 = if (firstCapture == null) {
                    // m is used only when firstCapture is null; any non-null value selects n,
                    // whatever its type.
                    x0.b_2.m
                } else {
                    x0.b_2.n
                }
                val alignedModifier = paddedModifier.g(HorizontalAlignElement(alignment))
                val content = secondCapture as (Any?, Any?) -> Any?
                val measurePolicy: u1.l0_2 = t.n_2.e(x0.b_2.b, false)
                val composerImpl = composer as l0.r
                // P and m() are read before W() starts the sequence. The same four Q writes then
                // follow in a fixed order, as in cases 5, 7 and 15.
                val compositeKeyHash = composerImpl.P
                val localMap: l0.t1 = composerImpl.m()
                val materialized = x0.a_2.c(composer, alignedModifier)
                val constructor: w1.n_2 = w1.i.b
                composerImpl.W()
                // Exactly one of l(constructor) and f0() runs per call, chosen by O.
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.f0()
                }
                l0.d_2.Q(measurePolicy, composer, w1.i.e)
                l0.d_2.Q(localMap, composer, w1.i.d)
                val setCompositeKeyHash: w1.h_2 = w1.i.f
                // The key hash is written only when O is true or I() differs from P. For example,
                // P = 42 with I() = 42 and O false skips the write.
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    l0.n_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                l0.d_2.Q(materialized, composer, w1.i.c)
                content.invoke(composer, 0)
                // q(true) is the closing call for the W() above and comes after the content, so
                // all of the content's composer calls happen between the two.
                composerImpl.q(true)
                return Unit
            }

            5 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                // firstCapture, cast to t.m0_2, is combined through b_2.e with the modifier that
                // c_2.a builds from i0.l_2.c and i0.l_2.d.
                val modifier = androidx.compose.foundation.layout.b_2.e(
                    androidx.compose.foundation.layout.c_2.a(x0.o_2.Companion, i0.l_2.c, i0.l_2.d),
                    firstCapture as t.m0_2
                )
                val arrangement: t.e_2 = t.j_2.d
                val content = secondCapture as (Any?, Any?, Any?) -> Any?
                val measurePolicy: t.s0_2 = t.r0_2.a(arrangement, verticalAlignment, composer, 54)
                val composerImpl = composer as l0.r
                val compositeKeyHash = composerImpl.P
                val localMap: l0.t1 = composerImpl.m()
                val materialized = x0.a_2.c(composer, modifier)
                val constructor: w1.n_2 = w1.i.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.f0()
                }
                l0.d_2.Q(measurePolicy, composer, w1.i.e)
                l0.d_2.Q(localMap, composer, w1.i.d)
                val setCompositeKeyHash: w1.h_2 = w1.i.f
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    l0.n_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                l0.d_2.Q(materialized, composer, w1.i.c)
                // The content here is a three-argument lambda given rowScope, the composer and
                // flags 6, unlike case 4, whose content takes only the composer and flags.
                content.invoke(rowScope, composer, 6)
                composerImpl.q(true)
                return Unit
            }

            6 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                // Only the j field of firstCapture is used.
                i0.o2_2.a((firstCapture as i0.p2_2).j, secondCapture as t0.a_2, composer, 0)
                return Unit
            }

            7 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                val modifierCompanion: x0.l_2 = x0.o_2.Companion
                val fillElement: FillElement = androidx.compose.foundation.layout.c_2.a
                modifierCompanion.g(fillElement)
                val insets = firstCapture as t.z0_2
                val unusedInsets: v1.h_2 = t.d1_2.a
                // The chain starts from fillElement combined with a0.x2_2(insets, 6), then goes
                // through c_2.b with i0.z0_2.a_3, then through d2.m_2.a with false and y.a_2.a.
                val modifier = d2.m_2.a(
                    androidx.compose.foundation.layout.c_2.b(
                        x0.a_2.a(fillElement, a0.x2_2(insets, 6)),
                        i0.z0_2.a_3
                    ),
                    false,
                    y.a_2.a
                )
                val unusedArrangement: t.b_2 = t.j_2.a
                val spacing = i0.z0_2.b
                // The arrangement is built from spacing i0.z0_2.b through t.g_2 and goes into
                // t.r0_2.a together with verticalAlignment.
                val arrangement = t.g_2(spacing)
                val content = secondCapture as t0.a_2
                val measurePolicy: t.s0_2 = t.r0_2.a(arrangement, verticalAlignment, composer, 54)
                val composerImpl = composer as l0.r
                val compositeKeyHash = composerImpl.P
                val localMap: l0.t1 = composerImpl.m()
                val materialized = x0.a_2.c(composer, modifier)
                val constructor: w1.n_2 = w1.i.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.f0()
                }
                l0.d_2.Q(measurePolicy, composer, w1.i.e)
                l0.d_2.Q(localMap, composer, w1.i.d)
                val setCompositeKeyHash: w1.h_2 = w1.i.f
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    l0.n_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                l0.d_2.Q(materialized, composer, w1.i.c)
                // secondCapture is typed t0.a_2 here but is called the same way as in case 5, with
                // rowScope, the composer and 6.
                content.invoke(rowScope, composer, 6)
                composerImpl.q(true)
                return Unit
            }

            8 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                // firstCapture is cast before the skip test, so a wrong type throws even on a call
                // that would be skipped; cases 3, 15, 16 and 18 cast early in the same way.
                val state = firstCapture as l0.x2_2
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                val modifier = androidx.compose.ui.layout.a_2.c(x0.o_2.Companion, "indicator")
                val composerImpl = composer as l0.r
                val stateChanged = composerImpl.f(state)
                var cached = composerImpl.I()
                // Remember the layer block; recreate it when the state changes.
                if (stateChanged || cached == empty) {
                    cached = i0.q0_2(state, 0)
                    composerImpl.c0(cached)
                }
                val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, cached as (Any?) -> Any?)
                // The color is the c field of secondCapture. It goes with i0.f2_2.a(5,
                // composerImpl) into the foundation a_2.b on top of the layer modifier, and
                // t.n_2.a receives the result with flags 0.
                val color = (secondCapture as i0.o0_2).c
                val unusedSize = k0.g_2.a
                t.n_2.a(
                    androidx.compose.foundation.a_2.b(layerModifier, color, i0.f2_2.a(5, composerImpl)),
                    composerImpl,
                    0
                )
                return Unit
            }

            9 -> {
                val composer = p1 as l0.m_2
                (p2 as Number).toInt()
                i0.o2_2.a(firstCapture as f2.r0_2, secondCapture as t0.a_2, composer, l0.d_2.T(1))
                return Unit
            }

            10 -> {
                val composer = p1 as l0.m_2
                (p2 as Number).toInt()
                g0.d_2.G(firstCapture as x0.o_2, secondCapture as (Any?) -> Any?, composer, l0.d_2.T(1))
                return Unit
            }

            11 -> {
                val composer = p1 as l0.m_2
                (p2 as Number).toInt()
                (firstCapture as p.i).a(secondCapture as p.c_2, composer, l0.d_2.T(1))
                return Unit
            }

            12 -> {
                // This is not a composer body: p1 is a q1.s_2, and the a_3 of p2 is later wrapped
                // in q.p_2.
                val change = p1 as q1.s_2
                val position = (p2 as d1.e_2).a_3
                // q3.u_2.d runs on the change before anything is sent, so it happens even when the
                // channel is null.
                q3.u_2.d(firstCapture as r1.c_2, change)
                val channel = (secondCapture as q.y0_2).v
                if (channel != null) {
                    // trySend does not suspend, and its result is not checked, so a value refused
                    // by a full or closed channel is dropped.
                    channel.trySend(q.p_2(position))
                }
                return Unit
            }

            13 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                // The value is cast to Boolean when it is read; a non-Boolean value in f throws
                // here.
                val visible = (firstCapture as u1.z_2).f.value as Boolean
                val content = secondCapture as (Any?, Any?) -> Any?
                val composerImpl = composer as l0.r
                // V(visible) and g(visible) come before the group keyed -869707859. When visible
                // is false, n() receives whether the value changed instead of the content being
                // run.
                composerImpl.V(visible)
                val visibleChanged = composerImpl.g(visible)
                composerImpl.S(-869707859)
                if (visible) {
                    content.invoke(composerImpl, 0)
                } else {
                    composerImpl.n(visibleChanged)
                }
                // q(false) then t() end the sequence begun by V() and S(); case 16 repeats the
                // same order with found in place of visible.
                composerImpl.q(false)
                composerImpl.t()
                return Unit
            }

            14 -> {
                val composer = p1 as l0.m_2
                (p2 as Number).toInt()
                u1.a1_2.c(firstCapture as x0.o_2, secondCapture as (Any?, Any?) -> Any?, composer, l0.d_2.T(1))
                return Unit
            }

            15 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                val popupLayout = firstCapture as u2.u_2
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                val semanticsModifier = d2.m_2.a(x0.o_2.Companion, false, u2.b_2.e)
                val composerImpl = composer as l0.r
                val layoutChanged = composerImpl.h(popupLayout)
                var cached = composerImpl.I()
                if (layoutChanged || cached == empty) {
                    cached = u2.h_2(popupLayout, 1)
                    composerImpl.c0(cached)
                }
                val positionedModifier = androidx.compose.ui.layout.a_2.e(semanticsModifier, cached as (Any?) -> Any?)
                // Keep the content invisible until its position can be calculated.
                val alpha: Float
                if (popupLayout.canCalculatePosition) {
                    alpha = 1.0f
                } else {
                    alpha = 0.0f
                }
                // With alpha 1 the positioned modifier is used unchanged; only alpha 0 adds the
                // a_2.b layer with the extra arguments shown.
                val modifier = if (alpha != 1.0f) {
                    androidx.compose.ui.graphics.a_2.b(positionedModifier, alpha, 0.0f, null, true, 126971)
                } else {
                    positionedModifier
                }
                // secondCapture is wrapped by u2.c_2 and then by t0.g_2.c under key 606497925, and
                // the result is invoked with flags 6 between W() and q(true).
                val content = t0.g_2.c(606497925, u2.c_2(secondCapture as l0.e1_2, 2), composerImpl)
                val measurePolicy = u2.e_2.c
                val compositeKeyHash = composerImpl.P
                val localMap: l0.t1 = composerImpl.m()
                val materialized = x0.a_2.c(composerImpl, modifier)
                val constructor: w1.n_2 = w1.i.b
                composerImpl.W()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.f0()
                }
                l0.d_2.Q(measurePolicy, composerImpl, w1.i.e)
                l0.d_2.Q(localMap, composerImpl, w1.i.d)
                val setCompositeKeyHash: w1.h_2 = w1.i.f
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    l0.n_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                l0.d_2.Q(materialized, composerImpl, w1.i.c)
                content.invoke(composerImpl, 6)
                composerImpl.q(true)
                return Unit
            }

            16 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                val itemProvider = firstCapture as w.v_2
                val itemInfo = secondCapture as w.u_2
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                // The item list is fetched again through itemProvider.b on every call that is not
                // skipped.
                val items = itemProvider.b.invoke() as w.x_2
                var index = itemInfo.c
                val key = itemInfo.a
                // The cached index is stale; look the key up again.
                if (index >= items.b() || items.c(index) != key) {
                    index = items.a(key)
                    // Worked case: a cached index of 3 with items.b() = 3 fails the bound check,
                    // so a(key) is asked. If it returns 1, itemInfo.c becomes 1 for the next call;
                    // if it returns -1, the old index stays stored.
                    if (index != -1) {
                        itemInfo.c = index
                    }
                }
                var found = true
                // -1 is the only not-found value; q6.d_2.g runs only when found is true.
                if (index == -1) {
                    found = false
                }
                val composerImpl = composer as l0.r
                composerImpl.V(found)
                val foundChanged = composerImpl.g(found)
                composerImpl.S(-869707859)
                if (found) {
                    // The inner S(-2120139493) is closed by its own q(false) before the outer
                    // q(false) below.
                    composerImpl.S(-2120139493)
                    q6.d_2.g(items, itemProvider.a, index, itemInfo.a, composerImpl, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.n(foundChanged)
                }
                composerImpl.q(false)
                composerImpl.t()
                // After the groups, a block from p.e_2(itemInfo, 10) is cached as in case 8, keyed
                // on h(itemInfo), and handed to l0.d_2.d together with key.
                val infoChanged = composerImpl.h(itemInfo)
                var cached = composerImpl.I()
                if (infoChanged || cached == empty) {
                    cached = p.e_2(itemInfo, 10)
                    composerImpl.c0(cached)
                }
                l0.d_2.d(key, cached as (Any?) -> Any?, composerImpl)
                return Unit
            }

            17 -> {
                val subcomposeScope = p1 as u1.e1_2
                // constraints is unwrapped from r2.b_2 and rewrapped in a new r2.b_2 before the
                // call.
                val constraints = (p2 as r2.b_2).a
                val measureScope = w.a0_2(firstCapture as w.v_2, subcomposeScope)
                // The result of secondCapture must be a u1.m0_2 or the cast throws.
                return (secondCapture as (Any?, Any?) -> Any?).invoke(measureScope, r2.b_2(constraints)) as u1.m0_2
            }

            18 -> {
                val composer = p1 as l0.m_2
                val changed = (p2 as Number).toInt()
                val scope = firstCapture as w.t0_2
                if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
                    composer.N()
                    return Unit
                }
                // The u0.h_2 from q3.u_2.z is written to scope.b before secondCapture runs, so the
                // content receives a scope whose b already holds it.
                val stateHolder: u0.h_2 = q3.u_2.z(composer)
                scope.b.value = stateHolder
                (secondCapture as t0.a_2).invoke(scope, composer, 0)
                return Unit
            }

            else -> {
                // This branch is reached for any caseIndex outside 0 to 18, negatives included;
                // the captures go to AndroidCompositionLocals_androidKt.a with flags T(1).
                val composer = p1 as l0.m_2
                (p2 as Number).toInt()
                AndroidCompositionLocals_androidKt.a(
                    firstCapture as x1.b0_2,
                    secondCapture as (Any?, Any?) -> Any?,
                    composer,
                    l0.d_2.T(1)
                )
                return Unit
            }
        }
    }
}

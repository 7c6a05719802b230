/*
 * Dispatches a three-argument call on kind, with first and second as captured values and the call
 * arguments meaning different things per branch. Kinds 0, 1, 2 and 4 treat the second argument as
 * l0.r and keep values across calls: read a slot with I(), and only when it is the sentinel
 * l0.l_2.b or a checked input changed, build a new value and store it with c0. Kinds 0, 1 and 2
 * bracket their slots between S with a fixed key and q(false), so slot reads must stay in the same
 * order. Kind 3 sets a typeface span, and the else branch passes accepted changes on to node.v.
 */
package app.assistant

import android.graphics.Typeface
import android.text.Spannable

class MultiCaseFunction3(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : kotlin.jvm.internal.v_2(3), v5.o_2 {

    /**
     * The arguments swap places here: modifierFactory becomes first and calculation becomes
     * second, which is how kind 1 reads them.
     */
    constructor(calculation: v5.a_2, modifierFactory: v5.k_2) : this(1, modifierFactory, calculation)

    /**
     * Builds kind 4 with content as first and state as second.
     */
    constructor(content: v5.k_2, state: p.c_2) : this(4, content as kotlin.jvm.internal.v_2, state)

    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        return when (kind) {
            0 -> {
                val interactionSource = second as s.l_2
                val composerImpl = composer as l0.r
                composerImpl.S(-102778667)
                var scopeHolder = composerImpl.I()
                val empty = l0.l_2.b
                if (scopeHolder === empty) {
                    // The scope holder is built once, from a value l0.d_2.y derives from the
                    // composer, and reused while the slot keeps it.
                    val canceller = l0.z_2(l0.d_2.y(composerImpl))
                    composerImpl.c0(canceller)
                    scopeHolder = canceller
                }
                val coroutineScope = (scopeHolder as l0.z_2).a
                var stateHolder = composerImpl.I()
                if (stateHolder === empty) {
                    stateHolder = l0.d_2.J(null, l0.y0_2.f)
                    composerImpl.c0(stateHolder)
                }
                val mutableState = stateHolder as l0.e1_2
                val updatedCallback = l0.d_2.M(first as v5.k_2, composerImpl)
                val sourceChanged = composerImpl.f(interactionSource)
                var effect = composerImpl.I()
                // Rebuilt on the first call or when f reports a different interactionSource, so
                // the stored effect never keeps an old source.
                if (sourceChanged || effect === empty) {
                    effect = w0_2(2, mutableState, interactionSource)
                    composerImpl.c0(effect)
                }
                l0.d_2.d(interactionSource, effect as v5.k_2, composerImpl)
                val companion = x0.o_2.Companion
                // Plain or is used, so h and both f calls run on every call; with || a true first
                // result would skip the later calls.
                val inputsChanged = composerImpl.h(coroutineScope) or
                    composerImpl.f(interactionSource) or
                    composerImpl.f(updatedCallback)
                var pointerBlock = composerImpl.I()
                if (inputsChanged || pointerBlock === empty) {
                    val block = w_2(coroutineScope, mutableState, interactionSource, updatedCallback, null)
                    composerImpl.c0(block)
                    pointerBlock = block
                }
                val result = q1.y_2.a(companion, interactionSource, pointerBlock as v5.n_2)
                composerImpl.q(false)
                result
            }
            1 -> {
                val composerImpl = composer as l0.r
                composerImpl.S(759876635)
                val calculation = second as v5.a_2
                var stateHolder = composerImpl.I()
                val empty = l0.l_2.b
                if (stateHolder === empty) {
                    stateHolder = l0.d_2.D(calculation)
                    composerImpl.c0(stateHolder)
                }
                val targetState = stateHolder as l0.x2_2
                var animatableHolder = composerImpl.I()
                if (animatableHolder === empty) {
                    // The starting value is read from targetState once, when the holder is
                    // created; after that, the effect built below is what feeds it.
                    val initialValue = d1.e_2((targetState.value as d1.e_2).a_3)
                    val converter = e0.w0_2.b
                    val threshold = d1.e_2(e0.w0_2.c)
                    animatableHolder = n.c_2(initialValue, converter, threshold, 8)
                    composerImpl.c0(animatableHolder)
                }
                val animatable = animatableHolder as n.c_2
                val animatableChanged = composerImpl.h(animatable)
                var effect = composerImpl.I()
                if (animatableChanged || effect === empty) {
                    effect = v0_2(targetState, animatable, null, 4)
                    composerImpl.c0(effect)
                }
                val effectBlock = effect as v5.n_2
                l0.d_2.f(g5.h0_2.a, composerImpl, effectBlock)
                val animatedValue = animatable.c
                val modifierFactory = first as v5.k_2
                val valueChanged = composerImpl.f(animatedValue)
                var valueProvider = composerImpl.I()
                // A new provider is stored only when f reports that animatable.c changed, so
                // modifierFactory receives a provider bound to the current value.
                if (valueChanged || valueProvider === empty) {
                    valueProvider = e0.t0_2(animatedValue, 0)
                    composerImpl.c0(valueProvider)
                }
                val result = modifierFactory.invoke(valueProvider as v5.a_2) as x0.o_2
                composerImpl.q(false)
                result
            }
            2 -> {
                val composerImpl = composer as l0.r
                composerImpl.S(-353972293)
                val instance = (first as o.d0_2).b(second as s.k_2, composerImpl)
                val instanceChanged = composerImpl.f(instance)
                var node = composerImpl.I()
                if (instanceChanged || node === l0.l_2.b) {
                    node = o.g0_2(instance)
                    composerImpl.c0(node)
                }
                val indication = node as o.g0_2
                composerImpl.q(false)
                indication
            }
            3 -> {
                val text = modifier as f2.f0
                val startOffset = (composer as Number).toInt()
                val endOffset = (changed as Number).toInt()
                val span = first as Spannable
                val paragraph = second as e0.x0_2
                val fontFamily = text.f
                // Missing style parts fall back: weight to k2.q_2.c, style to 0 and synthesis to
                // 1.
                val fontWeight = text.c ?: k2.q_2.c
                val fontStyle = text.d?.a ?: 0
                val fontSynthesis = text.e?.a ?: 1
                val paragraphIntrinsics = paragraph.b as n2.c_2
                val resolved = (paragraphIntrinsics.e as k2.g_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // A result that is not k2.x_2 is wrapped with the previous paragraphIntrinsics.l
                // into a new d4.a0_2 that replaces l, and the typeface is taken from that holder's
                // d.
                if (resolved !is k2.x_2) {
                    val previous = paragraphIntrinsics.l
                    val holder = d4.a0_2(resolved, previous)
                    paragraphIntrinsics.l = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range outside
                // the span.
                span.setSpan(i2.b_2(typeface, 1), startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                g5.h0_2.a
            }
            4 -> {
                val composerImpl = composer as l0.r
                // Skip when nothing changed and the composer allows skipping.
                if (((changed as Number).toInt() and 0x11) == 16 && composerImpl.z()) {
                    composerImpl.N()
                } else {
                    var scopeHolder = composerImpl.I()
                    if (scopeHolder === l0.l_2.b) {
                        scopeHolder = p.i()
                        composerImpl.c0(scopeHolder)
                    }
                    val scope = scopeHolder as p.i
                    val content = first as kotlin.jvm.internal.v_2
                    val state = second as p.c_2
                    // Cleared before content runs, so entries from the previous call do not pile
                    // up in scope.a.
                    scope.a.clear()
                    (content as v5.k_2).invoke(scope)
                    scope.a(state, composerImpl, 0)
                }
                g5.h0_2.a
            }
            else -> {
                val change = modifier as q1.s_2
                val previous = composer as q1.s_2
                val offset = (changed as d1.e_2).a_3
                val node = first as q.y0_2
                // Only changes accepted by node.s are handled; any other change returns g5.h0_2.a
                // with no effect.
                if (node.s.invoke(change) as Boolean) {
                    // x is set before the launch, so r8.f0.x starts only once while x stays true,
                    // and v is created once, on the first accepted change.
                    if (!node.x) {
                        if (node.v == null) {
                            node.v = q6.b_2.b(Int.MAX_VALUE, 6, null)
                        }
                        node.x = true
                        r8.f0.x(node.s0(), null, q.g0_2(node, null), 3)
                    }
                    q3.u_2.d(second as r1.c_2, change)
                    val delta = d1.e_2.g(previous.c, offset)
                    // trySend returns at once without suspending, and its result is not checked.
                    node.v?.trySend(q.q_2(delta))
                }
                g5.h0_2.a
            }
        }
    }
}

package app.firetv.remote

import androidx.compose.foundation.layout.FillElement
import i0.j2_2
import i0.l0_2
import i0.o2_2
import app.auth.flow.t1
import screens.SystemIcons

/**
 * Content selected by kind: 0 wraps kind 1, 1 wraps kind 2 in j2_2.a with a fill modifier, 2 lays
 * out the crash heading and text, 3 and 4 hand text to SystemIcons, and any other value shows text
 * alone.
 */
class CrashContent(val text: String, val kind: Int) : (Any?, Any?) -> Any? {

    // The middle argument is ignored.
    constructor(text: String, unused: Int, kind: Int) : this(text, kind)

    /**
     * Every kind casts p1 to l0.m_2 and p2 to Int. A caller passing other types gets a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val `$composer` = p1 as l0.m_2
        when (kind) {
            0 -> {
                val `$changed` = p2 as Int

                // The body runs unless the low two bits of $changed equal 2 and z() returns true;
                // then only N() is called. For example, $changed 6 (binary 110) has low bits 2.
                if ((`$changed` and 3) != 2 || !(`$composer` as l0.r).z()) {
                    l0_2.a(
                        null,
                        null,
                        null,
                        t0.g_2.c(267936115, CrashContent(text, 1), `$composer`),
                        `$composer`,
                        3072,
                        7
                    )
                } else {
                    (`$composer` as l0.r).N()
                }
            }

            1 -> {
                val `$changed` = p2 as Int

                if ((`$changed` and 3) != 2 || !(`$composer` as l0.r).z()) {
                    // The same FillElement, c_2.b, is also the base of kind 2's modifier.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.b
                    j2_2.a(
                        fill,
                        null,
                        0L,
                        0L,
                        0.0f,
                        t0.g_2.c(-1947200200, CrashContent(text, 2), `$composer`),
                        `$composer`,
                        12582918,
                        126
                    )
                } else {
                    (`$composer` as l0.r).N()
                }
            }

            2 -> {
                val `$changed` = p2 as Int

                if ((`$changed` and 3) != 2 || !(`$composer` as l0.r).z()) {
                    val companion = x0.o_2.Companion
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.b
                    val modifier = androidx.compose.foundation.layout.b_2.f(
                        g0.c_2.q0(fill, g0.c_2.d0(`$composer`)),
                        16
                    )
                    val measurePolicy = t.r.a(t.j_2.c, x0.b_2.m, `$composer`, 0)
                    val impl = `$composer` as l0.r
                    val compoundKeyHash = impl.P
                    val localMap: t1 = impl.m()
                    val materialized = x0.a_2.c(`$composer`, modifier)
                    val factory = w1.i.b
                    // Column node: create it or reuse the existing one, then apply its properties.
                    impl.W()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.f0()
                    }
                    l0.d_2.Q(measurePolicy, `$composer`, w1.i.e)
                    l0.d_2.Q(localMap, `$composer`, w1.i.d)
                    val setCompoundKeyHash = w1.i.f
                    if (impl.O || impl.I() != compoundKeyHash) {
                        // The hash is written when O is set or when I() differs from P, so an
                        // unchanged hash is not rewritten.
                        l0.n_2.p(compoundKeyHash, impl, compoundKeyHash, setCompoundKeyHash)
                    }
                    l0.d_2.Q(materialized, `$composer`, w1.i.c)
                    o2_2.b(
                        "App crashed. Screenshot this and send it back:",
                        null, 0L, q3.u_2.s(16), null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, `$composer`, 3078, 0, 131062
                    )
                    // This sits between the two texts, with 12 passed through c_2.c.
                    t.c_2.a(`$composer`, androidx.compose.foundation.layout.c_2.c(companion, 12))
                    // The trace is passed q3.u_2.s(11) in the slot where the heading gets 16.
                    o2_2.b(
                        text,
                        null, 0L, q3.u_2.s(11), null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, `$composer`, 3072, 0, 131062
                    )
                    // Both texts must be emitted after the node's properties are applied and
                    // before this call.
                    impl.q(true)
                } else {
                    (`$composer` as l0.r).N()
                }
            }

            3 -> {
                val `$changed` = p2 as Int
                // Unlike the other kinds, 3 and 4 call through without testing $changed.
                SystemIcons.LabelText(text, `$composer`, l0.d_2.T(1))
            }

            4 -> {
                val `$changed` = p2 as Int
                SystemIcons.DetailText(text, `$composer`, l0.d_2.T(7))
            }

            else -> {
                val `$changed` = p2 as Int

                if ((`$changed` and 3) != 2 || !(`$composer` as l0.r).z()) {
                    // The fallback passes 0L in the slot where kind 2 passes q3.u_2.s(...).
                    o2_2.b(
                        text,
                        null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 131070
                    )
                } else {
                    (`$composer` as l0.r).N()
                }
            }
        }
        return Unit
    }
}

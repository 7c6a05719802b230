/*
 * Dispatches a no-argument call on kind: each branch casts target to the type it expects, then
 * either returns a computed value or runs side effects and returns a fixed result. A target that
 * does not match its kind throws ClassCastException. Kinds above 15, or below 0, return g5.h0_2.a
 * without touching target.
 */
package app.assistant

import android.content.Context
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

class MultiCaseFunction0(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.v_2(0), v5.a_2 {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val counter = ((target as e0.h1_2) as e0.l1_2).d
                // Zero is skipped, so a handed-out id is never 0.
                var id = counter.getAndIncrement()
                // Example: if the counter reads -1, that id is returned; the next call reads 0,
                // discards it, and returns 1.
                while (id == 0L) {
                    id = counter.getAndIncrement()
                }
                id
            }
            1 -> (target as p1_2).d()
            2 -> u2_2(target as q.k0_2, 0.0f)
            3 -> androidx.lifecycle.y0_2.g(target as androidx.lifecycle.o1_2)
            4 -> {
                (target as c0.r).b.context.getSystemService("input_method") as InputMethodManager
            }
            5 -> BaseInputConnection((target as c0.w_2).a, false)
            6 -> {
                // Kinds 6 and 7 run the same steps on two node types: clear one field, call o, n
                // and m on w1.f_2 in that order, then report true.
                val node = target as d0.q_2
                node.B = null
                w1.f_2.o(node)
                w1.f_2.n(node)
                w1.f_2.m(node)
                true
            }
            7 -> {
                val node = target as d0.t_2
                node.z = null
                w1.f_2.o(node)
                w1.f_2.n(node)
                w1.f_2.m(node)
                true
            }
            8 -> {
                val controller = target as d4.s_2
                val context: Context = controller.a
                val navigatorProvider: d4.a1_2 = controller.v
                d4.n0_2(context, navigatorProvider)
            }
            9 -> d4.z_2(target as String)
            10 -> x5.a_2.d(target as Context)
            11 -> {
                val expanded = (target as h0.a_2).l
                // Flips the stored flag; a value that is not a Boolean throws here.
                expanded.value = !(expanded.value as Boolean)
                g5.h0_2.a
            }
            12 -> {
                w1.f_2.m(target as h0.b_2)
                g5.h0_2.a
            }
            // The message is built only when invoke runs, so the cost of b() is paid only if the
            // error is reported.
            13 -> "Unexpected end of input: yet to parse ${(target as i9.j_2).b()}"
            14 -> l0.n_2.m(StringBuilder("Unexpected end of input: yet to parse '"), (target as i9.w_2).a, '\'')
            15 -> {
                target as k0_2Holder.Type
                g5.h0_2.a
            }
            else -> g5.h0_2.a
        }
    }
}

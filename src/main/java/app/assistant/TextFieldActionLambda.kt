/*
 * Runs one of eight actions on a text field state selected by opcode: 0 to 3 make a single call
 * and return true, 4 to 6 follow that call with k() and return Unit, and any other opcode calls
 * m().
 */
package app.assistant

import kotlin.jvm.internal.Lambda

class TextFieldActionLambda(
    private val textFieldState: e0.t1,
    private val opcode: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when(opcode) {
        0 -> {
            textFieldState.l()
            true
        }
        1 -> {
            textFieldState.f(true)
            true
        }
        2 -> {
            textFieldState.b(true)
            true
        }
        3 -> {
            textFieldState.d()
            true
        }
        // Repeats opcode 2's call and then calls k(); opcodes 5 and 6 pair opcodes 3 and 0 with
        // k() in the same way.
        4 -> {
            textFieldState.b(true)
            textFieldState.k()
            Unit
        }
        5 -> {
            textFieldState.d()
            textFieldState.k()
            Unit
        }
        6 -> {
            textFieldState.l()
            textFieldState.k()
            Unit
        }
        else -> {
            textFieldState.m()
            Unit
        }
    }
}

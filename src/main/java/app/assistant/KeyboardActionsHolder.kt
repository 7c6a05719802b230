/*
 * Holds an owner, an optional input session and keyboard actions that must be assigned before they
 * are first read.
 */
package app.assistant

class KeyboardActionsHolder(
    val owner: x1.y2_2
) {
    var inputSession: c1.i? = null
    lateinit var keyboardActions: KeyboardActions
}

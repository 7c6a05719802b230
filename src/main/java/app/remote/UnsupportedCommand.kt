/*
 * Wraps the heard text of an unsupported command, printed as Unsupported(heard=…).
 */
package app.remote

data class UnsupportedCommand(val heard: String) : OptionBase() {
    override fun toString(): String = "Unsupported(heard=$heard)"
}

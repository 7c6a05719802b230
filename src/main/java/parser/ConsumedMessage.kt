/*
 * Supplies a fixed message saying input is left over after parsing.
 */
package parser

object ConsumedMessage : () -> String {
  override operator fun invoke(): String = "There is more input to consume"
}

/*
 * Pairs a failure's text position with a message that is built only when called.
 */
package parser

class ParseFailure(
  val position: Int,
  val message: () -> String
)

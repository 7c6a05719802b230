/*
 * Holds a parse value together with the structure and length it belongs to, exposing the value
 * only as Any.
 */
package parser

class ParserState(
  value: ParseStorage,
  val parserStructure: ParserStructure,
  val length: Int
) {
  val value: Any = value
}

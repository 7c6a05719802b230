/*
 * Renders the operations separated by commas, then the follow-up entries separated by semicolons
 * inside parentheses.
 */
package parser

class ParserStructure(val operations: List<Any>, val followedBy: List<Any>) {
  override fun toString(): String = buildString {
    append(operations.joinToString(", "))
    append('(')
    append(followedBy.joinToString(";"))
    append(')')
  }
}

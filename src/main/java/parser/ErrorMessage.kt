/*
 * Builds a parse error message only when invoked, picking one of two formats by kind. Kind 0 names
 * a field of a group and appends the description of the underlying error. Kind 1 shows the
 * expected keyword and the text from start up to the position held in the shared IntRef.
 */
package parser

import kotlin.jvm.internal.Ref

class ErrorMessage : () -> String {
  override operator fun invoke(): String {
    return when (kind) {
      0 -> {
        "Can not interpret the string '$text' as ${((first as FieldGroup).fields[start] as ParserField).name}: ${(second as ParseError).describe()}"
      }

      else -> {
        // The IntRef is read when the message is built; for example, start 3 with element 7 quotes
        // characters 3 to 6.
        val name = (first as KeywordOperation).expected
        "Expected $name but got ${text.subSequence(
          start,
          (second as Ref.IntRef).element
        )}"
      }
    }
  }

  constructor(
    operation: KeywordOperation,
    text: String,
    start: Int,
    position: Ref.IntRef
  ) {
    this.kind = 1
    this.first = operation
    this.text = text
    this.start = start
    this.second = position
  }

  constructor(
    text: String,
    fieldGroup: FieldGroup,
    fieldIndex: Int,
    error: ParseError
  ) {
    this.kind = 0
    this.first = fieldGroup
    this.text = text
    // For kind 0, start holds a field index into the group rather than a text offset.
    this.start = fieldIndex
    this.second = error
  }

  val kind: Int
  val first: ParserOperation
  val text: String
  val second: Any
  val start: Int
}

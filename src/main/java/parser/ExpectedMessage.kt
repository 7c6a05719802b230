/*
 * Builds a message quoting the expected literal and length + 1 characters from index; for example,
 * index 2 with length 3 quotes characters 2 to 5.
 */
package parser

class ExpectedMessage(
  val expected: LiteralOperation,
  val text: String,
  val index: Int,
  val length: Int
) : () -> String {
  override operator fun invoke(): String =
    "Expected ${expected.string} but got ${text.subSequence(
      index,
      length + index + 1
    )}"
}

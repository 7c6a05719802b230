/*
 * Implements two field parsers chosen by kind. Kind 0 accepts only the exact predefined string and
 * otherwise returns a LiteralParser that describes it. Kind 1 reads 1 to 9 digits and passes the
 * value with its digit count to the setter.
 */
package parser

import errors.LengthError
import fields.FieldSetter
import values.ValueSpan

class ValueParser : ParserField {
  /**
   * The declared field length equals the length of the predefined string.
   */
  constructor(expectedValue: String) : super("the predefined string $expectedValue", expectedValue.length) {
    this.kind = 0
    this.payload = expectedValue
  }

  override fun consume(
    start: Int,
    end: Int,
    previous: Any?,
    text: String
  ): ParseError? {
    return when (kind) {
      0 -> {
        // A match returns null and sets no value.
        if (text.subSequence(start, end).toString() == payload) {
          null
        } else {
          LiteralParser(payload as String)
        }
      }

      else -> {
        val length = end - start

        // Allowing at most nine digits keeps the Int accumulator from overflowing, since 999999999
        // fits.
        if (length < 1) {
          LengthError(1, 1)
        } else if (length > 9) {
          LengthError(9, 2)
        } else {
          var value = 0

          for (index in start until end) {
            value = value * 10 + (text[index] - '0')
          }

          // Example: the text "007" gives ValueSpan(7, 3), so the digit count keeps the leading
          // zeros.
          val result = (payload as ValueSetter).setValue(
            previous,
            ValueSpan(
              value,
              length
            )
          )

          if (result == null) null else ParseSuccess(result)
        }
      }
    }
  }

  /**
   * Declares no fixed length; the 1..9 bounds are enforced in consume instead.
   */
  constructor(
    payload: FieldSetter,
    name: String
  ) : super(name, null) {
    this.kind = 1
    this.payload = payload
  }

  val kind: Int
  val payload: Any
}

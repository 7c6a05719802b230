/*
 * Parses a run of decimal digits into an Int within optional length bounds and hands it to a
 * setter. A fixed length is declared only when both bounds are equal, and that length must lie in
 * 1..9.
 */
package parser

import errors.LengthError

class RangeParser(
  val minLength: Int?,
  val maxLength: Int?,
  val setter: ValueSetter,
  name: String,
  val negative: Boolean
) : ParserField(
  name,
  if (minLength == maxLength) {
    minLength
  } else {
    null
  }
) {
  init {
    require(length == null || length in 1..9) { "Invalid length for field $name: $length" }
  }

  override fun consume(
    start: Int,
    end: Int,
    previous: Any?,
    text: String
  ): ParseError? {
    // Lengths are checked before any digit is read: maxLength 4 with a six-character span gives
    // LengthError(4, 2), and minLength 2 with one character gives LengthError(2, 1).
    if (maxLength != null && end - start > maxLength) {
      return LengthError(maxLength, 2)
    }

    if (minLength != null && end - start < minLength) {
      return LengthError(minLength, 1)
    }

    // Accumulating in a Long lets the check see values past Int.MAX_VALUE; for example,
    // "2147483648" returns OverflowError.
    var value = 0L

    for (index in start until end) {
      value = value * 10 + (text[index] - '0')

      // a sum above Int.MAX_VALUE means the digits overflow an Int
      if (value > Int.MAX_VALUE) {
        return OverflowError
      }
    }

    // The sign is applied only after all digits are read, so negative fields get the negated
    // magnitude.
    val actual = if (negative) -value.toInt() else value.toInt()

    // A null from the setter is returned as null; any other result is wrapped in ParseSuccess.
    return setter.setValue(
      previous,
      actual
    )?.let(::ParseSuccess)
  }
}

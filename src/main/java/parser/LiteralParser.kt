/*
 * Serves both as a parse error describing an expected string and as a matcher that checks a text
 * span against that string. The kind decides how toString renders it. Kind 3, from the no-argument
 * constructor, leaves expected null.
 */
package parser

import android.text.TextUtils
import matching.MatchState
import matching.Matcher

class LiteralParser : ParseError, Matcher {
  override fun onMatch(
    sequence: CharSequence,
    start: Int,
    end: Int,
    state: MatchState
  ): Boolean {
    // An exact match flags the state and returns false; any mismatch returns true and leaves the
    // flags unchanged.
    if (TextUtils.equals(
        sequence.subSequence(
          start,
          end
        ), expected
      )
    ) {
      // keep the two lowest flag bits and set the third
      state.flags = state.flags and 3 or 4
      return false
    }

    return true
  }

  override val result: Any
    get() = this

  constructor() {
    this.kind = 3
  }

  constructor(
    expected: String,
    kind: Int
  ) {
    this.kind = kind
    this.expected = expected
  }

  constructor(expected: String) {
    this.kind = 0
    this.expected = expected
  }

  override fun toString(): String {
    return when (kind) {
      // Kind 1 renders the bare string, or an empty string when expected is null.
      1 -> expected ?: ""
      4 -> "<$expected>"
      else -> super.toString()
    }
  }

  override fun describe(): String {
    return "expected '$expected'"
  }

  val kind: Int
  var expected: String? = null
}

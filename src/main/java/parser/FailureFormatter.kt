/*
 * Formats a failure as its position followed by its message in quotes, built only at this point.
 */
package parser

object FailureFormatter : (ParseFailure) -> String {
  override operator fun invoke(failure: ParseFailure): String {
    return "position ${failure.position}: '${failure.message()}'"
  }
}

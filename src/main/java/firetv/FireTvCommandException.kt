package firetv

/** A TV command that failed; [statusCode] is the TV's HTTP status, or 0 when no request was answered. */
class FireTvCommandException(message: String, @JvmField val statusCode: Int = 0) : RuntimeException(message)

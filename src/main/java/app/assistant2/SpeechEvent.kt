package app.assistant2

/** What the speech recogniser reports while listening. */
sealed class SpeechEvent
data class PartialResultEvent(val text: String) : SpeechEvent()
data class FinalResultEvent(val text: String) : SpeechEvent()
data class ErrorEvent(val message: String) : SpeechEvent()

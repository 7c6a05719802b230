/*
 * Wraps the platform SpeechRecognizer as a coroutine producer. listen creates a recogniser,
 * attaches a listener that pushes partial texts, the final text or an error message into the given
 * ProducerScope, and starts recognition with partial results turned on. It then suspends in
 * awaitClose until the channel closes, and destroys the recogniser at that point. The listener
 * closes the channel after the final result or any error, and that is what lets listen return.
 * firstText and errorMessage turn the recogniser's bundles and error codes into user-facing
 * strings.
 */
package q3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.assistant2.ErrorEvent
import app.assistant2.FinalResultEvent
import app.assistant2.PartialResultEvent
import app.assistant2.SpeechEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * One utterance through the device's speech recogniser: partial texts, then the final text or an
 * error, after which the events channel is closed. [maxResults] is the recogniser's result count.
 */
class SpeechInput(private val context: Context, private val maxResults: Int) {

    /**
     * Suspends until events is closed, either by the listener below or by the consumer cancelling.
     * The test runs it as the body of a callbackFlow.
     */
    suspend fun listen(events: ProducerScope<SpeechEvent>) {
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onPartialResults(partialResults: Bundle?) {
                // trySend never suspends and does not throw on a closed channel, so a partial
                // result that arrives after the close is simply dropped.
                firstText(partialResults)?.let { events.trySend(PartialResultEvent(it)) }
            }

            override fun onResults(results: Bundle?) {
                val text = firstText(results)
                // A result whose first candidate is missing or blank is reported with the same
                // text as ERROR_NO_MATCH.
                events.trySend(if (text != null) FinalResultEvent(text) else ErrorEvent("Didn't catch that"))
                // Closing here makes awaitClose return, which destroys the recogniser and ends
                // listen.
                events.close()
            }

            override fun onError(error: Int) {
                // Every error ends the session, so no results are delivered after it.
                events.trySend(ErrorEvent(errorMessage(error)))
                events.close()
            }

            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxResults)
        )
        // The block runs on a normal close and on cancellation alike, so the recogniser is
        // destroyed either way.
        events.awaitClose { recognizer.destroy() }
    }

    /**
     * Only the top candidate is used. For example, ["", "x"] gives null because the first entry is
     * blank, not "x".
     */
    private fun firstText(results: Bundle?): String? =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.takeIf { it.isNotBlank() }

    /**
     * Both network codes share one message. Any unlisted code, for example 5, becomes "Speech
     * recognition failed (5)".
     */
    private fun errorMessage(error: Int): String = when (error) {
        SpeechRecognizer.ERROR_NO_MATCH -> "Didn't catch that"
        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech heard"
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS ->
            "Unable to use voice assistant because microphone permission is denied."
        SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Speech recognition needs a network"
        else -> "Speech recognition failed ($error)"
    }
}

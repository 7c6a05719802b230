/*
 * Drives SpeechInput through Robolectric's shadow recogniser. listen runs as a callbackFlow
 * producer collected on the main dispatcher. The test fires a partial result and a final result
 * through the shadow, then checks that both events arrive in order, that the collecting job
 * completes and that the recogniser was destroyed.
 */
package app.assistant2

import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import q3.SpeechInput

@RunWith(RobolectricTestRunner::class)
class SpeechInputTest {
    /**
     * Builds a result bundle with one candidate under RESULTS_RECOGNITION, the shape that
     * firstText reads.
     */
    private fun said(text: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    }

    @Test
    fun partialThenFinalTextThenTheFlowCloses() {
        val events = mutableListOf<SpeechEvent>()
        val input = SpeechInput(ApplicationProvider.getApplicationContext(), 1)
        val session = CoroutineScope(Dispatchers.Main).launch {
            callbackFlow<SpeechEvent> { input.listen(this) }.collect { events += it }
        }
        // Runs the main looper until listen has created and started the recogniser, so
        // getLatestSpeechRecognizer can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnPartialResults(said("open net"))
        recognizer.triggerOnResults(said("open netflix"))
        // Lets the collector take the queued events and finish once the channel has been closed.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(PartialResultEvent("open net"), FinalResultEvent("open netflix")), events)
        // Completion shows that onResults closed the channel and that listen returned.
        assertTrue(session.isCompleted)
        assertTrue(recognizer.isDestroyed)
    }
}

/*
 * Checks that FireTheme takes its palette from the night qualifier. themedColors() composes a
 * probe inside ApplyTheme on a ComponentActivity and records four values the theme provides. It
 * then runs the main looper and reads the window's status bar and navigation bar colours, so each
 * test compares all six values at once.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class FireThemeTest {
    // What a screen inside the theme reads: the scheme's background, the card, muted text, the dark flag;
    // then the status and navigation bar colours the theme gives the window.
    private fun themedColors(): List<Any> {
        val seen = mutableListOf<Any>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            FireTheme.ApplyTheme {
                seen.addAll(listOf(MaterialTheme.colorScheme.background, FireTheme.cardColor(), mutedTextColor(), FireTheme.paletteLocal.current.isDark))
            }
        }
        // Running the main looper lets setContent compose and the window colours be applied before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the first four values are kept, because every recomposition appends another set to
        // seen.
        return seen.take(4) + listOf(Color(activity.window.statusBarColor), Color(activity.window.navigationBarColor))
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeGivesTheDarkPalette() {
        assertEquals(listOf(Color(0xFF0A0D11), Color(0xFF161B21), Color(0xFF97A3AD), true, Color(0xFF0A0D11), Color(0xFF0A0D11)), themedColors())
    }

    @Test
    @Config(qualifiers = "notnight")
    fun dayModeGivesTheLightPalette() {
        assertEquals(listOf(Color(0xFFF4F6F8), Color.White, Color(0xFF55606B), false, Color(0xFFF4F6F8), Color(0xFFF4F6F8)), themedColors())
    }
}

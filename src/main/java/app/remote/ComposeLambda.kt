/*
 * Draws one of five small UI pieces, chosen by kind and driven by a single shared MutableState
 * whose value each branch casts to the type it needs. Kinds 0, 1 and 2 read the value as a busy
 * flag and swap a label for a spinner or a different label. Kind 3 reads it as a String message.
 * Any other kind writes true to it when its row is clicked. A value of the wrong type makes the
 * cast throw during composition.
 */
package app.remote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.FireTheme

// Content of several small composable slots; kind selects which one
internal class ComposeLambda(private val state: MutableState<*>, private val kind: Int) {
    /**
     * The suppression covers the else branch, which casts the star-projected state to
     * MutableState<Boolean> so it can write to it.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            // While the flag is true, a 20dp dark spinner takes the place of both the logo and the
            // sign-in label, so the button keeps its content area.
            0 -> if (state.value as Boolean) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color(0xFF1F1F1F), strokeWidth = 2.dp)
            } else {
                GoogleLogo()
                Spacer(modifier = Modifier.width(12.dp))
                Text("Sign in with Google", fontWeight = FontWeight.Medium)
            }
            // Only the text changes with the flag, so the button stays visible and keeps showing a
            // label while scanning.
            1 -> Text(when {
                state.value as Boolean -> "Scanning\u2026"
                else -> "Scan again"
            })
            2 -> when {
                state.value as Boolean -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                else -> Text("Connect")
            }
            // The message is drawn as a centered pill in accent colors, with a 10dp gap below it
            // before whatever follows in the column.
            3 -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    state.value as String,
                    style = MaterialTheme.typography.bodyMedium,
                    color = FireTheme.accentColor(),
                    modifier = Modifier
                        .background(FireTheme.accentBackgroundColor(), RoundedCornerShape(10.dp))
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            else -> {
                // remember without keys hands SettingsRow the same lambda on every recomposition.
                // The lambda only ever sets the flag to true and never resets it.
                val onUnpair = remember { { (state as MutableState<Boolean>).value = true } }
                SettingsRow(Icons.Filled.LinkOff, "Unpair this Fire TV", onClick = onUnpair)
            }
        }
    }
}

/*
 * Composes the typed-input panel from MutableStates it shares with its actions. The field writes
 * each edit into text, the keyboard send key runs a mode 0 ChatActions, and the icon button runs a
 * BackspaceFunction. Those actions report back through status and isError, and because the status
 * line reads those states, their updates recompose it.
 */
package app.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import firetv.FireTvController
import app.theme.FireTheme

// Typing panel: a hint, a single-line field that sends on the IME action, an action button and a status line.
class ChatScreen(
    val scope: CoroutineScope,
    val controller: FireTvController,
    val focusRequester: FocusRequester,
    val text: MutableState<String>,
    val isSending: MutableState<Boolean>,
    val status: MutableState<String?>,
    val isError: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            Text(
                text = "Select a text box on your TV first, then type here.",
                color = FireTheme.warmWhite(),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                // Remembered by scope and controller only, so new state objects passed with the
                // same scope and controller keep the old ones captured here.
                val sendAction = remember(scope, controller) {
                    ChatActions(text, isSending, status, isError, controller, scope)
                }
                OutlinedTextField(
                    value = text.value,
                    onValueChange = remember { { value: String -> text.value = value } },
                    modifier = Modifier.weight(1f).focusRequester(focusRequester),
                    placeholder = textFieldPlaceholder,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = sendAction),
                    singleLine = true,
                )
                // Keyed the same way as sendAction; the button reads isError and status when
                // clicked, not when built.
                val buttonAction = remember(scope, controller) {
                    BackspaceFunction(scope, controller, isError, status)
                }
                IconButton(onClick = buttonAction, content = assistantButtonContent)
            }
            // Reading status here makes this panel recompose when the actions change it.
            val message = status.value
            // A null status hides both the spacer and the line.
            if (message != null) {
                Spacer(Modifier.height(8.dp))
                val style = MaterialTheme.typography.bodySmall
                // Errors are shown in the theme's error color.
                val color = if (isError.value) MaterialTheme.colorScheme.error else FireTheme.warmWhite()
                Text(text = message, color = color, style = style)
            }
        }
    }
}

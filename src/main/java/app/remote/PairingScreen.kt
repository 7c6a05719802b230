/*
 * Pairs the phone with a Fire TV. A FireTvController is made for ip and kept per ip. connect (a
 * LaunchAction) runs when the controller appears and again from the retry button, and it receives
 * busy, pinShown and message. Once pinShown is true the field takes input through StateSetter, and
 * Pair runs verify, which hands the controller and token to onPaired on success. The field and
 * both buttons are disabled while busy is true.
 */
package app.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.firetv.remote.StateSetter
import app.theme.FireTheme
import firetv.FireTvController
import kotlinx.coroutines.launch

/**
 * The pairing screen ("pairing/{ip}/{name}"): wakes the TV at [ip] and has it show a PIN; the
 * 4-digit PIN entered is verified on the TV, and its client token goes to [onPaired]. A wrong PIN
 * shows the error and clears the field for another try.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PairingScreen(ip: String, name: String, onPaired: (FireTvController, String) -> Unit) {
    val scope = rememberCoroutineScope()
    // Keyed on ip, so a new address makes a new controller, and the effect below reruns connect
    // for it.
    val controller = remember(ip) { FireTvController(ip) }
    val pinShown = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val pin = remember { mutableStateOf("") }
    // Remembered per controller so the effect and the retry button use the same action.
    val connect = remember(controller) { LaunchAction(scope, busy, controller, pinShown, message) }
    // Typed input goes through StateSetter kind 5 rather than writing pin directly.
    val setPin = remember { StateSetter(pin, 5) }
    // Runs connect on first composition and again each time the controller changes.
    LaunchedEffect(controller) { connect.invoke() }

    // verify is recreated on each recomposition and reads pin.value only when it runs, so it
    // always checks the current entry.
    val verify = {
        busy.value = true
        scope.launch {
            // Every exception inside the try, whether from verifyPin or from onPaired, ends in the
            // same wrong-PIN message.
            try {
                val token = controller.verifyPin(pin.value)
                onPaired(controller, token)
            } catch (e: Exception) {
                // Clearing the entry disables Pair until four characters are typed again.
                pin.value = ""
                message.value = "Wrong PIN. Check the PIN on your TV and try again."
            } finally {
                // finally resets busy after success, failure or cancellation alike, which
                // re-enables the field and the buttons.
                busy.value = false
            }
        }
    }

    Column(Modifier.fillMaxSize().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The name is wrapped in a state remembered per name and passed to ComposeLambda kind 3.
        ComposeLambda(remember(name) { mutableStateOf(name) }, 3)()
        Text(ip, color = FireTheme.textSecondaryColor(), style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(16.dp))
        Text(
            if (pinShown.value) "Enter the PIN shown on your TV" else "Connecting to your Fire TV\u2026",
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        // The field is enabled only once the TV shows its PIN and while no request runs;
        // NumberPassword asks for a digit keypad and masks the entry.
        OutlinedTextField(
            value = pin.value,
            onValueChange = { setPin(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = pinShown.value && !busy.value,
            placeholder = { Text("\u2022\u2022\u2022\u2022", Modifier.fillMaxWidth(), textAlign = TextAlign.Center) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
        // The error shows whenever message is set, whether by connect or by verify.
        message.value?.let { error ->
            // Tapping the error clears it.
            KeyboardDialogContent(error, Icons.Filled.ErrorOutline, { message.value = null }, 0, 3)()
        }
        Spacer(Modifier.height(12.dp))
        // Before the PIN shows, the button retries connect; afterwards it is Pair, enabled only at
        // exactly four characters, e.g. "123" keeps it disabled.
        if (pinShown.value) {
            Button(onClick = { verify() }, enabled = pin.value.length == 4 && !busy.value, modifier = Modifier.fillMaxWidth()) {
                Text("Pair")
            }
        } else {
            Button(onClick = { connect.invoke() }, enabled = !busy.value, modifier = Modifier.fillMaxWidth()) {
                ComposeLambda(busy, 2)()
            }
        }
    }
}

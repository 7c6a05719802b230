/*
 * Draws the sign-in screen and wires its Google button to a SignInLauncher built from the screen's
 * own state holders. The launcher and the screen share three states: busy, which the button reads
 * to block taps, errorMessage, shown in the error colour, and fingerprints, listed under it. These
 * states are remembered without keys, so they survive recomposition but reset when the screen
 * leaves composition.
 */
@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.SignedInUser
import app.firetv.remote.SignInLauncher
import app.theme.FireTheme

/**
 * The sign-in screen: the Google button, which runs [signIn] through SignInLauncher and shows the
 * message SignInCoroutine gives when it fails (with the signing fingerprints when Firebase does
 * not know them), and "Continue as guest" below.
 */
@Composable
fun AuthScreen(
    onSignedIn: (SignedInUser) -> Unit,
    onContinueAsGuest: () -> Unit,
    fingerprintValues: () -> List<String>,
    signIn: suspend () -> SignedInUser,
) {
    val context = LocalContext.current
    // The scope belongs to this screen's composition, so a sign-in still running is cancelled when
    // the screen is left.
    val scope = rememberCoroutineScope()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val fingerprints = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val busy = remember { mutableStateOf(false) }
    // Keyed on signIn and onSignedIn only, so the launcher is rebuilt when either changes, while a
    // new fingerprintValues or context alone keeps the old launcher.
    val onSignIn = remember(signIn, onSignedIn) {
        // A suspend function is a Function1 taking the continuation, as SignInLauncher takes it.
        SignInLauncher(scope, errorMessage, fingerprints, busy, signIn as Function1<*, *>, onSignedIn, context, fingerprintValues)
    }
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Welcome", style = MaterialTheme.typography.headlineMedium)
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "Sign in to keep your paired TVs and apps in your account.",
                color = FireTheme.textSecondaryColor(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The button can start a sign-in only while busy is false.
            Button(
                onClick = { onSignIn.invoke() },
                enabled = !busy.value,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color(0xFF1F1F1F)),
            ) {
                // remember with no key builds the ComposeLambda content once and reuses it on
                // every recomposition; it holds the same busy state the button reads.
                remember { ComposeLambda(busy, 0) }()
            }
            // The spacer and the text appear only while errorMessage is non-null, and setting it
            // back to null removes both.
            errorMessage.value?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
            }
            // Each entry gets its own SelectionContainer so it can be selected and copied; an
            // empty list adds nothing, and a null entry prints as "null".
            fingerprints.value.forEach {
                SelectionContainer { Text(it.toString(), style = MaterialTheme.typography.bodySmall) }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Guest access skips the sign-in flow and stays enabled even while busy is true.
            TextButton(onClick = onContinueAsGuest) { Text("Continue as guest") }
        }
    }
}

/*
 * Builds the voice assistant's controls on the remote screen. The MutableStates for status,
 * listening, processing, quota, limitReached and dialog are created here and handed to three
 * helpers: loadAssistantQuota fills the quota, VoiceStartAction runs on a microphone tap, and
 * MicrophonePermissionResult handles the permission answer. The UI below only reads those states.
 * dialog chooses which alert shows, QuotaExhausted, an UnsupportedCommand or none, while the help
 * dialog has its own local flag.
 */
@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.assistant2.AssistantClient
import app.assistant2.Quota
import app.auth.AccountState
import app.auth.SignedInUser
import app.theme.mutedTextColor
import firetv.FireTvAppEntry
import firetv.FireTvController

/**
 * The assistant's microphone button on the remote screen, with the daily quota left, what it
 * hears or answers, and its dialogs (voice commands, daily limit, command not supported).
 * [items] are the apps the assistant may open; [onAppOpened] and [onError] go to runCommands.
 */
@Composable
fun VoiceAssistantContent(
    items: List<FireTvAppEntry>,
    account: AccountState,
    controller: FireTvController,
    assistantClient: AssistantClient,
    onAppOpened: (String) -> Unit,
    onError: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf<String?>(null) }
    val listening = remember { mutableStateOf(false) }
    val processing = remember { mutableStateOf(false) }
    val quota = remember { mutableStateOf<Quota?>(null) }
    val limitReached = remember { mutableStateOf(false) }
    val dialog = remember { mutableStateOf<Any?>(null) }
    var showHelp by remember { mutableStateOf(false) }
    // Any account that is not a SignedInUser counts as signed out for both the quota loader and
    // the start action.
    val signedOut = account !is SignedInUser
    // Reruns whenever the account or the client changes, e.g. after signing in, so the quota is
    // loaded again for the new account.
    LaunchedEffect(account, assistantClient) { loadAssistantQuota(signedOut, assistantClient, quota, limitReached) }

    // Rebuilt when any listed input changes; the state holders it receives are remembered, so they
    // stay the same objects across rebuilds.
    val permissionResult = remember(items, controller, assistantClient, onAppOpened, onError) {
        MicrophonePermissionResult(scope, listening, status, context, items, assistantClient, processing, quota, limitReached, controller, onAppOpened, onError, dialog)
    }
    // rememberLauncherForActivityResult uses the latest callback, so the grant or denial always
    // reaches the current permissionResult.
    val permissionLauncher = rememberLauncherForActivityResult(remember { ActivityResultContracts.RequestPermission() }) { permissionResult.invoke(it) }
    // signedOut is one of the keys, so signing in or out rebuilds the start action with the new
    // value, and the permission launcher is handed to it as well.
    val onStart = remember(signedOut, items, controller, assistantClient, onAppOpened, onError) {
        VoiceStartAction(signedOut, context, permissionLauncher, status, limitReached, dialog, listening, processing, scope, items, assistantClient, quota, controller, onAppOpened, onError)
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button is never disabled, so whether a tap starts anything is up to onStart.
            FilledIconButton(onClick = { onStart.invoke() }, modifier = Modifier.size(56.dp)) {
                // processing outranks listening: the spinner shows while processing is true even
                // if listening is true too.
                if (processing.value) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                else Icon(if (listening.value) Icons.Filled.GraphicEq else Icons.Filled.Mic, contentDescription = "Voice assistant")
            }
            IconButton(onClick = { showHelp = true }) {
                Icon(Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = "Voice commands", tint = mutedTextColor())
            }
        }
        // Requests left are clamped at zero, e.g. limit 20 with used 23 reads "0 of 20 requests
        // left today".
        quota.value?.let { Text("${(it.limit - it.used).coerceAtLeast(0)} of ${it.limit} requests left today", color = mutedTextColor()) }
        status.value?.let { Text(it, textAlign = TextAlign.Center) }
    }

    // The value is read once into a local so that shown can be smart-cast to UnsupportedCommand
    // for shown.heard.
    val shown = dialog.value
    // QuotaExhausted is an object, so an identity check is enough; dismissing sets dialog to null,
    // which removes the alert.
    if (shown === QuotaExhausted) VoiceDialog(8, 10, { dialog.value = null }) { ScreenPart(9) }
    if (shown is UnsupportedCommand) VoiceDialog(11, 12, { dialog.value = null }) { VoiceCommandHelp(shown.heard) }
    // Because showHelp is separate from dialog, help can open while a quota or unsupported alert
    // is also showing.
    if (showHelp) VoiceDialog(5, 7, { showHelp = false }) { ScreenPart(6) }
}

/** One of the assistant's dialogs: the title and icon are ScreenContent kinds. */
@Composable
private fun VoiceDialog(title: Int, icon: Int, onDismiss: () -> Unit, text: @Composable () -> Unit) {
    // The only button, OK, dismisses the dialog in the same way as tapping outside it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        icon = { ScreenPart(icon) },
        title = { ScreenPart(title) },
        text = text,
    )
}

/**
 * Draws ScreenContent of the given kind with the caller's composer.
 */
@Composable
private fun ScreenPart(kind: Int) {
    ScreenContent(kind, 0).invoke(currentComposer, 6)
}

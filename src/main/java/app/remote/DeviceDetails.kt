/*
 * Shows the details and actions for the TV in use. The name and address rows come from
 * ScreenLambda, and each action is a prebuilt function object (ClipboardAction or ResetFlagAction)
 * cast to () -> Unit. busy, error and showUnpair are keyed on controller, so switching to another
 * TV resets them. The two power actions receive busy and error, and both power rows are disabled
 * whenever busy is true.
 */
package app.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import firetv.FireTvController
import firetv.PairedDevice

/**
 * The TV in use: its name and address, copy the address, power off and on, and unpair (which
 * removes it like the list's bin, after the unpair dialog).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DeviceDetails(controller: FireTvController, device: PairedDevice?, onUnpair: () -> Unit) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val busy = remember(controller) { mutableStateOf(false) }
    val error = remember(controller) { mutableStateOf<String?>(null) }
    val showUnpair = remember(controller) { mutableStateOf(false) }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // With no device, only the address row and the copy and power rows are drawn, and the
        // unpair row and dialog are skipped as well.
        if (device != null) Compiled(ScreenLambda("Name", device.friendlyName))
        Compiled(ScreenLambda("IP", controller.ipAddress))
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
    // Remembered per controller, so the action keeps the address it was built with until the
    // controller changes.
    SettingsRow(Icons.Filled.ContentCopy, "Copy IP address", onClick = remember(controller) { ClipboardAction(clipboard, controller.ipAddress, context, "IP") as () -> Unit })
    // The two power rows differ only in ClipboardAction's final argument: 0 here and 1 for Power
    // on.
    SettingsRow(Icons.Filled.PowerSettingsNew, "Power off", !busy.value, remember(controller) { ClipboardAction(controller, busy, scope, error, 0) as () -> Unit })
    SettingsRow(Icons.Filled.PowerSettingsNew, "Power on", !busy.value, remember(controller) { ClipboardAction(controller, busy, scope, error, 1) as () -> Unit })
    if (device != null) {
        // ComposeLambda kind 4 receives showUnpair, and the dialog below appears only while
        // showUnpair is true.
        ComposeLambda(showUnpair, 4)()
        if (showUnpair.value) {
            AlertDialog(
                onDismissRequest = { showUnpair.value = false },
                confirmButton = { TextButton(remember(onUnpair) { ResetFlagAction(onUnpair, showUnpair, 0) as () -> Unit }) { Text("Unpair") } },
                dismissButton = { Compiled(IconButtonLambda(showUnpair, 4)) },
                title = { Compiled(ScreenContent(18)) },
                text = { Compiled(ScreenContent(13)) },
            )
        }
    }
}

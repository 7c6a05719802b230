/*
 * Asks the user to confirm removing a paired TV: Cancel and tapping outside both run onCancel, and
 * only Remove runs onConfirm. The icon and title come from DeleteIconLambda for the device, and
 * the body uses ScreenContent kind 13 only when the device is both selected and connected,
 * otherwise kind 14.
 */
@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import firetv.PairedDevice

/** The remove dialog: removing the TV in use means a new pairing code to reconnect. */
@Composable
fun RemoveDeviceDialog(device: PairedDevice, selected: Boolean, connected: Boolean?, onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { TextButton(onConfirm) { Text("Remove") } },
        dismissButton = { TextButton(onCancel) { Text("Cancel") } },
        icon = { Compiled(DeleteIconLambda(device, 0)) },
        title = { Compiled(DeleteIconLambda(device, 1)) },
        text = { Compiled(ScreenContent(if (selected && connected == true) 13 else 14)) },
    )
}

/*
 * Renders the settings screen as one scrolling column of sections: account, paired TVs, the TV in
 * use (only when a real controller exists) and links. After the column it overlays up to three
 * dialogs. Two remembered states, deviceToRemove and showDeleteDialog, are handed to child
 * sections that set them, and are read afterwards to show the remove-device and delete-account
 * confirmations. Account and device actions go back to the caller through the callback parameters.
 */
package app.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.auth.AccountState
import app.auth.SignedInUser
import firetv.FireTvController
import firetv.PairedDevice

/**
 * The "settings" screen: the account, the paired TVs with the sync state, the TV in use, and the
 * privacy, terms and contact links. [deleteError] is the account-deletion error, cleared by
 * [onDismissDeleteError]; a guest signs in on the "auth" screen ([onSignIn]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun settingsContent(
    account: AccountState,
    onAddDevice: () -> Unit,
    onDeleteAccount: () -> Unit,
    onSignOut: () -> Unit,
    pairedDevices: List<PairedDevice>,
    isSyncing: Boolean,
    syncFailed: Boolean,
    onSync: () -> Unit,
    controller: FireTvController?,
    connected: Boolean?,
    isDeleting: Boolean,
    deleteError: String?,
    onDismissDeleteError: () -> Unit,
    onSelect: (PairedDevice) -> Unit,
    onRemove: (PairedDevice) -> Unit,
    onSignIn: () -> Unit,
) {
    // pairedIp is null without a controller; it marks the TV in use in the list and tells the
    // remove dialog whether the device being removed is that TV.
    val pairedIp = controller?.ipAddress
    // The device whose removal awaits confirmation, or null for no dialog; DeviceListContent gets
    // the state itself so a row can set it.
    val deviceToRemove = remember { mutableStateOf<PairedDevice?>(null) }
    // AccountSettingsSection receives this state to raise the delete-account confirmation;
    // dismissing the dialog resets it to false.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Padding comes after verticalScroll, so it scrolls with the content instead of staying fixed
    // around it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
        Text("Settings", Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.headlineMedium)
        SettingsSection("Account") {
            // A signed-in user's name is shown, or "Signed in" when displayName is null; a guest
            // sees the sign-in row below instead.
            if (account is SignedInUser) {
                Text(account.displayName ?: "Signed in", Modifier.padding(start = 16.dp, top = 12.dp), style = MaterialTheme.typography.titleMedium)
            }
            AccountSettingsSection(account, onSignOut, isDeleting, showDeleteDialog)
            if (account !is SignedInUser) {
                SettingsRow(Icons.AutoMirrored.Filled.Login, "Sign in with Google", onClick = onSignIn)
            }
        }
        SettingsSection("Fire TVs") {
            DeviceListContent(isSyncing, pairedDevices, syncFailed, onAddDevice, onSync, pairedIp, connected, onSelect, deviceToRemove)
            // The sync row needs a signed-in user and at least one paired device, and is disabled
            // while isSyncing so it cannot start a second sync.
            if (account is SignedInUser && pairedDevices.isNotEmpty()) {
                SettingsRow(Icons.Filled.Refresh, if (isSyncing) "Syncing\u2026" else "Sync with your account", !isSyncing, onSync)
            }
        }
        // A null controller or a placeholder hides this section entirely.
        if (controller != null && !controller.isPlaceholder) {
            SettingsSection("This Fire TV") {
                // The matching paired device is found by IP; if none matches, device is null and
                // the remove action does nothing.
                val device = pairedDevices.firstOrNull { it.ipAddress == controller.ipAddress }
                DeviceDetails(controller, device) { device?.let(onRemove) }
            }
        }
        SettingsSection("About") {
            val host = LocalUriHandler.current
            // remember keyed on host rebuilds each action only when host changes; indices 0, 1 and
            // 2 go to the three items in order.
            SettingsItem(Icons.Filled.Policy, "Privacy Policy", false, remember(host) { LinkOpenAction(host, 0) as () -> Unit })
            SettingsItem(Icons.Filled.Policy, "Terms of Service", false, remember(host) { LinkOpenAction(host, 1) as () -> Unit })
            val email = Icons.Filled.Email
            SettingsItem(email, "Contact: support@mail.example", false, remember(host) { LinkOpenAction(host, 2) as () -> Unit })
        }
    }
    // Drawn outside the Column, so the dialog is not part of the scrolling content; the second
    // argument is true when this device is the TV in use.
    deviceToRemove.value?.let { device ->
        RemoveDeviceDialog(device, device.ipAddress == pairedIp, connected, {
            // Confirm and dismiss both clear the state, which closes the dialog; only confirm
            // passes the device on to onRemove.
            deviceToRemove.value = null
            onRemove(device)
        }, { deviceToRemove.value = null })
    }
    // A tap outside the dialog resets the flag; the confirm action is remembered per
    // onDeleteAccount, so it is rebuilt only when that callback changes.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            confirmButton = { TextButton(remember(onDeleteAccount) { ResetFlagAction(onDeleteAccount, showDeleteDialog, 0) as () -> Unit }) { Text("Delete") } },
            dismissButton = { Compiled(IconButtonLambda(showDeleteDialog, 5)) },
            title = { Compiled(ScreenContent(16)) },
            text = { Compiled(ScreenContent(17)) },
        )
    }
    // The dialog stays up as long as deleteError is non-null; both OK and a tap outside call
    // onDismissDeleteError, so it is the caller who clears it.
    deleteError?.let { error ->
        AlertDialog(
            onDismissRequest = onDismissDeleteError,
            confirmButton = { TextButton(onDismissDeleteError) { Text("OK") } },
            title = { Compiled(ScreenContent(15)) },
            text = { Text(error) },
        )
    }
}

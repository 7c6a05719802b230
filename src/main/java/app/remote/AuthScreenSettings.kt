/*
 * Shared pieces of the settings screen: a titled card that stacks rows, three row styles built on
 * one private SettingsLine, a row for each paired TV, and a helper that draws prebuilt composable
 * lambdas. SettingsItem, SettingsRow and SettingsActionRow differ only in the colour and enabled
 * flag they pass to SettingsLine, so a layout change there reaches every row. The two file
 * annotations merge this file's top-level functions with the other AuthScreen files into one JVM
 * class, AuthScreenKt, so each of those files must carry both annotations with the same name.
 */
@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.auth.AccountState
import app.auth.SignedInUser
import app.theme.FireTheme
import firetv.FireTvController
import firetv.PairedDevice
import app.theme.mutedTextColor

/** Draws a compiled composable lambda (a Java Function2 of the composer and its flags) in place. */
@Composable
internal fun Compiled(content: Any) {
    // The cast is unchecked: content must be a function of (Composer, Int), or this call throws
    // ClassCastException. Passing currentComposer runs the lambda at the caller's place in the
    // composition.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(currentComposer, 0)
}

/** The labels of IconButtonLambda's dialog buttons: case 0 "Got it", cases 1 to 3 "OK", the others "Cancel". */
val gotItLabel: @Composable RowScope.() -> Unit = { Text("Got it") }
val okLabel: @Composable RowScope.() -> Unit = { Text("OK") }
val cancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }

/** A titled card of settings rows. */
@Composable
fun SettingsSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The title is inset a further 4dp from the card edge and sits 6dp above it.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, Modifier.padding(start = 4.dp, bottom = 6.dp), color = mutedTextColor(), style = MaterialTheme.typography.labelLarge)
        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = FireTheme.cardColor())) {
            // Passing content straight to Column gives the rows the ColumnScope receiver and
            // stacks them with no spacing between them.
            Column(content = content)
        }
    }
}

/**
 * When enabled is false, clickable ignores taps but the row still draws, so each caller picks a
 * muted colour itself.
 */
@Composable
private fun SettingsLine(icon: ImageVector, label: String, color: Color, enabled: Boolean, onClick: () -> Unit) {
    // Because clickable comes before padding, the whole padded area is the tap target.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because the label beside it already names the row.
        Icon(icon, null, tint = color)
        Spacer(Modifier.width(16.dp))
        Text(label, color = color, style = MaterialTheme.typography.bodyLarge)
    }
}

/** A clickable settings row, drawn in the error colour when destructive. */
@Composable
fun SettingsItem(icon: ImageVector, label: String, destructive: Boolean = false, onClick: () -> Unit) =
    SettingsLine(icon, label, if (destructive) MaterialTheme.colorScheme.error else FireTheme.textPrimaryColor(), true, onClick)

/**
 * DeviceDetails passes !busy here, so its power rows grey out and stop taking taps while busy is
 * true.
 */
@Composable
fun SettingsRow(icon: ImageVector, label: String, enabled: Boolean = true, onClick: () -> Unit) =
    SettingsLine(icon, label, if (enabled) FireTheme.textPrimaryColor() else mutedTextColor(), enabled, onClick)

/** A row that starts something new, in the accent colour. */
@Composable
fun SettingsActionRow(icon: ImageVector, label: String, onClick: () -> Unit) =
    SettingsLine(icon, label, FireTheme.accentColor(), true, onClick)

/** A paired TV: tap selects it, the bin asks to remove it. Only the selected row shows the connection. */
@Composable
fun DeviceRow(device: PairedDevice, selected: Boolean, connected: Boolean?, onClick: () -> Unit, onRemove: () -> Unit) {
    // A tap on the row and a tap on the radio button both run the same onClick.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 4.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected, onClick)
        Column(Modifier.weight(1f)) {
            Text(device.friendlyName, color = FireTheme.textPrimaryColor(), style = MaterialTheme.typography.bodyLarge)
            // For a selected device, connected being true, false or null adds Connected, Not
            // connected or Connecting… after the address; an unselected device shows the address
            // alone, whatever connected holds.
            val status = when {
                !selected -> device.ipAddress
                connected == true -> device.ipAddress + " \u00b7 Connected"
                connected == false -> device.ipAddress + " \u00b7 Not connected"
                else -> device.ipAddress + " \u00b7 Connecting\u2026"
            }
            Text(status, color = mutedTextColor(), style = MaterialTheme.typography.bodySmall)
        }
        // The bin only reports onRemove, and confirming is left to the caller, e.g. through
        // RemoveDeviceDialog. The device name in the description tells the bins of different rows
        // apart.
        IconButton(onRemove) { Icon(Icons.Filled.Delete, "Remove " + device.friendlyName, tint = mutedTextColor()) }
    }
}


/*
 * Draws one piece of a dialog, chosen by an integer kind. Kind 0 is a form with name and package
 * fields and an optional error. Kind 1 is a button that picks an app entry, and any kind above 3
 * is a button that picks a paired device. Kinds 2 and 3 hand off to showPlaceholder or
 * showPairingStatus. Three public constructors pack different arguments into the same three
 * untyped slots, and invoke casts them back.
 */
package app.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.mutedTextColor
import firetv.FireTvAppEntry
import firetv.PairedDevice

/**
 * The three slots hold different types depending on kind, and the casts in invoke succeed only
 * when constructor and kind match.
 */
class KeyboardDialogContent private constructor(
    private val kind: Int,
    private val content: Any?,
    private val state: Any?,
    private val callback: Any?,
) {
    /**
     * Stores the string in content and the function in callback, matching kinds 2 and 3, which
     * cast content to String.
     */
    constructor(content: String, state: Any?, callback: Function<*>, changed: Int, kind: Int) :
        this(kind, content, state, callback)

    /**
     * Always builds kind 0: error goes in content, the name state in state, and the package state
     * in callback.
     */
    constructor(error: String?, nameState: MutableState<String>, packageState: MutableState<String>) :
        this(0, error, nameState, packageState)

    /**
     * The order is swapped: target is stored in callback and the visibility state in state, which
     * is where kind 1 and the default branch read them.
     */
    constructor(onSelect: Function1<*, *>, target: Any?, state: MutableState<*>, kind: Int) :
        this(kind, onSelect, state, target)

    // kind picks which part of the dialog is drawn
    @Composable
    operator fun invoke() {
        // A kind that does not match the stored types fails with a cast error while composing.
        when (kind) {
            0 -> {
                val error = content as String?
                val nameState = state as MutableState<String>
                val packageState = callback as MutableState<String>
                Column {
                    Text(
                        "Find the package name on your Fire TV: Settings > Applications > Manage All Applications > (the app) \u2014 it looks like com.example.app.",
                        color = mutedTextColor(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Spacer(Modifier.height(14.dp))
                    OutlinedTextField(
                        value = nameState.value,
                        onValueChange = { nameState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = nameFieldLabel,
                        singleLine = true,
                    )
                    Spacer(Modifier.height(10.dp))
                    OutlinedTextField(
                        value = packageState.value,
                        onValueChange = { packageState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = packageFieldLabel,
                        placeholder = packageFieldPlaceholder,
                        singleLine = true,
                    )
                    // The spacer sits inside the check, so no gap appears when there is no error.
                    if (error != null) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            error,
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            1 -> {
                val onSelect = content as (FireTvAppEntry) -> Unit
                val entry = callback as FireTvAppEntry
                val visible = state as MutableState<Boolean>
                // onSelect runs before the flag is set to false, so the selection is handed over
                // first.
                TextButton(
                    onClick = {
                        onSelect(entry)
                        visible.value = false
                    },
                    content = selectAppButtonLabel,
                )
            }
            2 -> showPlaceholder(
                content as String,
                state as String,
                callback as @Composable () -> Unit,
            )
            3 -> showPairingStatus(
                content as String,
                state as ImageVector,
                callback as () -> Unit,
            )
            else -> {
                // Every kind other than 0 to 3 lands here and expects a PairedDevice in callback.
                val onSelect = content as (PairedDevice) -> Unit
                val device = callback as PairedDevice
                val visible = state as MutableState<Boolean>
                TextButton(
                    onClick = {
                        onSelect(device)
                        visible.value = false
                    },
                    content = selectDeviceButtonLabel,
                )
            }
        }
    }
}

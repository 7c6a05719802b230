@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.assistant2.AssistantCommand
import app.assistant2.SuccessResult
import app.theme.mutedTextColor
import firetv.AppCatalog
import firetv.DeviceKey
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.MediaKey

/**
 * Runs the assistant's commands on the TV in order: keys, app launches (the package, then the
 * fallback ids the custom apps or the catalogue give it) and text. [onAppOpened] gets the package of
 * each app opened, [onError] the reason a command did not run; a failing call to the TV throws.
 */
suspend fun runCommands(
    apps: List<FireTvAppEntry>,
    controller: FireTvController,
    onAppOpened: (String) -> Unit,
    onError: (String) -> Unit,
    result: SuccessResult,
) {
    for (command in result.commands) {
        when (command) {
            is AssistantCommand.Key -> {
                val deviceKey = DeviceKey.values().find { it.name == command.key }
                val mediaKey = MediaKey.values().find { it.name == command.key }
                when {
                    deviceKey != null -> controller.sendKey(deviceKey)
                    mediaKey != null -> controller.sendMediaKey(mediaKey)
                    else -> onError("Unknown key " + command.key)
                }
            }
            is AssistantCommand.LaunchApp -> {
                val entry = (apps + AppCatalog.apps).find { it.packageId == command.packageName }
                val failure = runCatching {
                    controller.launchApp(listOf(command.packageName) + entry?.fallbackIds.orEmpty())
                }.exceptionOrNull()
                if (failure == null) onAppOpened(command.packageName)
                else onError(failure.message ?: "Couldn't open " + (entry?.displayName ?: command.packageName))
            }
            is AssistantCommand.Text -> controller.typeText(command.text)
        }
    }
}

/** What the assistant can do, with the request it did not understand ([heard]) when there is one. */
@Composable
fun VoiceCommandHelp(heard: String?) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (heard != null) {
            Text("I heard \u201c$heard\u201d, but that isn't something I can do on your Fire TV.")
        }
        Text("Try saying:")
        for (example in listOf("Open Netflix", "Search for stranger things", "Go home", "Press play", "Open YouTube and search for cats")) {
            Text("\u2022 \u201c$example\u201d", color = mutedTextColor())
        }
    }
}

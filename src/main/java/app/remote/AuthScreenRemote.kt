@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.automirrored.filled.VolumeDown
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.theme.FireTheme
import firetv.DeviceKey
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [action] in [scope]; [error] shows its failure and is cleared by a success. */
fun launchAndSet(scope: CoroutineScope, error: MutableState<String?>, action: suspend () -> Unit) {
    scope.launch {
        error.value = try {
            action()
            null
        } catch (e: Exception) {
            e.message ?: "Couldn't reach your Fire TV"
        }
    }
}

/** Queues [key] for the TV, shows its [label] as the last key sent, with a LongPress when [withHaptic]. */
fun pressKey(
    haptics: HapticFeedback,
    keys: Channel<DeviceKey>,
    lastAction: MutableState<String?>,
    key: DeviceKey,
    label: String,
    withHaptic: Boolean,
) {
    if (withHaptic) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    keys.trySend(key)
    lastAction.value = label
}

/** Sends the queued keys to the TV one after another; a failed send shows its error. */
suspend fun sendKeys(keys: Channel<DeviceKey>, controller: FireTvController, error: MutableState<String?>) {
    for (key in keys) {
        error.value = try {
            controller.sendKey(key)
            null
        } catch (e: Exception) {
            e.message ?: "Couldn't send ${key.key}"
        }
    }
}

/** While a d-pad direction is held: after 400 ms, its action again every 120 ms until cancelled. */
suspend fun repeatDirection(dir: ArrowDirection, map: State<Map<ArrowDirection, () -> Unit>>) {
    delay(400)
    while (true) {
        map.value[dir]?.invoke()
        delay(120)
    }
}

/** Directions of the round pad; CENTER is its OK button. */
enum class ArrowDirection { UP, DOWN, LEFT, RIGHT, CENTER }

/** A round remote button on a gradient; it shrinks a little while pressed. */
@Composable
fun RemoteIconButton(icon: ImageVector, color: Long, background: Brush, enabled: Boolean = true, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    val scale by animateFloatAsState(if (pressed) 0.9f else 1f)
    Box(
        modifier = Modifier
            .size(56.dp)
            .graphicsLayer(FeedbackDrawer(1, scale))
            .clip(CircleShape)
            .background(background)
            .clickable(interaction, null, enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = icon.name.substringAfterLast('.'), tint = Color(color.toULong()))
    }
}

/** The volume and power row: volume down, mute, volume up, sleep, power. */
@Composable
fun VolumePowerRow(
    onVolumeDown: () -> Unit,
    onMute: () -> Unit,
    onVolumeUp: () -> Unit,
    onSleep: () -> Unit,
    onPower: () -> Unit,
) {
    val white = Color.White.value.toLong()
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        RemoteIconButton(Icons.AutoMirrored.Filled.VolumeDown, white, FireTheme.accentGradients[1], onClick = onVolumeDown)
        RemoteIconButton(Icons.AutoMirrored.Filled.VolumeOff, white, FireTheme.accentGradients[3], onClick = onMute)
        RemoteIconButton(Icons.AutoMirrored.Filled.VolumeUp, white, FireTheme.accentGradients[1], onClick = onVolumeUp)
        RemoteIconButton(Icons.Filled.Bedtime, white, FireTheme.sleepGradient, onClick = onSleep)
        RemoteIconButton(Icons.Filled.PowerSettingsNew, white, FireTheme.accentGradients[0], onClick = onPower)
    }
}

/** Placeholder of the keyboard panel's field (ScreenContent kind 2). */
val textFieldPlaceholder: @Composable () -> Unit = { Text("Search, email, password\u2026") }

/** The keyboard panel's backspace button (ScreenContent kind 3). */
val assistantButtonContent: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.Backspace, contentDescription = "Backspace on TV")
}

/** Types [text] on the TV character by character, then clears the field; the status shows the outcome. */
fun sendTypedText(
    text: MutableState<String>,
    isSending: MutableState<Boolean>,
    status: MutableState<String?>,
    isError: MutableState<Boolean>,
    controller: FireTvController,
    scope: CoroutineScope,
) {
    val typed = text.value
    if (typed.isEmpty() || isSending.value) return
    isSending.value = true
    scope.launch {
        try {
            controller.typeText(typed)
            text.value = ""
            status.value = "Sent \u201c$typed\u201d"
            isError.value = false
        } catch (e: Exception) {
            status.value = e.message ?: "Couldn't send text"
            isError.value = true
        } finally {
            isSending.value = false
        }
    }
}

/** Moving highlight of the loading shimmer (FeedbackDrawer mode 0). */
val shimmerColors = listOf(Color.White.copy(alpha = 0.05f), Color.White.copy(alpha = 0.25f), Color.White.copy(alpha = 0.05f))

/** Closes the remote's quick-action grid with room above the bottom bar. */
@Composable
fun RemoteGridFooter() {
    Spacer(Modifier.height(24.dp))
}

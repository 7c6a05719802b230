/*
 * Builds the remote's Compose screens: a grid of one-tap shortcut tiles, the main remote page with
 * its dial, key rows and status lines, and a dialog for typing onto the TV. Taps launch coroutines
 * in a composition-bound scope and call the controller. Results go into remembered MutableState
 * values that the same composables read, so recomposition shows spinners, key names and errors.
 * DeviceListScreen creates that state once and hands the same instances to the drawer, tap
 * handler, key actions and grid content, so each sees the others' writes. The state outlives
 * recomposition but not removal from the composition.
 */
@file:JvmName("RemoteScreens")

package app.remote

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import firetv.FireTvController
import kotlinx.coroutines.launch
import app.theme.FireTheme
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.assistant2.AssistantClient
import app.auth.AccountState
import firetv.DeviceKey
import firetv.AppCatalog
import firetv.FireTvAppEntry
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * Tile order in QuickActionsSection follows this list. Gradients are taken by index, so
 * FireTheme.accentGradients needs at least six entries for index 5.
 */
@JvmField
val destinations = listOf(
    QuickAction(
        label = "Home",
        icon = Icons.Filled.Home,
        gradient = FireTheme.brandGradient,
        action = { it.home() }
    ),
    QuickAction(
        label = "Settings",
        icon = Icons.Filled.Settings,
        gradient = FireTheme.heatGradient,
        action = { it.settings() }
    ),
    QuickAction(
        label = "Sleep",
        icon = Icons.Filled.Bedtime,
        gradient = FireTheme.sleepGradient,
        action = { it.sleep() }
    ),
    QuickAction(
        label = "Back",
        icon = Icons.AutoMirrored.Filled.ArrowBack,
        gradient = FireTheme.accentGradients[1],
        action = { it.back() }
    ),
    QuickAction(
        label = "Menu",
        icon = Icons.Filled.Menu,
        gradient = FireTheme.accentGradients[5],
        action = { it.menu() }
    ),
    QuickAction(
        label = "Play / Pause",
        icon = Icons.Filled.PlayArrow,
        gradient = FireTheme.accentGradients[2],
        action = { it.playPause() }
    )
)

/**
 * Draws one shortcut tile. Here selected means the tile's action is still running, which swaps the
 * icon for a spinner.
 */
@Composable
fun NavigationItem(
    item: QuickAction,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Clip comes before background and clickable so the fill and ripple keep the rounded corners.
    // Padding comes after clickable so the padded area also takes taps.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(FireTheme.cardColor())
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(item.gradient),
            contentAlignment = Alignment.Center
        ) {
            // A running action shows a spinner in place of its icon
            if (selected) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                // The label doubles as the icon's content description; the spinner shown while
                // busy has none.
                Icon(imageVector = item.icon, contentDescription = item.label, tint = Color.White)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = item.label,
            color = FireTheme.textPrimaryColor(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Runs one shortcut per tap and reports the outcome above the grid; only the most recent result is
 * kept.
 */
@Composable
fun QuickActionsSection(
    client: FireTvController
) {
    // Coroutines launched here are cancelled when this section leaves the composition, so an
    // action still running at that point is stopped.
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    var status by remember { mutableStateOf<String?>(null) }
    var isError by remember { mutableStateOf(false) }
    var busyAction by remember { mutableStateOf<QuickAction?>(null) }

    Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
        Text(
            "Quick Actions",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            "One-tap Fire TV shortcuts",
            color = FireTheme.textSecondaryColor(),
            style = MaterialTheme.typography.bodyMedium
        )

        // status is a delegated var, which Kotlin cannot smart-cast, so it is copied to a local
        // before the null check.
        val message = status
        if (message != null) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                message,
                color = if (isError) MaterialTheme.colorScheme.error else FireTheme.successColor(),
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Adaptive columns fit as many 104 dp cells as the width allows. With 320 dp and 12 dp
        // gaps, (320 + 12) / (104 + 12) gives 2 columns of 154 dp. weight(1f) gives the grid
        // whatever height the texts above leave.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(104.dp),
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(destinations) { action ->
                NavigationItem(
                    item = action,
                    selected = busyAction == action,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        scope.launch {
                            // busyAction is set inside the coroutine, so the spinner appears once
                            // the coroutine starts. It is cleared after the call returns or
                            // throws, because runCatching turns a throw into a failed result.
                            busyAction = action
                            val result = runCatching { action.action(client) }
                            isError = result.isFailure
                            // A failure shows its exception message in the error colour. A
                            // success, or a failure with no message, shows the action's label.
                            status = result.exceptionOrNull()?.message ?: action.label
                            busyAction = null
                        }
                    }
                )
            }
        }
    }
}

/** The remote's own quick-action grid (ChatActions mode 1), in grid order: kind n runs navigate(n). */
val gridItems = listOf(
    QuickAction("Home", Icons.Filled.Home, FireTheme.brandGradient, action = { it.navigate(0) }),
    QuickAction("Settings", Icons.Filled.Settings, FireTheme.heatGradient, action = { it.navigate(1) }),
    QuickAction("Search", Icons.Filled.Search, FireTheme.accentGradients[4], action = { it.navigate(2) }),
    QuickAction("Back", Icons.AutoMirrored.Filled.ArrowBack, FireTheme.accentGradients[1], action = { it.navigate(3) }),
    QuickAction("Menu", Icons.Filled.Menu, FireTheme.accentGradients[5], action = { it.navigate(4) }),
    QuickAction("Play", Icons.Filled.PlayArrow, FireTheme.accentGradients[2], action = { it.navigate(5) }),
)

/** The "remote" screen: round d-pad, key rows, volume and power, keyboard, quick actions and the assistant. */
@Composable
fun DeviceListScreen(
    customApps: List<FireTvAppEntry>,
    account: AccountState,
    controller: FireTvController,
    assistant: AssistantClient,
    onCommandError: (String) -> Unit,
    onAppOpened: (FireTvAppEntry) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val haptics = LocalHapticFeedback.current
    // An unlimited channel never suspends or rejects a send for capacity. remember keeps the same
    // channel across recompositions, so the effect below keeps draining one channel.
    val keys = remember { Channel<DeviceKey>(Channel.UNLIMITED) }
    val lastKey = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val pressed = remember { mutableStateOf<ArrowDirection?>(null) }
    val poweredOn = remember { mutableStateOf(true) }
    val keyboardOpen = remember { mutableStateOf(false) }
    val gridStatus = remember { mutableStateOf("") }
    val gridError = remember { mutableStateOf(false) }
    val busyLabel = remember { mutableStateOf<String?>(null) }
    val connected by controller.connectionState.collectAsState()
    // Keyed on the channel and the controller. A new controller cancels the running sendKeys and
    // starts another, which is handed the same error state that the status line reads.
    LaunchedEffect(keys, controller) { sendKeys(keys, controller, error) }
    // NavigationAction index: 0 refresh, 1-3 back/home/menu, 4-8 up/down/left/right/select, 9-12 media.
    val key: (Int) -> () -> Unit = { index -> { NavigationAction(controller, scope, error, index).invoke() } }
    // The tap handler below is installed with pointerInput(Unit) and never restarts. It therefore
    // reads the direction map through this State, whose value is refreshed on every recomposition
    // with handlers for the current controller.
    val map = rememberUpdatedState(
        mapOf(
            ArrowDirection.UP to key(4), ArrowDirection.DOWN to key(5), ArrowDirection.LEFT to key(6),
            ArrowDirection.RIGHT to key(7), ArrowDirection.CENTER to key(8),
        )
    )
    // Label shown for a pressed direction, both in the dial centre and on the status line.
    val labels = mapOf(ArrowDirection.UP to "Up", ArrowDirection.DOWN to "Down", ArrowDirection.LEFT to "Left",
        ArrowDirection.RIGHT to "Right", ArrowDirection.CENTER to "Select")
    // Remembered per haptics, scope and controller. It shares gridStatus, gridError and busyLabel
    // with this screen, which prints gridStatus below the assistant.
    val gridContent = remember(haptics, scope, controller) { ChatActions(haptics, scope, controller, gridStatus, gridError, busyLabel) }
    // The packed bits of white reinterpreted as a Long, passed as the second argument of each
    // RemoteIconButton.
    val white = Color.White.value.toLong()

    LazyVerticalGrid(
        columns = GridCells.Adaptive(104.dp),
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The header spans every column, whatever count the adaptive grid picks, and the grid
        // content is added after it.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // connected is a nullable Boolean, and null reads as still connecting, so all
                    // three cases need text.
                    Text(
                        when (connected) { true -> "Connected to ${controller.host}"; false -> "Not connected"; null -> "Connecting\u2026" },
                        modifier = Modifier.weight(1f),
                        color = FireTheme.textSecondaryColor(),
                    )
                    IconButton(onClick = key(0)) { Icon(Icons.Filled.Refresh, contentDescription = "Refresh") }
                    IconButton(onClick = { keyboardOpen.value = true }) { Icon(Icons.Filled.Keyboard, contentDescription = "Keyboard") }
                }
                val dialColor = FireTheme.cardColor()
                val accent = FireTheme.accentColor()
                // pressed is shared: the tap handler writes it and the drawer reads it while
                // drawing. A press therefore repaints the highlighted wedge and the centre label.
                Box(
                    Modifier.size(220.dp)
                        .semantics { contentDescription = "D-pad" }
                        .drawBehind(CompassDialDrawer(dialColor, dialColor.copy(alpha = 0.7f), accent.copy(alpha = 0.45f), accent, pressed, Color.White.copy(alpha = 0.2f)))
                        .pointerInput(Unit) {
                            // Each press passes its offset, the pointer scope, haptics, the screen
                            // scope and the pressed and map states to SwipeDirectionSuspend.
                            detectTapGestures(onPress = { offset -> SwipeDirectionSuspend(offset, this@pointerInput, haptics, scope, pressed, map) })
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Shows "OK" whenever no direction is pressed.
                    Text(pressed.value?.let { labels[it] } ?: "OK", color = FireTheme.textPrimaryColor())
                }
                // The last key sent, or the error of the last send.
                val failure = error.value
                // An error wins over the last key, which wins over the pressed direction. A single
                // space keeps the line's height when there is nothing to show.
                Text(failure ?: lastKey.value ?: pressed.value?.let { labels[it] } ?: " ",
                    color = if (failure != null) MaterialTheme.colorScheme.error else FireTheme.textSecondaryColor())
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    RemoteIconButton(Icons.AutoMirrored.Filled.ArrowBack, white, FireTheme.accentGradients[1], onClick = key(1))
                    RemoteIconButton(Icons.Filled.Home, white, FireTheme.brandGradient, onClick = key(2))
                    RemoteIconButton(Icons.Filled.Menu, white, FireTheme.accentGradients[5], onClick = key(3))
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    RemoteIconButton(Icons.Filled.FastRewind, white, FireTheme.accentGradients[2], onClick = key(9))
                    RemoteIconButton(Icons.Filled.PlayArrow, white, FireTheme.accentGradients[2], onClick = key(10))
                    RemoteIconButton(Icons.Filled.Pause, white, FireTheme.accentGradients[2], onClick = key(11))
                    RemoteIconButton(Icons.Filled.FastForward, white, FireTheme.accentGradients[2], onClick = key(12))
                }
                VolumePowerRow(
                    onVolumeDown = { launchAndSet(scope, error) { controller.volumeDown(); lastKey.value = "Volume down" } },
                    onMute = { launchAndSet(scope, error) { lastKey.value = if (controller.toggleMute()) "Muted" else "Unmuted" } },
                    onVolumeUp = { launchAndSet(scope, error) { controller.volumeUp(); lastKey.value = "Volume up" } },
                    onSleep = { launchAndSet(scope, error) { controller.sleep(); lastKey.value = "Sleep" } },
                    onPower = {
                        launchAndSet(scope, error) {
                            // The device gets the opposite of the local flag, which starts true
                            // and is flipped only after setPower returns. From the start, one tap
                            // sends false and then shows "Power off". A throw leaves the flag
                            // unchanged.
                            controller.setPower(!poweredOn.value)
                            poweredOn.value = !poweredOn.value
                            lastKey.value = if (poweredOn.value) "Power on" else "Power off"
                        }
                    },
                )
                // The assistant button, which may open the account's apps and the catalogue's; an app
                // it opens counts as opened when it is one of the account's.
                VoiceAssistantContent(customApps + AppCatalog.apps, account, controller, assistant, { opened ->
                    customApps.firstOrNull { it.packageId == opened }?.let(onAppOpened)
                }, onCommandError)
                // An empty string, not null, means there is no grid result to show.
                if (gridStatus.value.isNotEmpty()) {
                    Text(gridStatus.value, color = if (gridError.value) MaterialTheme.colorScheme.error else FireTheme.successColor())
                }
            }
        }
        // Adds the shortcut tiles to this same grid below the header, so they share its columns
        // and spacing.
        gridContent(this)
    }
    // The dialog sits outside the grid and closes by clearing keyboardOpen, whether it is
    // dismissed or confirmed with Done.
    if (keyboardOpen.value) KeyboardDialog(controller) { keyboardOpen.value = false }
}

/** "Type on TV": the keyboard panel in a dialog; the field takes focus and the keyboard shows after 150 ms. */
@Composable
fun KeyboardDialog(controller: FireTvController, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val focus = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    val text = remember { mutableStateOf("") }
    val isSending = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf<String?>(null) }
    val isError = remember { mutableStateOf(false) }
    // Remembered per scope and controller. The panel gets the focus requester and the text,
    // sending, status and error states that the effects below read, and it is drawn as the dialog
    // body.
    val panel = remember(scope, controller) { ChatScreen(scope, controller, focus, text, isSending, status, isError) }
    LaunchedEffect(Unit) {
        // Only an explicit false from keyboardState sets the message; a failed call leaves status
        // as it was.
        if (runCatching { controller.keyboardState() }.getOrNull() == false) status.value = "No text box is selected on your TV"
        // The delay lets the dialog content compose and attach focus before requestFocus. keyboard
        // can be null, so it is shown only when present.
        delay(150)
        focus.requestFocus()
        keyboard?.show()
    }
    // A status clears after 3 s unless a send runs or it is an error.
    LaunchedEffect(status.value, isSending.value, isError.value) {
        // Any change to the three keys restarts this effect and cancels a pending delay. A success
        // shown at 0 s and replaced at 2 s therefore clears at 5 s. The no-text-box notice is not
        // an error, so it clears as well.
        if (status.value != null && !isSending.value && !isError.value) {
            delay(3000)
            status.value = null
        }
    }
    // Tapping outside, pressing back and pressing Done all end in onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Type on TV") },
        text = { panel() },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Done") } },
    )
}

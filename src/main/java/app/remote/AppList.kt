/*
 * Draws the remote's app screen: a header with an app count and an add button, two notes, a
 * scrollable list of the user's added apps above a fixed catalog list, and dialogs for adding and
 * removing entries. Tapping a card starts a coroutine that asks the controller to launch the
 * package on the TV. Success is reported through onAppOpened, and a failure message is shown above
 * the lists. One infinite animation phase in AppsScreen feeds both lists, and AppList shifts it
 * per card so the rainbow borders turn out of step. Saving and deleting apps are left to the
 * caller; the screen keeps only dialog state, an in-flight flag and error texts.
 */
package app.remote

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import firetv.AppCatalog
import firetv.FireTvAppEntry
import firetv.FireTvController
import kotlinx.coroutines.launch
import app.theme.FireTheme.accentGradients
import app.theme.FireTheme.paletteLocal
import app.theme.FireTheme.accentColor
import app.theme.FireTheme.cardColor
import app.theme.FireTheme.textPrimaryColor
import app.theme.FireTheme.textSecondaryColor

/**
 * The first and last colours are equal, so the sweep gradient closes without a hard edge where
 * 360° meets 0°.
 */
val RainbowColors =
    listOf(
        Color(0xFFFF0055),
        Color(0xFFFF8A00),
        Color(0xFFFFE500),
        Color(0xFF00FF88),
        Color(0xFF00C3FF),
        Color(0xFF7A5CFF),
        Color(0xFFFF00D4),
        Color(0xFFFF0055),
    )

/**
 * The inner card sits inside a 2dp padding, so its radius is 2dp smaller than the outer one. This
 * keeps the visible ring the same width around the corners.
 */
val CardOuterShape = RoundedCornerShape(20.dp)
val CardInnerShape = RoundedCornerShape(18.dp)

/**
 * The clip comes before background and clickable, so both the fill and the press ripple stay
 * inside the 44dp circle.
 */
@Composable
fun AddAppButton(onClick: () -> Unit) {
    Box(
        modifier =
            Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(cardColor())
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.Add, contentDescription = "Add app")
    }
}

/**
 * The two fields live in remembered state. They survive recomposition while the dialog is shown
 * and start empty each time the dialog re-enters composition. Only trimming happens here; any
 * validation must come from the caller, which reports back through errorMessage. While isAdding is
 * true, Add is disabled so a request still running can't be sent twice.
 */
@Composable
fun AddAppDialog(
    isAdding: Boolean,
    errorMessage: String?,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    var name by remember { mutableStateOf("") }
    var packageName by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(name.trim(), packageName.trim()) }, enabled = !isAdding) {
                Text("Add")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("Add app") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("App name") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = packageName,
                    onValueChange = { packageName = it },
                    label = { Text("Package name") },
                    singleLine = true,
                )
                if (errorMessage != null) {
                    Text(errorMessage, color = MaterialTheme.colorScheme.error)
                }
            }
        },
    )
}

/**
 * Draws one app row. Pressing the card animates its scale to 0.97 and back to 1 through the shared
 * interaction source. The modifier chain stacks three layers. A rotating sweep gradient fills the
 * outer rounded shape. The inner shape, inset 2dp, is painted over it with the card colour and a
 * glow. As a result, only a 2dp rainbow ring shows around the card.
 */
@Composable
fun AppCard(
    app: FireTvAppEntry,
    iconBrush: Brush,
    phase: Float,
    onClick: () -> Unit,
    onRemove: (() -> Unit)?,
) {
    // This source is shared only with the card's own clickable, so presses on the remove button
    // don't shrink the card.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(if (isPressed) 0.97f else 1f)
    val palette = paletteLocal.current
    val isDark = palette.isDark
    val name = app.displayName
    // A missing brand colour leaves brandColor null. That null makes the glow, the play circle and
    // the play icon fall back to theme colours below.
    val brandColor = app.brandColor?.let { Color(it.toLong()) }
    // In light mode the brand colour is darkened so the icon stays readable
    val iconTint = brandColor?.let { if (isDark) it else lerp(it, Color.Black, 0.45f) }
    val glowColor = brandColor ?: textPrimaryColor()
    // The glow fades from the brand colour on the left to transparent on the right. It is slightly
    // stronger in dark mode (0.22 alpha) than in light mode (0.16).
    val glowAlpha = if (isDark) 0.22f else 0.16f
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                }
                .clip(CardOuterShape)
                // A rotating rainbow fill that shows as a 2dp border around the inner card
                .drawBehind {
                    // phase runs from 0 to 1 and maps to a full turn; for example, phase 0.25
                    // turns the gradient 90°. The circle's radius is the larger side of the card,
                    // which always exceeds half the diagonal. This way the rotated fill covers
                    // every corner.
                    rotate(degrees = phase * 360f) {
                        drawCircle(brush = Brush.sweepGradient(RainbowColors), radius = size.maxDimension)
                    }
                }
                .padding(2.dp)
                .clip(CardInnerShape)
                .background(palette.cardColor)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            glowColor.copy(alpha = glowAlpha),
                            cardColor().copy(alpha = 0.6f),
                            Color.Transparent,
                        ),
                    ),
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick,
                )
                .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppIcon(app, iconBrush)
            Spacer(Modifier.width(14.dp))
            // The weight gives both texts the width left over after the icon and buttons, so long
            // names and package ids ellipsize instead of pushing the buttons out.
            Column(Modifier.weight(1f)) {
                Text(
                    app.displayName,
                    color = textPrimaryColor(),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    app.packageId,
                    color = textSecondaryColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.width(10.dp))
            // The remove button appears only when a remove action is given; the catalog list
            // passes null, so its cards never show one.
            if (onRemove != null) {
                Box(
                    modifier =
                        Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(textPrimaryColor().copy(alpha = 0.08f))
                            .clickable(onClick = onRemove),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = "Remove $name",
                        modifier = Modifier.size(16.dp),
                        tint = textSecondaryColor(),
                    )
                }
                Spacer(Modifier.width(8.dp))
            }
            // The play circle has no click handler of its own, so a tap on it falls through to the
            // card's clickable and opens the app.
            Box(
                modifier =
                    Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background((brandColor ?: accentColor()).copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.PlayArrow,
                    contentDescription = "Open $name",
                    modifier = Modifier.size(20.dp),
                    tint = iconTint ?: accentColor(),
                )
            }
        }
    }
}

/**
 * Lays out the given apps as cards and assigns each one a gradient brush and a phase from its
 * overall position. For example, with three added apps the first catalog card has position 3. Its
 * phase offset is 0.21, so a shared phase of 0.9 gives (0.21 + 0.9) % 1 = 0.11. With four
 * gradients, position 5 picks brush 1.
 */
@Composable
fun AppList(
    apps: List<FireTvAppEntry>,
    startIndex: Int,
    phase: Float,
    onOpen: (FireTvAppEntry) -> Unit,
    onRemove: ((FireTvAppEntry) -> Unit)?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        apps.forEachIndexed { index, app ->
            val position = index + startIndex
            // position keeps counting across lists, so the second list continues the brush cycle
            // instead of restarting it. mod never returns a negative index, but accentGradients must
            // not be empty.
            val brush = accentGradients[position.mod(accentGradients.size)]
            // Each card's border animation is offset a little from the previous one
            val cardPhase = (position * 0.07f + phase) % 1f
            AppCard(
                app,
                brush,
                cardPhase,
                onClick = { onOpen(app) },
                onRemove = onRemove?.let { remove -> { remove(app) } },
            )
        }
    }
}

/**
 * Shows one of three icon forms in a 52dp rounded square. A logo resource fills the square,
 * cropped, on black. The package id "settings" gets a gear on the brush. Any other app gets white
 * initials on the brush.
 */
@Composable
fun AppIcon(
    app: FireTvAppEntry,
    brush: Brush,
) {
    val iconRes = app.logoRes
    val background = if (iconRes == null) Modifier.background(brush) else Modifier.background(Color.Black)
    Box(
        modifier =
            Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(14.dp))
                .then(background),
        contentAlignment = Alignment.Center,
    ) {
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "${app.displayName} logo",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else if (app.packageId == "settings") {
            Icon(
                Icons.Filled.Settings,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color.White,
            )
        } else {
            // Up to two initials from the app name, "?" when there are none
            val initials =
                app.displayName.trim().split(" ")
                    .mapNotNull { word -> word.firstOrNull()?.uppercase() }.take(2)
                    .joinToString("")
            Text(
                if (initials.isBlank()) "?" else initials,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

/** Launches the app's package, then its fallback ids; null when the TV opened it, else the error. */
suspend fun FireTvController.launchError(app: FireTvAppEntry): String? =
    runCatching { launchApp(listOf(app.packageId) + app.fallbackIds) }.exceptionOrNull()?.let { it.message ?: it.toString() }

/**
 * Holds the screen's transient UI state and connects user actions to the caller's callbacks.
 * Launches run in a coroutine from rememberCoroutineScope, and their result decides between
 * calling onAppOpened and setting openError. Adding goes through onAddApp, whose completion
 * callback clears isAdding and either closes the dialog or shows its error. Removal asks for
 * confirmation first through pendingRemoval.
 */
@Composable
fun AppsScreen(
    client: FireTvController,
    customApps: List<FireTvAppEntry>,
    isSignedIn: Boolean,
    isLoading: Boolean,
    loadFailed: Boolean,
    onRetryLoad: () -> Unit,
    onAddApp: (String, String, (String?) -> Unit) -> Unit,
    onRemoveApp: (FireTvAppEntry) -> Unit,
    onAppOpened: (FireTvAppEntry) -> Unit,
) {
    // This scope is bound to the composition, so launches still running are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // Set when Add is confirmed and cleared only inside onAddApp's completion callback. The caller
    // must invoke that callback, or the Add button stays disabled.
    var isAdding by remember { mutableStateOf(false) }
    var addError by remember { mutableStateOf<String?>(null) }
    var openError by remember { mutableStateOf<String?>(null) }
    var showAddDialog by remember { mutableStateOf(false) }
    var pendingRemoval by remember { mutableStateOf<FireTvAppEntry?>(null) }
    // Rises linearly from 0 to 1 every 4000 ms and then restarts, so each border makes one full
    // turn every four seconds.
    val rgbPhase by rememberInfiniteTransition(label = "rgb").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 4000, easing = LinearEasing)),
        label = "rgbPhase",
    )
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(20.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("Apps", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                Spacer(Modifier.height(2.dp))
                Text(
                    "${customApps.size + AppCatalog.apps.size} apps",
                    color = textSecondaryColor(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            AddAppButton(onClick = { showAddDialog = true })
        }
        Spacer(Modifier.height(12.dp))
        InfoNote(
            "Gemini can only open apps listed below. Missing one you want to voice-control? Add it with the + button above.",
        )
        Spacer(Modifier.height(8.dp))
        InfoNote(
            if (isSignedIn) {
                "Apps you add are saved to your account only, not this phone. To save storage, an added app that hasn't been opened on your TV for 1 month is removed automatically."
            } else {
                "You're a guest: apps you add are kept only until you close the app. Sign in to save them to your account."
            },
        )
        // These messages appear only for signed-in users, and the loading text takes precedence
        // over the failure row when both flags are set.
        if (isSignedIn && isLoading) {
            Spacer(Modifier.height(10.dp))
            Text(
                "Loading your apps\u2026",
                color = textSecondaryColor(),
                style = MaterialTheme.typography.bodyMedium,
            )
        } else if (isSignedIn && loadFailed) {
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Couldn't load your apps from your account.",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
                TextButton(onClick = onRetryLoad) {
                    Text("Retry")
                }
            }
        }
        // A launch error stays visible until the next launch attempt clears it.
        openError?.let { error ->
            Spacer(Modifier.height(10.dp))
            Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            // The added-apps section is omitted when the list is empty; its positions start at 0.
            if (customApps.isNotEmpty()) {
                Spacer(Modifier.height(22.dp))
                SectionHeader("Your apps")
                Spacer(Modifier.height(12.dp))
                AppList(
                    customApps,
                    0,
                    rgbPhase,
                    onOpen = { app ->
                        scope.launch {
                            // The old error is cleared before the launch is awaited. If several
                            // taps overlap, each sets openError when it finishes, so the last one
                            // to finish decides what is shown.
                            openError = null
                            val error = client.launchError(app)
                            if (error == null) onAppOpened(app) else openError = error
                        }
                    },
                    onRemove = { app -> pendingRemoval = app },
                )
            }
            Spacer(Modifier.height(22.dp))
            SectionHeader("Popular apps")
            Spacer(Modifier.height(12.dp))
            AppList(
                AppCatalog.apps,
                customApps.size,
                rgbPhase,
                onOpen = { app ->
                    scope.launch {
                        openError = null
                        val error = client.launchError(app)
                        if (error == null) onAppOpened(app) else openError = error
                    }
                },
                onRemove = null,
            )
            Spacer(Modifier.height(20.dp))
        }
    }
    if (showAddDialog) {
        AddAppDialog(
            isAdding = isAdding,
            errorMessage = addError,
            onDismiss = {
                showAddDialog = false
                addError = null
            },
            onConfirm = { name, packageName ->
                isAdding = true
                addError = null
                onAddApp(name, packageName) { error ->
                    isAdding = false
                    if (error == null) showAddDialog = false else addError = error
                }
            },
        )
    }
    // Set by a card's remove button. Confirming clears it before calling onRemoveApp, so the
    // dialog closes right away. Cancelling or dismissing clears it without removing anything.
    pendingRemoval?.let { app ->
        AlertDialog(
            onDismissRequest = { pendingRemoval = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingRemoval = null
                        onRemoveApp(app)
                    },
                ) {
                    Text("Remove")
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingRemoval = null }) {
                    Text("Cancel")
                }
            },
            title = { Text("Remove ${app.displayName}?") },
            text = { Text("It will no longer be listed under your apps.") },
        )
    }
}

@Composable
fun InfoNote(text: String) {
    // Renders a rounded note with an info icon aligned to the top, so it stays beside the first
    // line when the text wraps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(cardColor())
                .padding(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = textSecondaryColor(),
        )
        Spacer(Modifier.width(8.dp))
        Text(text, color = textSecondaryColor(), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun SectionHeader(text: String) {
    // Kotlin's uppercase() is locale-independent, so headers come out the same on every device
    // language.
    Text(
        text.uppercase(),
        color = textSecondaryColor(),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium,
    )
}

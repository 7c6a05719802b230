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
import firetv.FireTvClient
import kotlinx.coroutines.launch
import app.theme.FireTheme

/**
 * List order is grid order. The accentGradients indices here need that list to hold at least six
 * entries.
 */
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

@Composable
fun NavigationItem(
    item: QuickAction,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Clip comes before background and clickable so the fill and the press ripple stay inside the
    // rounded corners. Padding comes after clickable so the whole padded card takes taps.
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
                // Shown while this entry's action is still running, in place of its icon.
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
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

@Composable
fun QuickActionsSection(
    client: FireTvClient
) {
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // Message from the most recent action, or null before any action has finished. While null, no
    // status line is shown.
    var status by remember { mutableStateOf<String?>(null) }
    var isError by remember { mutableStateOf(false) }
    // The entry whose action is in flight, or null. NavigationItem compares entries against it to
    // decide which one shows the spinner.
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

        // Copied to a local so the null check can smart-cast it. A delegated var can't be
        // smart-cast.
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

        // Adaptive fits as many columns of at least 104dp as the width allows. Spacing counts too:
        // 320dp available gives (320+12)/(104+12), which rounds down to 2 columns. weight(1f)
        // gives the grid all the height left under the header.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(104.dp),
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The spinner appears on the entry equal to busyAction.
            items(destinations) { action ->
                NavigationItem(
                    item = action,
                    selected = busyAction == action,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        scope.launch {
                            // Set before the call so the spinner shows for its whole duration.
                            busyAction = action
                            // A thrown exception becomes a failed result instead of ending the
                            // coroutine, so the status line still updates.
                            val result = runCatching { action.action(client) }
                            isError = result.isFailure
                            // A failure shows the exception message. On success, or when that
                            // message is null, the label is shown; a failure still uses the error
                            // colour.
                            status = result.exceptionOrNull()?.message ?: action.label
                            // Cleared only after status is written, so the icon returns together
                            // with the result.
                            busyAction = null
                        }
                    }
                )
            }
        }
    }
}

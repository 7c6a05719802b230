@file:JvmName("AuthScreenKt")
@file:JvmMultifileClass

package app.remote

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.discovery.DiscoveredDevice
import app.theme.FireTheme

/** The spinner shown while a scan runs. */
@Composable
fun ScanningIndicator() {
    // The 12 dp vertical padding keeps the 28 dp spinner away from the list above and below.
    Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 3.dp)
    }
}

/**
 * Kept as a value so the two-argument form below can invoke it with the composer and flags it is
 * given.
 */
private val scanningIndicatorContent: @Composable () -> Unit = { ScanningIndicator() }

/** The form ScreenContent.java calls, (changed, composer): it composes [ScanningIndicator]. */
@Suppress("UNCHECKED_CAST")
fun ScanningIndicator(changed: Int, composer: Composer) {
    (scanningIndicatorContent as (Composer, Int) -> Unit)(composer, changed)
}

/** A TV the scan found: its name and address; tapping it goes on to pairing. */
@Composable
fun drawOptionRow(device: DiscoveredDevice, onClick: () -> Unit) {
    // Modifier order matters here: the outer 4 dp padding sits outside the card and leaves gaps
    // between rows, the click ripple fills the card, and the 16 dp inner padding is inside the
    // tappable area.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(FireTheme.cardColor(), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description, because the name and address beside it are read instead.
        Icon(Icons.Filled.Tv, contentDescription = null, tint = FireTheme.accentColor())
        Spacer(Modifier.width(14.dp))
        // Name above address, with the address in the smaller secondary style.
        Column {
            Text(device.friendlyName, fontWeight = FontWeight.Medium)
            Text(device.ipAddress, color = FireTheme.textSecondaryColor(), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A pairing status line: its icon and text; tapping it runs [onClick]. */
@Composable
fun showPairingStatus(text: String, icon: ImageVector, onClick: () -> Unit) {
    // clickable comes before the padding, so the 8 dp above and below the text also takes taps.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Icon and text share the error colour, so the line always reads as a problem state.
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.error)
        Spacer(Modifier.width(8.dp))
        Text(text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A titled placeholder with a message and its action below. */
@Composable
fun showPlaceholder(title: String, message: String, action: @Composable () -> Unit) {
    // Title, message and action are centred in a column with 24 dp of padding.
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        Text(message, color = FireTheme.textSecondaryColor(), style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(16.dp))
        // The caller supplies the action, for example a button to scan again.
        action()
    }
}

/** The Google mark on the sign-in button: a plain placeholder, one solid shape beside the word. */
@Composable
fun GoogleLogo() {
    // One 18 dp filled circle in a fixed colour; it draws no letter.
    Box(Modifier.size(18.dp).background(Color(0xFF4285F4), CircleShape))
}

/**
 * Labels and placeholder of the add-app form's two fields.
 */
val nameFieldLabel: @Composable () -> Unit = { Text("App name") }
val packageFieldLabel: @Composable () -> Unit = { Text("Package name") }
val packageFieldPlaceholder: @Composable () -> Unit = { Text("com.example.app") }
/**
 * Both select buttons show the same word. They are RowScope lambdas so they can be passed as
 * button content.
 */
val selectAppButtonLabel: @Composable RowScope.() -> Unit = { Text("Select") }
val selectDeviceButtonLabel: @Composable RowScope.() -> Unit = { Text("Select") }

/**
 * The cast is unchecked. Callers must pass a state that holds Booleans, or readers of it will fail
 * later.
 */
@Suppress("UNCHECKED_CAST")
fun setBooleanState(state: MutableState<*>, value: Boolean) {
    (state as MutableState<Boolean>).value = value
}

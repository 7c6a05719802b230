/*
 * Draws the app's bottom navigation bar over five fixed routes. The current back-stack entry's
 * route picks the selected item, and each tap hands the item, the nav controller and the inverted
 * signed-in flag to StatusBarColorAction. compact hides the labels, and narrow shrinks them from
 * 12 sp to 10 sp.
 */
package app.firetv.remote

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SettingsRemote
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.theme.FireTheme
import signin.SignInState

/**
 * Each item wraps its route key, label and icon. The key must equal a destination route for the
 * item to show as selected.
 */
private val barItems = listOf(
    SignInState(SignInState.Entry("remote", "Remote", Icons.Filled.SettingsRemote)),
    SignInState(SignInState.Entry("apps", "Apps", Icons.Filled.Apps)),
    SignInState(SignInState.Entry("quick_actions", "Quick", Icons.Filled.Bolt)),
    SignInState(SignInState.Entry("touchpad", "Touchpad", Icons.Filled.TouchApp)),
    SignInState(SignInState.Entry("settings", "Settings", Icons.Filled.Settings))
)

/**
 * The bottom bar of the five top-level routes. Signed out, the start destination is "auth", so a
 * tap clears the whole stack (NavActions kind 2); signed in it pops to the start (kind 1).
 */
@Composable
fun FireTvBottomBar(
    show: Boolean,
    signedIn: Boolean,
    navController: NavHostController,
    compact: Boolean,
    backStackEntry: State<NavBackStackEntry?>,
    narrow: Boolean
) {
    // When hidden, the bar takes no space at all.
    if (!show) return
    // Null until an entry exists, so no item is selected then.
    val current = backStackEntry.value?.destination?.route
    NavigationBar(containerColor = FireTheme.cardColor()) {
        // The action is built and invoked inside the click, and it reads signedIn as it was at the
        // last composition.
        barItems.forEach { item ->
            NavigationBarItem(
                selected = current == item.entry.key,
                onClick = { StatusBarColorAction(!signedIn, item, navController).invoke() },
                icon = { Icon(item.entry.icon, contentDescription = item.entry.label) },
                label = if (compact) null else {
                    { Text(item.entry.label, fontSize = if (narrow) 10.sp else 12.sp) }
                }
            )
        }
    }
}

package app.remote

import app.auth.AccountState
import app.auth.SignedInUser
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.mutedTextColor

// Account rows of the settings screen: sign-out and delete actions when signed in,
// otherwise a short guest notice.
@Composable
fun ColumnScope.AccountSettingsSection(
    account: AccountState,
    onSignOut: () -> Unit,
    isDeleting: Boolean,
    showDeleteDialog: MutableState<Boolean>
) {

    /**
     * Any account state other than SignedInUser falls to the guest notice, so only signed-in users
     * see the sign-out and delete rows.
     */
    run {
        when (account) {
            is SignedInUser -> {
                SettingsItem(
                    icon = Icons.AutoMirrored.Filled.Logout,
                    label = "Sign out",
                    onClick = onSignOut
                )
                SettingsItem(
                    icon = Icons.Filled.DeleteForever,
                    label = if (isDeleting) "Deleting account\u2026" else "Delete account",
                    destructive = true,
                    onClick = remember(isDeleting) {
                        { if (!isDeleting) showDeleteDialog.value = true }
                    }
                )
            }
            else -> {
                Text(
                    "You're browsing as a guest.",
                    modifier = Modifier.padding(16.dp),
                    color = mutedTextColor(),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

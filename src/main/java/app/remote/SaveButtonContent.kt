/*
 * Shows the Save button label, switching to "Saving…" while saving is true.
 */
package app.remote

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SaveButtonContent(saving: Boolean) {
    Text(if (saving) "Saving\u2026" else "Save")
}

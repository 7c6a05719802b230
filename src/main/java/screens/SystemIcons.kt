package screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The small text styles that CrashContent kinds 3 and 4 hand their text to. */
object SystemIcons {
    @Composable
    fun LabelText(text: String) {
        Text(text, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }

    @Composable
    fun DetailText(text: String) {
        Text(text, fontSize = 12.sp)
    }
}

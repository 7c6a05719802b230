package app.firetv.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import screens.SystemIcons

/**
 * Content selected by kind: 0 wraps kind 1 in MaterialTheme, 1 wraps kind 2 in a full-size
 * Surface, 2 lays out the crash heading and text, 3 and 4 hand text to SystemIcons, and any other
 * value shows text alone.
 */
class CrashContent(val text: String, val kind: Int) {

    // The middle argument is ignored.
    constructor(text: String, unused: Int, kind: Int) : this(text, kind)

    @Composable
    fun Content() {
        when (kind) {
            0 -> MaterialTheme { CrashContent(text, 1).Content() }

            1 -> Surface(Modifier.fillMaxSize()) { CrashContent(text, 2).Content() }

            2 -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text("App crashed. Screenshot this and send it back:", fontSize = 16.sp)
                Spacer(Modifier.height(12.dp))
                Text(text, fontSize = 11.sp)
            }

            3 -> SystemIcons.LabelText(text)

            4 -> SystemIcons.DetailText(text)

            else -> Text(text)
        }
    }
}

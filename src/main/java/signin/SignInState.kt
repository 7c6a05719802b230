package signin

import androidx.compose.ui.graphics.vector.ImageVector

/** A bottom-bar item: the route it opens (entry.key), its label and icon. */
class SignInState(@JvmField val entry: Entry) {
    class Entry(@JvmField val key: Any, val label: String, val icon: ImageVector)
}

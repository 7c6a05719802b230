@file:JvmName("HapticFeedbackKt")

package hapticfeedback

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** Java cannot call performHapticFeedback (its JVM name is mangled); [type] 0 is LongPress. */
fun performHapticFeedback(haptics: HapticFeedback, type: Int) = haptics.performHapticFeedback(HapticFeedbackType(type))

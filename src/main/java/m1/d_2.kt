@file:JvmName("d_2")

package m1

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** Java cannot call performHapticFeedback (its JVM name is mangled); [type] 0 is LongPress. */
fun a(haptics: HapticFeedback, type: Int) = haptics.performHapticFeedback(HapticFeedbackType(type))

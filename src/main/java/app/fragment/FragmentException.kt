/*
 * Abstract unchecked exception carrying a Fragment alongside its message.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)

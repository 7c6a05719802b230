package app.firetv.remote

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.auth.SignedInUser
import app.remote.AuthScreen

/**
 * Content of the "auth" destination. A signed-in user goes to "remote", where the root loads the
 * account's TVs and apps; a guest goes to the scan screen to find a TV, signed out.
 */
class AuthRoute(
    val authManager: GoogleAuthManager,
    val navController: NavHostController,
    val accountState: MutableState<AccountState>,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        val context = LocalContext.current
        val onSignedIn = remember(navController) {
            { user: SignedInUser ->
                accountState.value = user
                // The sign-in screen leaves the stack, so back does not return to it.
                navController.navigate("remote") { popUpTo("auth") { inclusive = true } }
            }
        }
        val onContinueAsGuest = remember(navController) { { navController.navigate("device_scan") } }
        val fingerprintValues = remember(context) { { signingFingerprints(context) } }
        AuthScreen(onSignedIn, onContinueAsGuest, fingerprintValues, authManager::signInWithGoogle)
    }
}

// The SHA-1 and SHA-256 of the app's signing certificates, which Firebase needs registered for
// Google sign-in to accept the app.
private fun signingFingerprints(context: Context): List<String> {
    @Suppress("DEPRECATION")
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
    @Suppress("DEPRECATION")
    return info.signatures.orEmpty().flatMap {
        listOf(
            "SHA-1: " + GoogleAuthManager.digestWith("SHA-1", it.toByteArray()),
            "SHA-256: " + GoogleAuthManager.digestWith("SHA-256", it.toByteArray()),
        )
    }
}

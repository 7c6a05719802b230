package app.firetv.remote

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * The sign-in prompt that SignInScreenContent draws on its Surface: the banner, the error, a busy
 * spinner or the button that opens the sign-in screen, and "Not now" when it may be dismissed.
 */
class SignInContent(
    val isBusy: Boolean,
    val navController: NavHostController,
    val showBanner: Boolean,
    val errorState: State<*>,
    val isDismissible: Boolean,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Column(Modifier.padding(16.dp)) {
            if (showBanner) Text("Sign in to keep your Fire TVs and apps in your account.")
            (errorState.value as? String)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            if (isBusy) CircularProgressIndicator() else Button(onClick = { navController.navigate("auth") }) { Text("Sign in with Google") }
            if (isDismissible) TextButton(onClick = { navController.popBackStack() }) { Text("Not now") }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

package app.firetv.remote

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.auth.flow.SignInCoroutine
import app.firetv.data.AccountDataRepository
import firetv.FireTvController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sign-in from settings: the auth screen's sign-in, whose failure message (as SignInCoroutine
 * gives it) opens the settings dialog. Once signed in, the root loads the account's data.
 */
class SignInAction(
    val scope: CoroutineScope,
    val showDialog: MutableState<Boolean>,
    val repository: AccountDataRepository,
    val authManager: GoogleAuthManager,
    val navController: NavHostController,
    val controller: MutableState<FireTvController?>,
    val accountState: MutableState<AccountState>,
    val dialogMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        dialogMessage.value = null
        scope.launch {
            SignInCoroutine(
                { authManager.signInWithGoogle() },
                { accountState.value = it },
                navController.context,
                { emptyList() },
                dialogMessage,
                mutableStateOf(emptyList()),
                mutableStateOf(true)
            ).invoke(null)
            showDialog.value = dialogMessage.value != null
        }
    }
}

package app.remote

import app.auth.SignedInUser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// Kind 0 submits a name/package pair, any other kind recomposes the auth screen.
class SettingsActionHandler : (Any?, Any?) -> Unit {
    /**
     * Selects the branch in invoke. Fields are stored untyped and cast back there, so each
     * constructor must supply the types its branch expects or invoke throws ClassCastException.
     */
    val kind: Int
    val onPrimary: Function<*>
    val confirmState: Any?
    val dialogState: Any?
    val onSecondary: Any?

    constructor(
        onPrimary: (Any?) -> Unit,
        confirmState: () -> Unit,
        dialogState: () -> Unit,
        onSecondary: (Any?) -> Unit,
        flags: Int
    ) {
        kind = 1
        this.onPrimary = onPrimary
        this.confirmState = confirmState
        this.dialogState = dialogState
        this.onSecondary = onSecondary
    }

    constructor(
        onPrimary: (String, String, Any?) -> Any?,
        confirmState: MutableState<Boolean?>,
        dialogState: MutableState<Any?>,
        onSecondary: MutableState<Any?>
    ) {
        kind = 0
        this.onPrimary = onPrimary
        this.confirmState = confirmState
        this.dialogState = dialogState
        this.onSecondary = onSecondary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val submit = onPrimary as (String, String, Any?) -> Any?
                val isAdding = confirmState as MutableState<Boolean?>
                val addError = dialogState as MutableState<Any?>
                val showAddDialog = onSecondary as MutableState<Any?>
                val name = first as String
                val packageId = second as String
                // isAdding is set and the error cleared before submit runs, so both already hold
                // these values when submit starts.
                isAdding.value = true
                addError.value = null
                // The completion clears the busy flag, then closes the dialog or shows the error.
                submit(name, packageId, { error: String? ->
                    isAdding.value = false
                    if (error == null) showAddDialog.value = false else addError.value = error
                })
            }
            else -> {
                // Here first must be a Composer, and second is not used. A composable lambda runs
                // as a (Composer, Int) function.
                val restart: @Composable () -> Unit = {
                    AuthScreen(
                        onPrimary as (Any?) -> Unit,
                        confirmState as () -> Unit,
                        dialogState as () -> List<String>,
                        onSecondary as suspend () -> SignedInUser
                    )
                }
                (restart as (Composer, Int) -> Unit)(first as Composer, 1)
            }
        }
    }
}

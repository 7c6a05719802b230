/*
 * Returns the signed-in Firebase user's ID token, suspending until the token task completes, or
 * null when nobody is signed in or the result carries no token.
 */
package app.firetv.remote

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.tasks.await

class IdTokenFetcher : suspend () -> String? {
    override suspend fun invoke(): String? {
        val currentUser: FirebaseUser = FirebaseAuth.getInstance().currentUser ?: return null
        val tokenTask: Task<GetTokenResult> = currentUser.getIdToken(false) ?: return null
        val result: GetTokenResult? = tokenTask.await()
        return result?.token
    }
}

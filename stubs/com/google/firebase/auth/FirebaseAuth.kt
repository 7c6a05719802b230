// Stand-in for Firebase Auth (com.google.firebase.auth), the sign-in host: it signs a user in from a
// Google ID token credential and hands out ID tokens that name the user. Only the members the app
// calls are here. A token is unsigned JWT-shaped text, "header.payload." in URL-safe Base64, whose
// payload carries the uid ("user_id"); the account server stand-in reads the uid
// from it.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.Base64

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val claims = credential.googleClaims()
            ?: return Tasks.forException(FirebaseAuthException("The Google ID token is malformed"))
        val user = FirebaseUser(this, claims.getString("sub"), claims.optString("name").ifBlank { null },
            claims.optString("picture").ifBlank { null }?.let(Uri::parse))
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    internal fun remove(user: FirebaseUser) {
        if (currentUser?.uid == user.uid) currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** The payload of an unsigned JWT-shaped token, or null when it is not one. */
        @JvmStatic
        fun decodeTokenPayload(token: String): JSONObject? = runCatching {
            JSONObject(String(Base64.getUrlDecoder().decode(token.split('.')[1])))
        }.getOrNull()

        internal fun encodeToken(payload: JSONObject): String {
            val encoder = Base64.getUrlEncoder().withoutPadding()
            return encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
                encoder.encodeToString(payload.toString().toByteArray()) + "."
        }
    }
}

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val displayName: String?,
    val photoUrl: Uri?,
) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        if (auth.currentUser !== this) Tasks.forException(FirebaseAuthException("The user is signed out or deleted"))
        else Tasks.forResult(GetTokenResult(FirebaseAuth.encodeToken(JSONObject().put("user_id", uid))))

    fun delete(): Task<Void> {
        auth.remove(this)
        return Tasks.forResult(null)
    }

    fun reauthenticate(credential: AuthCredential): Task<Void> =
        if (credential.googleClaims()?.optString("sub") == uid) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthException("The credential names another user"))
}

class AuthResult internal constructor(val user: FirebaseUser?)

class GetTokenResult internal constructor(val token: String?)

open class AuthCredential internal constructor(internal val idToken: String?) {
    internal fun googleClaims(): JSONObject? =
        idToken?.let { FirebaseAuth.decodeTokenPayload(it) }?.takeIf { it.optString("sub").isNotBlank() }
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}

open class FirebaseAuthException(message: String) : Exception(message)

class FirebaseAuthRecentLoginRequiredException(message: String) : FirebaseAuthException(message)

/*
 * Signs a user in to Firebase with a Google ID token fetched through Credential Manager, and signs
 * out or deletes that Firebase account. Both signInWithGoogle and getGoogleCredential request the
 * token with a fresh random nonce and turn it into a Firebase credential. signInWithGoogle then
 * signs in and maps the user to SignedInUser. deleteAccount falls back on getGoogleCredential to
 * reauthenticate when Firebase demands a recent login. Every method works through the one
 * FirebaseAuth held in auth.
 */
package app.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.GoogleAuthProvider
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.tasks.await

class GoogleAuthManager(private val context: Context) {
    /**
     * Exposed to Java callers as a plain field.
     */
    @JvmField
    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * A cancelled prompt or a rejected token comes out as an exception from getCredential or
     * await, not as a return value.
     */
    suspend fun signInWithGoogle(): SignedInUser {
        val nonce = generateNonce()

        val credentialManager = CredentialManager.create(context)

        val googleIdOption = GetSignInWithGoogleOption.Builder(
            serverClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        )
            .setNonce(nonce)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        val result = credentialManager.getCredential(
            context = context,
            request = request
        )

        val googleCredential = GoogleIdTokenCredential.createFrom(result.credential.data)

        // The access token is null, so Firebase takes the identity from the ID token alone.
        val firebaseCredential = GoogleAuthProvider.getCredential(googleCredential.idToken, null)

        val authResult = auth.signInWithCredential(firebaseCredential).await()

        // A success without a user becomes an IllegalStateException.
        val user = authResult.user ?: error("Sign-in succeeded but no user was returned")

        return SignedInUser(
            uid = user.uid,
            displayName = user.displayName,
            photoUrl = user.photoUrl?.toString()
        )
    }

    /**
     * 32 random bytes make 256 bits, which is 43 URL-safe Base64 characters without padding.
     */
    private fun generateNonce(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)

        return Base64.getUrlEncoder()
            .withoutPadding()
            .encodeToString(bytes)
    }

    companion object {
        @JvmStatic
        fun digestWith(algorithm: String, bytes: ByteArray): String {
            return MessageDigest.getInstance(algorithm)
                .digest(bytes)
                .joinToString(separator = ":") { byte ->
                    "%02x".format(byte)
                }
        }
    }

    /**
     * Performs the same token request as signInWithGoogle, but returns the credential without
     * signing in, for reauthentication.
     */
    suspend fun getGoogleCredential(): AuthCredential {
        val credentialManager = CredentialManager.create(context)

        val googleIdOption = GetSignInWithGoogleOption.Builder(
            serverClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        )
            .setNonce(generateNonce())
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        val result = credentialManager.getCredential(
            context = context,
            request = request
        )

        val googleCredential = GoogleIdTokenCredential.createFrom(result.credential.data)
        return GoogleAuthProvider.getCredential(googleCredential.idToken, null)
    }

    /** Signs the Firebase user out; the account's data stays on the server. */
    fun signOut() {
        auth.signOut()
    }

    suspend fun deleteAccount() {
        // With nobody signed in, nothing is deleted and signOut is skipped.
        val user = auth.currentUser ?: return

        try {
            user.delete().await()
        } catch (e: FirebaseAuthRecentLoginRequiredException) {
            // Fresh login needed. Re-authenticate the user, then retry deletion.
            val credential = getGoogleCredential() // Get a fresh Google token
            // A failure here or in the retried delete propagates and leaves the session open,
            // because signOut below is then not reached.
            user.reauthenticate(credential).await()

            // Retry deletion now that we have fresh credentials
            user.delete().await()
        }

        auth.signOut()
    }
}

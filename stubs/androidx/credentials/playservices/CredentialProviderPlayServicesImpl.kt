// Stand-in for Google's credential sign-in provider (the class that androidx.credentials' CredentialManager
// finds through the manifest meta-data "androidx.credentials.CREDENTIAL_PROVIDER_KEY" when the platform has
// no credential service, as under Robolectric). It answers a Sign in with Google request with a Google ID
// token credential for the first Google account ("com.google") in the device's AccountManager, and with
// NoCredentialException when there is none. The ID token is an unsigned JWT-shaped text whose payload names
// the account (sub, email, name); the Firebase Auth stand-in signs that user in.
package androidx.credentials.playservices

import android.accounts.AccountManager
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.Base64
import java.util.concurrent.Executor

class CredentialProviderPlayServicesImpl(private val context: Context) : CredentialProvider {
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetSignInWithGoogleOption>().firstOrNull()
        val account = AccountManager.get(context).getAccountsByType("com.google").firstOrNull()
        executor.execute {
            when {
                option == null -> callback.onError(GetCredentialUnsupportedException("Only Sign in with Google is offered"))
                account == null -> callback.onError(NoCredentialException("No Google account on this device"))
                else -> {
                    val name = account.name.substringBefore('@')
                    val payload = JSONObject().put("sub", "google-" + account.name).put("email", account.name)
                        .put("name", name).put("aud", option.serverClientId).put("nonce", option.nonce)
                    val encoder = Base64.getUrlEncoder().withoutPadding()
                    val idToken = encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
                        encoder.encodeToString(payload.toString().toByteArray()) + "."
                    val credential = GoogleIdTokenCredential.Builder()
                        .setId(account.name).setIdToken(idToken).setDisplayName(name).build()
                    callback.onResult(GetCredentialResponse(credential))
                }
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Not offered by this stand-in")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }
}

// Stand-in for androidx.credentials.playservices.CredentialProviderPlayServicesImpl
// (androidx.credentials:credentials-play-services-auth), the Google Play services credential provider,
// which can't be had here. androidx.credentials loads it by the class name that the manifest's
// androidx.credentials.CREDENTIAL_PROVIDER_KEY meta-data gives (on SDK 34+ when the system credential
// service is missing). It answers a Google ID token request for one local test account.
package androidx.credentials.playservices

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * The context is ignored here, and isAvailableOnDevice always answers true, whereas the Play
 * services provider checks that Google Play services is usable on the device.
 */
class CredentialProviderPlayServicesImpl(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        // This answers at once with the fixed test account and shows no account picker, unlike the
        // Play services provider, which runs Google's sign-in UI. cancellationSignal is ignored,
        // and the ID token is unsigned, where Google's tokens are signed.
        val (clientId, nonce) = request.credentialOptions.firstNotNullOfOrNull {
            when (it) {
                is GetGoogleIdOption -> it.serverClientId to it.nonce
                is GetSignInWithGoogleOption -> it.serverClientId to it.nonce
                else -> null
            }
        } ?: return executor.execute { callback.onError(NoCredentialException("No Google ID option in the request")) }
        val credential = GoogleIdTokenCredential.Builder()
            .setId(TestAccount.EMAIL)
            .setIdToken(TestAccount.idToken(clientId, nonce))
            .setDisplayName(TestAccount.NAME)
            .setGivenName(TestAccount.GIVEN_NAME)
            .setFamilyName(TestAccount.FAMILY_NAME)
            .build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    /** This provider keeps no credentials of its own. */
    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException("The test account's provider stores no credentials")) }

    /** Signing in leaves no state here, so there is nothing to clear. */
    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }
}

/** The local test account that signs in with Google here. */
object TestAccount {
    const val SUBJECT = "100000000000000000001"
    const val EMAIL = "test.learner@example.com"
    const val NAME = "Test Learner"
    const val GIVEN_NAME = "Test"
    const val FAMILY_NAME = "Learner"

    /**
     * An unsigned JWT (alg "none", empty signature: "header.payload.") whose claims are those of a
     * Google ID token for this account, issued to the client id that asked, valid for an hour.
     */
    fun idToken(clientId: String, nonce: String?): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject()
            .put("iss", "https://accounts.google.com").put("azp", clientId).put("aud", clientId)
            .put("sub", SUBJECT).put("email", EMAIL).put("email_verified", true)
            .put("name", NAME).put("given_name", GIVEN_NAME).put("family_name", FAMILY_NAME)
            .put("iat", now).put("exp", now + 3600)
        nonce?.let { claims.put("nonce", it) }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        return listOf(header, claims).joinToString(".", postfix = ".") { encoder.encodeToString(it.toString().toByteArray()) }
    }
}

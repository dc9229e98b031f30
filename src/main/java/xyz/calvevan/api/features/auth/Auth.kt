/*
 * Wraps the authentication calls. Each method builds a query or command object, runs it against
 * the shared HttpClient on the IO dispatcher, and returns its ApiResult. Credentials returned by
 * link login or anonymous sign-in are saved in the CredentialsManager, and checkAuthentication and
 * signOut later read them from there. Link login relies on sendVerificationEmail having run first:
 * that call stores a verification value, which loginWithLink sends and then clears.
 */
package xyz.calvevan.api.features.auth

import io.ktor.client.HttpClient

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CredentialsManager
import xyz.calvevan.dto.AccountConflictResolutionDto
import xyz.calvevan.dto.request.LinkDestination
import xyz.calvevan.dto.response.GetCredentialsResponseDto
import xyz.calvevan.dto.response.SendLoginLinkResponseDto

public class Auth internal constructor(
    private val httpClient: HttpClient,
    private val credentialsManager: CredentialsManager
) {
    public suspend fun loginWithLink(
        linkSecret: UUID,
        conflictResolution: AccountConflictResolutionDto
    ): ApiResult<GetCredentialsResponseDto> {
        return withContext(Dispatchers.IO) {
            // If sendVerificationEmail has not stored a verification, a fresh random UUID is sent
            // instead, so the request always carries one.
            val verification = (credentialsManager.getLinkVerification()) ?: UUID.randomUUID()
            val query =
                GetAccountCredentialsWithLink(
                    linkSecret = linkSecret,
                    verification = verification,
                    conflictResolution = conflictResolution
                )
            query.execute(httpClient)
            // Credentials are saved only when the response has a payload. The result is returned
            // either way, so callers still see failures.
            query.getResult().payload?.apply {
                credentialsManager.update(
                    userId = userId,
                    secret = secret
                )
                // The stored verification is cleared only after a login that returned credentials,
                // so a failed attempt can be retried with the same value.
                credentialsManager.clearLinkVerification()
            }
            query.getResult()
        }
    }

    public suspend fun signInAnonymously(): ApiResult<GetCredentialsResponseDto> {
        return withContext(Dispatchers.IO) {
            val query = GetAnonymousAccountCredentials()
            query.execute(httpClient)
            query.getResult().payload?.apply {
                credentialsManager.update(userId = userId, secret = secret)
            }
            query.getResult()
        }
    }

    public suspend fun sendVerificationEmail(
        email: String,
        destination: LinkDestination = LinkDestination.MOBILE_APP
    ): ApiResult<SendLoginLinkResponseDto> {
        val command = SendLoginLink(email, destination)
        withContext(Dispatchers.IO) {
            command.execute(httpClient)
        }
        val result = command.getResult()
        // The verification is saved only on SUCCESS. Any other result is returned without changing
        // stored state.
        if (result.result == ApiResultType.SUCCESS) {
            withContext(Dispatchers.IO) {
                result.payload?.apply {
                    credentialsManager.setLinkVerification(verification)
                }
            }
        }
        return result
    }

    public suspend fun checkAuthentication(): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            // With no stored credentials, no request is sent and unauthorized is returned at once.
            val credentials = credentialsManager.get()
                ?: return@withContext ApiResult.unauthorized()
            val query =
                LoginWithCredentials(
                    userId = credentials.userId,
                    secret = credentials.secret
                )
            query.execute(httpClient)
            query.getResult()
        }
    }

    public suspend fun signOut(): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            val credentials = credentialsManager.get()
                ?: return@withContext ApiResult.unauthorized()
            val command = SignOut(secret = credentials.secret)
            command.execute(httpClient)
            // A missing result from the sign-out command is reported to the caller as
            // unauthorized.
            command.getResult() ?: ApiResult.unauthorized()
        }
    }

    public companion object {
        public const val APP_LOGIN_ENDPOINT: String = "/applogin"
    }
}

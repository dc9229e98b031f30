package xyz.calvevan.repo

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.dto.request.LinkDestination
import xyz.calvevan.util.SessionCookieStorage

class AuthRepository(private val api: CalvevanApi, private val cookieStorage: SessionCookieStorage,
                     private val credentialsManager: ApiCredentialsManager) {

    /**
     * Starts as INITIALIZING until the first checkState call replaces it.
     */
    private val _authState = MutableStateFlow(CalvevanAuthState.INITIALIZING)
    val authState = _authState as StateFlow<CalvevanAuthState>
    val linkVerificationCode = credentialsManager.linkVerification as StateFlow<UUID?>

    /**
     * Sends a magic link email for the specified address.
     */
    suspend fun sendMagicLink(email: String): ApiResultType {
        return api.auth.sendVerificationEmail(email, LinkDestination.MOBILE_APP).result
    }

    suspend fun checkState() {
        // Any result other than success, version error or missing API, including network or auth
        // failures, is treated as signed out.
        _authState.value = api.auth.checkAuthentication().result.let { result ->
            when(result) {
                ApiResultType.SUCCESS -> CalvevanAuthState.AUTHENTICATED
                ApiResultType.VERSION_ERROR -> CalvevanAuthState.API_VERSION_ERROR
                ApiResultType.NO_API -> CalvevanAuthState.API_UNAVAILABLE
                else -> CalvevanAuthState.SIGNED_OUT
            }
        }
    }

    /** Notifies the repository, so its auth state can be updated accordingly whether the device is online or not. */
    suspend fun connectionStatusChanged(online: Boolean) {
        // Going offline only marks the API unavailable once the first check has run, so the
        // INITIALIZING state is left for checkState to resolve.
        if(!online && authState.value != CalvevanAuthState.INITIALIZING) {
            _authState.value = CalvevanAuthState.API_UNAVAILABLE
        } else if(online && authState.value == CalvevanAuthState.API_UNAVAILABLE) {
            checkState()
        }
    }

    /**
     * Clears user credentials and session cookies, then rechecks the auth state.
     */
    suspend fun signOut() {
        // Credentials and cookies are cleared before checkState, so the recheck sees no session
        // and normally resolves to SIGNED_OUT.
        credentialsManager.clear()
        cookieStorage.clearAll()
        checkState()
    }

    /**
     * Tries to sign in anonymously.
     *
     * @return the result type of the sign in request.
     */
    suspend fun signInAnonymously(): ApiResultType {
        return api.auth.signInAnonymously().result
    }
}

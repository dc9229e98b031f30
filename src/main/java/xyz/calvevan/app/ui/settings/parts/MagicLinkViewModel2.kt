/*
 * Drives a magic-link sign-in screen: it asks the auth repository to email a login or email-change
 * link, then verifies a UUID code taken from the "code" navigation argument or typed by the user.
 * Private MutableStateFlows back read-only StateFlows for the loading flag, last API result, auth
 * outcome, the code, and the active and staging credentials. Each network call runs in
 * viewModelScope and clears the loading flag when it finishes. A 409 from verification yields
 * ACCOUNT_CONFLICT; the UI can then call tryCode again with a resolution, or call reset to cancel
 * staging.
 */
package xyz.calvevan.app.ui.settings.parts

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.account.auth2.AuthResult
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.api.client.ApiCredentials
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

class MagicLinkViewModel2 @Inject constructor(
    savedStateHandle: SavedStateHandle,
    accountDatabase: AccountDatabase,
    private val authRepository: Auth2Repository,
    private val cookiesStorage: SessionCookieStorage,
    private val analytics: Analytics,
    private val accountRepo: AccountRepo,
) : ViewModel() {

    /**
     * Trimmed so whitespace around the linked code does not break UUID parsing; null when the
     * argument is absent.
     */
    private val codeFromLink = savedStateHandle.get<String>("code")?.trim()

    val account = accountDatabase.accountDao().observeAccount()

    private val _stagingCredentials = MutableStateFlow<ApiCredentials?>(null)
    val stagingCredentials = _stagingCredentials.asStateFlow()

    private val _activeCredentials = MutableStateFlow<ApiCredentials?>(null)
    val activeCredentials = _activeCredentials.asStateFlow()

    private val _apiResult = MutableStateFlow<ApiResultType?>(null)
    val apiResult = _apiResult.asStateFlow()

    private val _authResult = MutableStateFlow<AuthResult>(AuthResult.DEFAULT)
    val authResult = _authResult.asStateFlow()

    private val _showLoading = MutableStateFlow(false)
    val showLoading = _showLoading.asStateFlow()

    private val _code = MutableStateFlow(codeFromLink)
    val code = _code.asStateFlow()

    init {
        // UUID.fromString throws on a null or malformed code and runCatching swallows it, so
        // verification starts automatically only for a well-formed link code; credentials are
        // refreshed in every case.
        runCatching { UUID.fromString(codeFromLink) }
            .onSuccess {
                tryCode()
            }
        refreshCredentials()
    }

    /**
     * Clears only local screen state; unlike reset, it leaves the repository's staging session
     * alone and does not re-read credentials.
     */
    fun resetCodeOnly() {
        _code.value = null
        _showLoading.value = false
        _apiResult.value = null
        _authResult.value = AuthResult.DEFAULT
    }

    fun reset() {
        viewModelScope.launch {
            // Checked before authResult is reset below, so the cancel event is logged only when
            // the user backs out of a visible conflict prompt.
            if (_authResult.value == AuthResult.ACCOUNT_CONFLICT) {
                analytics.logEvent(AnalyticsEvent.ACCOUNT_CONFLICT_RESOLVE_CANCEL)
            }
            authRepository.cancelStaging()
            refreshCredentials()
            _showLoading.value = false
            _apiResult.value = null
            _authResult.value = AuthResult.DEFAULT
        }
    }

    fun sendMagicLink(email: String) {
        _showLoading.value = true
        _apiResult.value = null

        viewModelScope.launch {
            // Start time for the minimum wait: a 300 ms request waits another 700 ms, while a 1500
            // ms request gives a negative value that coerceAtLeast(0) turns into no wait.
            val t = System.currentTimeMillis()
            val result = authRepository.sendMagicLink(email)
            // Wait until at least one second has passed since the request started
            delay((1000 - (System.currentTimeMillis() - t)).coerceAtLeast(0))

            _apiResult.value = result.result
            _showLoading.value = false

            if (result.result == ApiResultType.OK) {
                // Wrapped so a failing analytics call cannot stop checkState and
                // refreshCredentials from running below.
                runCatching {
                    analytics.logEvent(AnalyticsEvent.ONBOARDING_MAGIC_LOGIN)
                    analytics.logEvent(AnalyticsEvent.INSTALL_SIGN_IN)
                }
                delay(500)
            } else {
                Log.i("MagicLinkVM", "Error sending magic link email: ${result.result} / ${result.httpStatusCode} / ${result.errorMessage}")
            }

            // Runs after both success and failure, so repository state and the exposed credentials
            // are re-read after every send attempt.
            authRepository.checkState()
            refreshCredentials()
        }
    }

    fun sendMagicLinkForEmailChange(email: String) {
        _showLoading.value = true
        _apiResult.value = null

        viewModelScope.launch {
            // Unlike sendMagicLink, this has no minimum display time, logs no analytics and does
            // not call checkState.
            _apiResult.value = authRepository.sendMagicLinkForEmailChange(email).result
            _showLoading.value = false

            refreshCredentials()
        }
    }

    fun updateCode(code: String) {
        _code.value = code
    }

    /**
     * NOT_SET is used for the first attempt; a retry after ACCOUNT_CONFLICT passes the user's
     * chosen resolution.
     */
    fun tryCode(conflictResolution: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET) {
        _authResult.value = AuthResult.DEFAULT
        _apiResult.value = null

        _showLoading.value = true

        viewModelScope.launch {
            // Reads the current flow value, which updateCode may have changed since init; the
            // local name shadows the flow from here on.
            val code = runCatching { UUID.fromString(code.value) }.getOrNull()
            if (code == null) {
                _authResult.value = AuthResult.INVALID_LINK
                _showLoading.value = false
                return@launch
            }

            // Every attempt with a well-formed code waits two seconds while the loading flag stays
            // on.
            delay(2000)

            val result = authRepository.verifyToken(
                token = code,
                conflictResolution = conflictResolution,
                retentionExperimentParticipant = accountRepo.isRetentionExperimentParticipant(),
            )

            if (result.result == ApiResultType.OK) {
                // Wipe out your current credentials, if any
                cookiesStorage.clearAll()

                _authResult.value = AuthResult.SUCCESS
                _showLoading.value = false

                // Only the two explicit resolutions are logged; a first-try success with NOT_SET
                // logs nothing here.
                when (conflictResolution) {
                    AccountConflictResolutionDto.KEEP_EXISTING -> analytics.logEvent(AnalyticsEvent.ACCOUNT_CONFLICT_RESOLVE_PREVIOUS_DEVICE)
                    AccountConflictResolutionDto.KEEP_ANONYMOUS -> analytics.logEvent(AnalyticsEvent.ACCOUNT_CONFLICT_RESOLVE_CURRENT_DEVICE)
                    // Do nothing for others
                    else -> {}
                }

                delay(500)
                authRepository.checkState()
                _showLoading.value = false
            } else if (result.httpStatusCode == 409) {
                _authResult.value = AuthResult.ACCOUNT_CONFLICT
                analytics.logEvent(AnalyticsEvent.ACCOUNT_CONFLICT_SHOWN)
                _showLoading.value = false
            } else if (result.result == ApiResultType.UNABLE_TO_CONNECT) {
                _authResult.value = AuthResult.NO_API
                _showLoading.value = false
            } else if (result.httpStatusCode == 403) {
                _authResult.value = AuthResult.NO_MATCH
                _showLoading.value = false
            } else {
                _authResult.value = AuthResult.NO_MATCH
                _showLoading.value = false
            }
        }
    }

    /**
     * Both reads run one after the other in one coroutine; overlapping calls from init and the
     * send methods may finish in any order, and the last write wins.
     */
    private fun refreshCredentials() {
        viewModelScope.launch {
            _activeCredentials.value = authRepository.getActiveCredentials()
            _stagingCredentials.value = authRepository.getStagingCredentials()
        }
    }
}

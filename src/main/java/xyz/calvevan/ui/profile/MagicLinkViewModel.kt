/*
 * Drives sign-in by emailed link. sendMagicLink asks the auth repository to send a link and logs
 * whether the request came from onboarding or from a user who already has a profile. tryCode
 * parses the entered code as a UUID and logs in with it through the API. Both calls first run
 * reset and raise showLoading, then lower it at the end of each path in their coroutine. A failed
 * login is mapped to an AuthResult value; a successful one clears stored cookies, refreshes the
 * profile, carries over unsynced onboarding reminder settings, re-checks auth state and queues a
 * sync job before publishing SUCCESS.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.account.auth2.AuthResult
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.background.SyncWorker
import xyz.calvevan.dto.AccountConflictResolutionDto
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.SessionCookieStorage

/**
 * The screen reads only the exposed flows; results arrive asynchronously from coroutines in
 * viewModelScope.
 */
class MagicLinkViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val api: CalvevanApi,
    private val analytics: Analytics,
    private val preferenceProvider: PreferenceProvider,
    private val cookiesStorage: SessionCookieStorage,
    private val workManager: WorkManager
) : ViewModel() {
    val authState: StateFlow<CalvevanAuthState> =
        authRepository.authState

    val linkVerificationCode: StateFlow<UUID?> =
        authRepository.linkVerificationCode

    val loggedInUser: Flow<UserProfileEntity?> =
        userRepository.observePrivateProfile()

    private val _showLoading = MutableStateFlow(false)
    val showLoading = _showLoading
    private val _apiResult = MutableStateFlow<ApiResultType?>(null)
    val apiResult: StateFlow<ApiResultType?> = _apiResult
    private val _authResult = MutableStateFlow<AuthResult?>(null)
    val authResult: StateFlow<AuthResult?> = _authResult

    fun sendMagicLink(email: String) {
        // Clearing first means an apiResult or authResult from an earlier attempt is not shown
        // while this request is running.
        reset()
        _showLoading.value = true
        viewModelScope.launch {
            _apiResult.value = authRepository.sendMagicLink(email)

            // The idea is to mark whether this inflow from onboarding or from a conversion attempt
            // from inside the app.
            val context = if (userRepository.getPrivateProfile() != null)
                "convert" else "onboarding"

            analytics.logEventWithProperties(
                AnalyticsEvent.MAGIC_LINK_SEND, AnalyticsProperty.StringProperty(
                    AnalyticsPropertyType.CONTEXT_SCREEN, context
                )
            )

            _showLoading.value = false
        }
    }

    fun tryCode(
        code: String,
        conflictResolution: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET
    ) {
        reset()
        _showLoading.value = true
        viewModelScope.launch {
            // A string not in UUID form, such as "abc", makes fromString throw; runCatching turns
            // that into null, so INVALID_LINK is set without calling the API.
            val uuid = runCatching { UUID.fromString(code) }.getOrNull()
            if (uuid == null) {
                _authResult.value = AuthResult.INVALID_LINK
                _showLoading.value = false
                return@launch
            }
            // conflictResolution defaults to NOT_SET and is passed through unchanged, so a repeat
            // call with another value sends that choice to the server.
            val response = api.auth.loginWithLink(uuid, conflictResolution)
            val resultType = response.result
            // CONFLICT maps to ACCOUNT_CONFLICT and NO_API to NO_API; every other non-success
            // result becomes NO_MATCH.
            if (resultType != ApiResultType.SUCCESS) {
                if (resultType == ApiResultType.CONFLICT) {
                    analytics.logEvent(AnalyticsEvent.MAGIC_LINK_ACCOUNT_CONFLICT)
                    _authResult.value = AuthResult.ACCOUNT_CONFLICT
                    _showLoading.value = false
                } else if (resultType == ApiResultType.NO_API) {
                    _authResult.value = AuthResult.NO_API
                    _showLoading.value = false
                } else {
                    _authResult.value = AuthResult.NO_MATCH
                    _showLoading.value = false
                }
            } else {
                // Only clear cookies once a new account has been connected.
                cookiesStorage.clearAll()

                userRepository.refreshPrivateProfile()

                // If user previously picked onboarding options but not synchronized them, make
                // sure to persist these for the new account.
                if (!preferenceProvider.onboardingValuesSynced) {

                    // Apply locally now.
                    val onboardingPracticeEnabled = preferenceProvider.practiceReminderEnabled.value
                    // The enabled flag comes from the current value of a flow, while hour and
                    // minute are plain stored preferences.
                    val practiceReminderHour = preferenceProvider.practiceReminderHour
                    val practiceReminderMinute = preferenceProvider.practiceReminderMinute
                    userRepository.updatePracticeReminderLocally(
                        onboardingPracticeEnabled,
                        practiceReminderHour,
                        practiceReminderMinute
                    )

                    // Mark the onboarding values as synced.
                    preferenceProvider.setOnboardingSynced(true)
                }

                // Track and proceed to success.
                analytics.logEvent(AnalyticsEvent.MAGIC_LINK_USE)
                // The sync job is enqueued only after the auth state has been checked again for
                // the new session.
                authRepository.checkState()
                // With KEEP, if unique work named "SyncWorker" is already pending or running, this
                // request is dropped rather than replacing it.
                workManager.enqueueUniqueWork(
                    "SyncWorker",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(SyncWorker::class.java).build()
                )
                // SUCCESS is published only after every step above has completed, so observers see
                // it last.
                _authResult.value = AuthResult.SUCCESS
                _showLoading.value = false
            }
        }
    }

    /**
     * Only the published values are cleared; a coroutine that is still running is not cancelled
     * and can still write its result afterwards.
     */
    fun reset() {
        _showLoading.value = false
        _authResult.value = null
        _apiResult.value = null
    }
}

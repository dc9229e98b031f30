/*
 * Runs the anonymous sign-in flow for a screen that observes two flows, showLoading and apiResult.
 * createAnonymousAccount clears earlier state, raises the loading flag and asks the auth
 * repository to sign in anonymously inside the view model scope. On success it loads the private
 * profile, copies the stored practice-reminder settings into the user record when they are not yet
 * synced, and asks auth to check its state before it publishes the result. On failure it publishes
 * the result at once. reset returns both flows to their idle values.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.PreferenceProvider

class AnonymousAccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val analytics: Analytics,
    private val pathRepository: PathRepository,
    private val preferenceProvider: PreferenceProvider
) : ViewModel() {

    val showLoading = MutableStateFlow(false)

    private val _apiResult = MutableStateFlow<ApiResultType?>(null)
    val apiResult = _apiResult as StateFlow<ApiResultType?>

    fun createAnonymousAccount() {
        // reset clears any result from an earlier attempt, so observers do not see a stale value
        // while this one runs.
        reset()
        showLoading.value = true
        analytics.logEvent(AnalyticsEvent.ANONYMOUS_ACCOUNT_TRY_CREATE)
        viewModelScope.launch {
            val apiResult = authRepository.signInAnonymously()
            // A non-success result is published straight away, skipping the profile and preference
            // steps.
            if (apiResult != ApiResultType.SUCCESS) {
                _apiResult.value = apiResult
                showLoading.value = false
            } else {
                analytics.logEvent(AnalyticsEvent.ANONYMOUS_ACCOUNT_CREATE)
                // logged in as the anonymous user: load their profile and apply the onboarding preferences once
                userRepository.refreshPrivateProfile()
                // The flag is set only after the reminder values are copied, so once it reads
                // true, later sign-ins skip the copy.
                if (!preferenceProvider.onboardingValuesSynced) {
                    userRepository.updatePracticeReminderLocally(
                        preferenceProvider.practiceReminderEnabled.value,
                        preferenceProvider.practiceReminderHour,
                        preferenceProvider.practiceReminderMinute
                    )
                    preferenceProvider.setOnboardingSynced(true)
                }
                authRepository.checkState()

                // The result is published only after the profile refresh, the reminder copy and
                // the state check have returned.
                _apiResult.value = apiResult
                showLoading.value = false
            }
        }
    }

    fun reset() {
        showLoading.value = false
        _apiResult.value = null
    }

    suspend fun getTotalPathCount() = pathRepository.getTotalPathsCount()
}

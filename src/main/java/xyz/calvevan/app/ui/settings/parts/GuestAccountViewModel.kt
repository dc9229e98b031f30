/*
 * Exposes two read-only flows to the screen: loading, true while a request is in flight, and
 * apiResult, null until a request finishes or after reset(). createGuestAccount() drives both
 * through one coroutine in viewModelScope, and reset() returns them to idle. All writes go through
 * the private mutable flows.
 */
package xyz.calvevan.app.ui.settings.parts

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

/**
 * Creates a guest account (POST /account/create_guest, then login) for the sign-up screen's guest
 * option; the repository's state change takes the app on from there.
 */
@HiltViewModel
class GuestAccountViewModel @Inject constructor(
    private val auth2Repository: Auth2Repository,
    private val analytics: Analytics,
    private val accountRepo: AccountRepo,
) : ViewModel() {

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _apiResult = MutableStateFlow<ApiResultType?>(null)
    val apiResult = _apiResult.asStateFlow()

    /**
     * Clears the previous result and raises loading before the coroutine starts, so observers
     * never pair a new request with an old result. The retention-experiment flag is read from
     * AccountRepo inside the coroutine and passed with the request.
     */
    fun createGuestAccount() {
        _loading.value = true
        _apiResult.value = null
        viewModelScope.launch {
            val result = auth2Repository.createGuestAccount(
                retentionExperimentParticipant = accountRepo.isRetentionExperimentParticipant()
            )
            // Only an OK result logs the two sign-in analytics events. Any other result type only
            // goes to logcat, with its HTTP status code and error message.
            if (result.result == ApiResultType.OK) {
                analytics.logEvent(AnalyticsEvent.ONBOARDING_GUEST_LOGIN)
                analytics.logEvent(AnalyticsEvent.INSTALL_SIGN_IN)
            } else {
                Log.i("GuestAccountVM", "Error creating guest account: ${result.result} / ${result.httpStatusCode} / ${result.errorMessage}")
            }
            // The result is published before loading drops, so an observer reacting to loading
            // turning false already sees it.
            _apiResult.value = result.result
            _loading.value = false
        }
    }

    /**
     * Returns both flows to idle, e.g. after the view has handled a result. It doesn't cancel a
     * request still running, whose completion will set both flows again.
     */
    fun reset() {
        _loading.value = false
        _apiResult.value = null
    }
}

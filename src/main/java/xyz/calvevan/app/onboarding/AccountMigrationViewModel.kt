/*
 * Polls the server for account migration progress during onboarding and publishes the outcome as
 * two boolean state flows. On creation it logs a shown event, then on the IO dispatcher requests
 * progress every two seconds until a response carries a success flag, setting error and completed.
 * On success it pauses, then asks the auth repository to check state.
 */
package xyz.calvevan.app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

class AccountMigrationViewModel @Inject constructor(
    private val api: CalvevanApiClient,
    private val auth2Repository: Auth2Repository,
    private val analytics: Analytics,
) : ViewModel() {
    /**
     * Only meaningful once completed is true; it stays false while polling.
     */
    private val _error = MutableStateFlow(false)

    val error: StateFlow<Boolean> = _error.asStateFlow()

    private val _completed = MutableStateFlow(false)

    val completed: StateFlow<Boolean> = _completed.asStateFlow()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                analytics.logEvent(AnalyticsEvent.ONBOARDING_MIGRATION_SHOWN)
                // Poll the migration progress until the server reports a result
                while (!_completed.value) {
                    // A null payload or success value changes neither flow, so polling continues.
                    api.account().getV1MigrationProgress().payload?.success?.let { success ->
                        _error.value = !success
                        _completed.value = true

                        if (success) {
                            // Completed is already true here, so the loop exits after the trailing
                            // two-second delay.
                            delay(1500)
                            auth2Repository.checkState()
                        }
                    }
                    delay(2000)
                }
            }
        }
    }
}

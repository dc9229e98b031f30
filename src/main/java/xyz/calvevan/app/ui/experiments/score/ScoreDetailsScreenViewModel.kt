/*
 * Exposes to the score details screen whether notifications count as enabled, as a read-only
 * StateFlow. Construction launches one IO coroutine that checks the stored preference first and
 * the account second, then writes the result once.
 */
package xyz.calvevan.app.ui.experiments.score

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.data.repo.AccountRepo

class ScoreDetailsScreenViewModel @Inject constructor(
    preferenceProvider: PreferenceProvider,
    accountRepo: AccountRepo
) : ViewModel() {

    /**
     * Starts true, so collectors see true until the background check finishes, even if the check
     * then sets it to false.
     */
    private val _notificationsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled.asStateFlow()

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (!preferenceProvider.areNotificationsEnabled()) {
                    _notificationsEnabled.value = false
                    return@withContext
                }
                // Enabled only when the account also has practice reminders switched on
                val account = accountRepo.getAccount()
                // A missing account yields false, the same as a switched-off reminder.
                _notificationsEnabled.value = account?.practiceReminderNotification ?: false
            }
        }
    }
}

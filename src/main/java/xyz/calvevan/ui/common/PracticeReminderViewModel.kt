/*
 * Holds the reminder hour and minute in two state flows, seeded once from the stored preferences
 * when the view model is built. setReminder only changes those flows, so updateReminder or
 * recordInitialReminder must follow to persist anything. Each of those store methods writes the
 * flow values current when its coroutine runs, together with the enabled flag passed in.
 */
package xyz.calvevan.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType
import xyz.calvevan.util.PreferenceProvider

/**
 * The reminder time picked on the reminder pages, starting from the stored one. A pick only moves
 * the time shown; the learner's choice stores it: during onboarding in the preferences (sent with
 * the account once it is made), later on the profile.
 */
class PracticeReminderViewModel @Inject constructor(
    private val preferenceProvider: PreferenceProvider,
    private val analytics: Analytics,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * The preference is read only here, so later changes to the stored value never reach an
     * existing view model.
     */
    private val _reminderHour = MutableStateFlow(preferenceProvider.practiceReminderHour)
    val reminderHour: StateFlow<Int> = _reminderHour

    private val _reminderMinute = MutableStateFlow(preferenceProvider.practiceReminderMinute)
    val reminderMinute: StateFlow<Int> = _reminderMinute

    /**
     * Changes only the time shown and stores nothing, so a pick without a later store call is lost
     * when the view model goes away.
     */
    fun setReminder(hour: Int, minute: Int) {
        _reminderHour.value = hour
        _reminderMinute.value = minute
    }

    /**
     * Stores the choice on the signed-in learner's profile, which schedules the reminder.
     */
    fun updateReminder(enabled: Boolean) {
        viewModelScope.launch {
            userRepository.updatePracticeReminderLocally(enabled, _reminderHour.value, _reminderMinute.value)
        }
    }

    /**
     * The onboarding choice: logged, and kept in the preferences until the account is made.
     */
    fun recordInitialReminder(enabled: Boolean) {
        // The event is logged synchronously before the preference write is launched, so it is
        // recorded even if storing later fails.
        analytics.logEventWithProperties(
            AnalyticsEvent.ONBOARDING_REMINDER,
            AnalyticsProperty.StringProperty(AnalyticsPropertyType.INTERESTS, if (enabled) "allowed" else "not_allowed"),
        )
        viewModelScope.launch {
            preferenceProvider.setPracticeReminder(enabled, _reminderHour.value, _reminderMinute.value)
        }
    }
}

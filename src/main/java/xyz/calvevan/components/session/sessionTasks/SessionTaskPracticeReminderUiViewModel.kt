/*
 * Backs a practice-reminder setup screen. It exposes the device row for showing the reminder time
 * and lets the UI write a new hour and minute onto that row. On confirmation it turns the
 * account's practice-reminder flag on and enqueues a one-off worker. Both writes run on the IO
 * dispatcher inside viewModelScope and stamp lastLocalChanged from the injected clock. reminderSet
 * turns true only after setReminder has enqueued the worker.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.background.EnsurePracticeReminderWorker
import xyz.calvevan.data.entity.account.DeviceEntity
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

@HiltViewModel
class SessionTaskPracticeReminderUiViewModel @Inject constructor(
    private val accountDatabase: AccountDatabase,
    private val workManager: WorkManager,
    private val analytics: Analytics,
    private val clock: Clock,
) : ViewModel() {
    /**
     * Emits null while no device row exists; changeReminderTime does nothing in that case.
     */
    val device: Flow<DeviceEntity?> = accountDatabase.deviceDao().observeDevice()

    /**
     * Starts false and nothing in this class sets it back.
     */
    private val _reminderSet = MutableStateFlow(false)
    val reminderSet: StateFlow<Boolean> = _reminderSet.asStateFlow()

    init {
        // Logged once per ViewModel instance, when it is created.
        viewModelScope.launch {
            analytics.logEvent(AnalyticsEvent.REMINDER_SETUP_PRACTICE_REMINDER_SHOWN)
        }
    }

    fun changeReminderTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Hour and minute are stored as given, with no range check; other device fields
                // keep their stored values.
                accountDatabase.deviceDao().getDevice()?.let { device ->
                    accountDatabase.deviceDao().update(
                        device.copy(
                            practiceReminderHour = hour,
                            practiceReminderMinute = minute,
                            lastLocalChanged = clock.instant(),
                        )
                    )
                }
            }
        }
    }

    fun setReminder() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                analytics.logEvent(AnalyticsEvent.REMINDER_SETUP_PRACTICE_REMINDER_SET)
                accountDatabase.accountDao().getAccount()?.let { account ->
                    if (!account.practiceReminderNotification) {
                        accountDatabase.accountDao().update(
                            account.copy(
                                practiceReminderNotification = true,
                                lastLocalChanged = clock.instant(),
                            )
                        )
                    }
                }
                // Enqueued even when no account row exists or the flag was already on.
                workManager.enqueue(
                    OneTimeWorkRequest.Builder(EnsurePracticeReminderWorker::class.java).build()
                )
                _reminderSet.value = true
            }
        }
    }
}

/*
 * When its alarm broadcast arrives, logs a practice-reminder analytics event and then enqueues a
 * one-time PracticeReminderWorker through WorkManager.
 */
package xyz.calvevan.background

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

@AndroidEntryPoint
class AlarmTriggeredReceiver : Hilt_AlarmTriggeredReceiver() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var workManager: WorkManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base receiver injects analytics and workManager in this call, so it must run
        // before either field is used.
        super.onReceive(context, intent)
        // An analytics failure is caught, so the reminder work is still enqueued.
        runCatching { analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_RUN) }
        workManager.enqueue(
            OneTimeWorkRequestBuilder<PracticeReminderWorker>().build()
        )
    }
}

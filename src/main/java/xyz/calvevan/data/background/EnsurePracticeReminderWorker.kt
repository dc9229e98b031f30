/*
 * Schedules the daily practice reminder for the account's device, in one of two ways. Without the
 * experimental flag it sets a repeating AlarmManager broadcast to AlarmTriggeredReceiver; with the
 * flag it enqueues a delayed one-time PracticeReminderWorker through WorkManager. Both paths read
 * the reminder hour and minute from the device record and pass them to millisAtNextReminder, which
 * moves the time to tomorrow when today's slot has passed or is under a minute away. The alarm
 * path identifies its PendingIntent by REQUEST_CODE plus the receiver component, so isSet, cancel
 * and the scheduling call all point at the same alarm.
 */
package xyz.calvevan.data.background

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoField
import java.util.concurrent.TimeUnit

import jallalix.android.util.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

/**
 * Context and parameters arrive as assisted arguments, while the repository and WorkManager are
 * injected. Every explicit return is Result.success(), including when no device record exists.
 */
class EnsurePracticeReminderWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val accountRepo: AccountRepo,
    private val workManager: WorkManager
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Fixed id that getForegroundInfo attaches to the foreground notification.
         */
        private const val NOTIFICATION_ID = 372324863
        /**
         * The system matches the existing PendingIntent by this code together with the
         * AlarmTriggeredReceiver intent. If one of isSet, cancel and useAlarmManager used a
         * different value, it would miss the alarm the others manage.
         */
        const val REQUEST_CODE = 147473
        const val UNIQUE_WORK_ID = "EnsurePracticeReminderWorker"
        /**
         * Input-data key. When true, the alarm path keeps an existing alarm instead of
         * rescheduling it; when absent it reads as false.
         */
        const val PARAM_IF_NOT_SET = "ins"
    }

    override suspend fun doWork(): Result {
        return if (!accountRepo.hasExperimentalFeature(RetentionExperimentFeature.USE_WORK_MANAGER_ALERTS)) {
            useAlarmManager()
        } else {
            useWorkManagerDelay()
        }
    }


    /**
     * Does nothing, yet still succeeds, when getDevice returns null.
     */
    private suspend fun useWorkManagerDelay(): Result {
        accountRepo.getDevice()?.let { deviceEntity ->
            Log.i("EnsurePracticeReminder", "Use work manager")
            val millisToNextAlarm = millisToNextReminder(
                deviceEntity.practiceReminderHour,
                deviceEntity.practiceReminderMinute
            )

            // At 08:00 with a 09:00 reminder, the initial delay comes out at about 3,600,000 ms.
            val workRequestBuilder = OneTimeWorkRequest.Builder(PracticeReminderWorker::class.java)
                .setInitialDelay(millisToNextAlarm, TimeUnit.MILLISECONDS)

            // REPLACE under the shared unique name cancels any pending reminder request and keeps
            // only this one, so repeated runs do not stack reminders.
            workManager.enqueueUniqueWork(
                PracticeReminderWorker.UNIQUE_WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequestBuilder.build()
            )
        }
        return Result.success()
    }

    private suspend fun useAlarmManager(): Result {
        val ifNotSet: Boolean = workerParams.inputData.getBoolean(PARAM_IF_NOT_SET, false)
        Log.i("EnsurePracticeReminder", "Use alarm manager")
        // isSet is consulted only when the caller asked for keep-if-present behaviour; otherwise
        // the alarm is always rebuilt.
        if (ifNotSet && isSet()) {
            return Result.success()
        }
        // Despite its name, this local holds the device entity. With no device there is no
        // reminder time to schedule.
        val accountRepo = accountRepo.getDevice()
            ?: return Result.success()

        val hours = accountRepo.practiceReminderHour
        val mins = accountRepo.practiceReminderMinute

        // Clears any alarm registered under the same PendingIntent before the new schedule is set.
        cancel()

        val alarmIntent = Intent(appContext, AlarmTriggeredReceiver::class.java)

        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent rather than creating a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            appContext, REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager: AlarmManager? =
            appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val atNextReminder = millisAtNextReminder(hours, mins)

        // RTC fires on wall-clock time without waking the device, then repeats every INTERVAL_DAY.
        // If the system service is not an AlarmManager, nothing is scheduled.
        alarmManager?.setRepeating(
            AlarmManager.RTC,
            atNextReminder,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
        return Result.success()
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating an intent, so a non-null
     * result means a matching PendingIntent already exists.
     */
    private fun isSet(): Boolean {
        val intent = Intent(appContext, AlarmTriggeredReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            appContext, REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent != null
    }

    private suspend fun cancel() {
        // Runs on the IO dispatcher, and runCatching swallows any exception so a failed cancel
        // cannot fail the work.
        withContext(Dispatchers.IO) {
            runCatching {
                val alarmManager: AlarmManager? =
                    appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                val intent: Intent =
                    Intent(appContext, AlarmTriggeredReceiver::class.java)

                val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(
                    appContext,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                )
                if (pendingIntent != null) {
                    if (alarmManager != null) {
                        alarmManager.cancel(pendingIntent)
                    }
                }
            }
        }

    }

    /**
     * Builds the notification on the sync channel that WorkManager shows if this work runs in the
     * foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = appContext.getString(R.string.data_sync_notification_title)
        val cancel = appContext.getString(R.string.data_sync_notification_practice_reminder)

        val notificationManager = appContext.getString(R.string.notification_channel_sync_id)
        val notification = Notification.Builder(appContext, notificationManager)
            .setContentTitle(title)
            .setTicker(cancel)
            .setSmallIcon(R.drawable.ic_notification_48)
            .setOngoing(false)

        // From Q onward, the foreground service type is passed as data sync; older versions use
        // the two-argument form.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val notification = ForegroundInfo(
                NOTIFICATION_ID,
                notification.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
            notification
        } else {
            val notification = ForegroundInfo(NOTIFICATION_ID, notification.build())
            notification
        }
    }


    /**
     * Sets today's date to hours:mins:00.000; an hour outside 0..23 or a minute outside 0..59
     * makes with() throw.
     */
    private fun millisAtNextReminder(hours: Int, mins: Int): Long {
        val next: LocalDateTime = LocalDateTime.now()
        val alarmFor = next
            .run { this.with(ChronoField.HOUR_OF_DAY, hours.toLong()) }
            .run { this.with(ChronoField.MINUTE_OF_HOUR, mins.toLong()) }
            .run { this.with(ChronoField.SECOND_OF_MINUTE, 0) }
            .run { this.with(ChronoField.NANO_OF_SECOND, 0) }
            .run {
                val duration: Duration = Duration.between(next, this)
                // The date is pushed to tomorrow if the slot has passed or is under 60 s away.
                // With a 09:00 reminder: at 10:00 it is negative, giving tomorrow 09:00; at
                // 08:59:30 it is only 30 s, giving tomorrow; at 08:00 it stays today.
                if (duration.isNegative || duration.toMillis() < 1000 * 60) {
                    this.plusDays(1)
                } else {
                    this
                }
            }

        // The local time is read in the system default zone, so the epoch value follows the
        // device's current time zone.
        val millisAtNext = alarmFor
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        Log.i(
            "Calvevan",
            "next reminder at millis: ${millisAtNext} / ${
                alarmFor.atZone(ZoneId.systemDefault()).toInstant()
            }"
        )

        return millisAtNext
    }

    private fun millisToNextReminder(hours: Int, mins: Int): Long {
        // A second clock read happens here, so the result is a few milliseconds below the gap
        // measured inside millisAtNextReminder.
        val nextAlarm: Long = millisAtNextReminder(hours, mins) - Instant.now().toEpochMilli()
        Log.i("Calvevan", "next reminder in millis: $nextAlarm")
        return nextAlarm
    }

}

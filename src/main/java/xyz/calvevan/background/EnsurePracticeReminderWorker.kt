/*
 * Runs as a one-off background job. It optionally returns early for "ins", loads the private
 * profile, clears any existing alarm, and then re-registers it unless the user opted out. The
 * alarm is always addressed through pendingIntent(), so the lookup, the cancel and the new
 * registration all refer to one alarm. Every path reports success.
 */
package xyz.calvevan.background

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDateTime
import java.time.ZoneId
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.PushNotificationSetting

/**
 * Keeps the daily practice-reminder alarm in line with the private profile: a repeating alarm at
 * the profile's reminder time that starts [AlarmTriggeredReceiver], or none when the user opted out
 * of practice reminders. Input "ins" (set by [DeviceBroadcast]) leaves an alarm already set alone.
 */
@HiltWorker
class EnsurePracticeReminderWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val userRepository: UserRepository,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // FLAG_NO_CREATE returns null rather than creating a PendingIntent. A non-null result is
        // taken as "alarm already set", and the profile isn't fetched at all.
        if (inputData.getBoolean("ins", false) && pendingIntent(PendingIntent.FLAG_NO_CREATE) != null) {
            return Result.success()
        }
        // With no private profile there is nothing to schedule. The job still succeeds, so it
        // isn't retried.
        val profile = userRepository.getPrivateProfile() ?: return Result.success()
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Any earlier alarm is cancelled first, so an opt-out leaves none behind and a changed
        // time replaces the old one.
        pendingIntent(PendingIntent.FLAG_NO_CREATE)?.let { alarmManager.cancel(it) }
        // A null opt-out list counts as not opted out.
        if (profile.optOutPush?.contains(PushNotificationSetting.PRACTICE_REMINDER.id) == true) {
            return Result.success()
        }
        val now = LocalDateTime.now()
        // With a reminder at 08:30: at 09:00 the candidate 08:30 today is not after now, so it
        // moves to 08:30 tomorrow. At 07:00 it stays today. An exactly equal time also moves to
        // the next day.
        var next = now.withHour(profile.practiceReminderHour).withMinute(profile.practiceReminderMinute)
            .withSecond(0).withNano(0)
        if (!next.isAfter(now)) next = next.plusDays(1)
        // RTC fires on wall-clock time and doesn't wake the device. The alarm then repeats every
        // INTERVAL_DAY. FLAG_UPDATE_CURRENT always yields a PendingIntent, which the !! relies on.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            AlarmManager.INTERVAL_DAY,
            pendingIntent(PendingIntent.FLAG_UPDATE_CURRENT)!!,
        )
        return Result.success()
    }

    /**
     * The request code together with the Intent's target receiver identifies the PendingIntent, so
     * every call here refers to the same one. FLAG_IMMUTABLE is added to whichever flag the caller
     * passes.
     */
    private fun pendingIntent(flag: Int): PendingIntent? = PendingIntent.getBroadcast(
        appContext, 147473, Intent(appContext, AlarmTriggeredReceiver::class.java),
        flag or PendingIntent.FLAG_IMMUTABLE,
    )
}

/*
 * Decides in the background whether to remind the user to practise and, if so, which notification
 * to post. doWork reads today's streak and the user's push opt-out list, and only logs an
 * analytics event when the user has already practised today or has opted out. Otherwise it first
 * tries to spend streak freezes through applyStreakFreeze. It posts a frozen-streak notification
 * when a freeze was used and a practice reminder otherwise. setText picks the reminder wording
 * from recent streak days, and all dates come from the injected clock.
 */
package xyz.calvevan.background

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.ui.graphics.toArgb
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import java.time.LocalDate
import java.util.concurrent.ThreadLocalRandom
import xyz.calvevan.R
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.ui.theme.red600
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.image.getBitmapFromVector

/**
 * WorkManager supplies the context and parameters through assisted injection, while the
 * repositories, analytics and clock come from the dependency graph.
 */
@HiltWorker
class PracticeReminderWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val streakRepository: StreakRepository,
    private val userRepository: UserRepository,
    private val analytics: Analytics,
    private val itemRepository: ItemRepository,
    private val clock: Clock,
) : CoroutineWorker(appContext, workerParams) {


    override suspend fun doWork(): Result {

        Log.i("LearnApp", "running practice reminder")
        // A non-null streak for this date means the user has already practised today.
        val now = LocalDate.now(clock)
        val streakForToday = streakRepository.getStreak(now)

        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val userProfile = userRepository.getPrivateProfile()
        // A missing profile counts as not opted out, and so does a null opt-out list; only the
        // practice-reminder id being present in the list suppresses the reminder.
        val pushNotificationsOptOut =
            userProfile.let { profile ->
                return@let if (profile == null) {
                    false
                } else {
                    val optedOut = profile.optOutPush
                    (optedOut?.contains(PushNotificationSetting.PRACTICE_REMINDER.id) == true)
                }
            }
        // No notification is posted in this branch. Opt-out is tested first, so a user who both
        // practised and opted out is logged as disabled rather than as not sent.
        if (streakForToday != null || pushNotificationsOptOut) {


            if (pushNotificationsOptOut) {
                Log.i("LearnApp", "running practice reminder case 3")
                analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_DISABLED)
                Log.i("LearnApp", "running practice reminder done")

                return Result.success()
            } else {
                Log.i("LearnApp", "running practice reminder case 4")
                analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_NOT_SENT)
                Log.i("LearnApp", "running practice reminder done")

                return Result.success()
            }

        } else {
            Log.i("LearnApp", "running practice reminder case 2")

            // The freeze is attempted before any reminder is built. When a freeze is spent, the
            // user sees the frozen-streak message instead of a practice prompt, never both.
            if (applyStreakFreeze()) {
                sendStreakFrozenNotification(notificationManager)
            } else {
                sendPracticeReminderNotification(notificationManager)
            }


            // The event is logged after either notification is posted. This check separates those
            // posts from ones made while the app's notifications are turned off at system level.
            if (notificationManager.areNotificationsEnabled()) {
                analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_SENT)
            } else {
                analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_SENT_NOT_ENABLED)
            }

            Log.i("LearnApp", "running practice reminder done")
            return Result.success()
        }
    }

    /**
     * Tells the user that a freeze kept their streak alive. The message uses yesterday's streak
     * length and falls back to 1 when yesterday has no record, so a missing row yields a text
     * formatted with 1.
     */
    private suspend fun sendStreakFrozenNotification(notificationManager: NotificationManager) {
        val builder = Notification.Builder(
            appContext, appContext.getString(
                R.string.notification_channel_practice_reminder_id
            )
        )
        // Tapping the notification opens the smart-session deep link. The pending intent is
        // immutable and uses request code 0, the same as the practice reminder.
        val smartSessionIntent = Intent(Intent.ACTION_VIEW, SMART_SESSION_DEEP_LINK)
        val piLaunchTargetActivity: PendingIntent = PendingIntent.getActivity(
            appContext, 0, smartSessionIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val yesterday = LocalDate.now(clock).minusDays(1)
        val streakYesterday = streakRepository.getStreak(yesterday)
        val streakLength = streakYesterday?.currentStreakLength ?: 1


        val streakFreezeIcon = getBitmapFromVector(
            appContext, R.drawable.ic_streak_freeze, 256, 256
        )

        builder.setContentTitle(appContext.getString(R.string.practice_reminder_streak_frozen_title))
            .setContentText(
                appContext.getString(
                    R.string.practice_reminder_streak_frozen_description,
                    streakLength
                )
            ).setSmallIcon(R.drawable.ic_logo_single_large).setLargeIcon(streakFreezeIcon).setAutoCancel(true)
            .setContentIntent(piLaunchTargetActivity)


        // This uses the same id as the practice reminder, so posting either one replaces an
        // earlier post from this worker instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Unlike the frozen-streak message, this one sets an accent colour. It gets its title and body
     * from setText, which depends on recent streak history.
     */
    private suspend fun sendPracticeReminderNotification(notificationManager: NotificationManager) {

        val builder = Notification.Builder(
            appContext, appContext.getString(
                R.string.notification_channel_practice_reminder_id
            )
        )
        val smartSessionIntent = Intent(Intent.ACTION_VIEW, SMART_SESSION_DEEP_LINK)

        val piLaunchTargetActivity: PendingIntent = PendingIntent.getActivity(
            appContext, 0, smartSessionIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val brainIcon =
            getBitmapFromVector(appContext, R.drawable.ic_brain_flash, 256, 256)


        // setText only sets the title and text, so the remaining builder fields are set after it
        // and are the same for every variant.
        setText(builder)
        builder.setColor(red600.toArgb()).setSmallIcon(R.drawable.ic_logo_single_large)
            .setLargeIcon(brainIcon).setAutoCancel(true)
            .setContentIntent(piLaunchTargetActivity)


        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Uses available streak freezes when the streak needs one; returns whether any were applied.
     */
    private suspend fun applyStreakFreeze(): Boolean {

        val streakFreezeStock = itemRepository.getItemCount(ItemType.STREAK_FREEZE)
        val needsStreakFreeze = streakRepository.needsStreakFreeze()


        // Nothing is spent unless the repository reports that a freeze is needed and at least one
        // freeze is in stock.
        if (needsStreakFreeze && streakFreezeStock > 0) {
            // The repository receives the stock size and returns a count, and any positive result
            // is treated as freezes having been used.
            val freezeUsedUntil = streakRepository.applyStreakFreezes(
                hasFreezes = streakFreezeStock
            )
            val streakFreezeWasApplied = if (freezeUsedUntil > 0) {
                // The count is capped at the stock and negated before the inventory update. For
                // example, a stock of 2 and a returned 3 give an update of -2, while a stock of 5
                // and a returned 1 give -1.
                val numFreezesUsedAllRight = freezeUsedUntil.coerceAtMost(streakFreezeStock) * -1
                itemRepository.updateItem(ItemType.STREAK_FREEZE, numFreezesUsedAllRight)
                analytics.logEvent(AnalyticsEvent.STREAK_FREEZE_NOTIFICATION)
                return true
            } else {
                false
            }

            return streakFreezeWasApplied
        } else {
            return false
        }
    }


    /**
     * Reads streak days from nine days ago through today and takes the last returned entry as the
     * most recent active day. With no entries it uses a default message. An entry for yesterday
     * means the streak is still alive, so its length picks the wording; any other date is treated
     * as a lapsed streak.
     */
    private suspend fun setText(builder: Notification.Builder) {
        val nineDaysAgo = LocalDate.now(clock).minusDays(9)
        val today = LocalDate.now(clock)
        val recentStreakDays = streakRepository.getStreaks(nineDaysAgo, today)
        val lastActiveDay = recentStreakDays.lastOrNull()
        if (lastActiveDay == null) {
            this.setDefaultText(builder)
        } else {


            if (lastActiveDay.day == LocalDate.now(clock).minusDays(1)) {
                //active streak
                setActiveStreakText(builder, lastActiveDay.currentStreakLength)
            } else {
                //churned
                setLostStreakText(builder, lastActiveDay)
            }
        }

    }

    /**
     * Maps how long ago the last activity was to a churn message: two days ago is churn day 1, and
     * so on up to eight days ago for churn day 7. For example, if today is the 10th and the last
     * active day is the 7th, that is today minus 3, so the day-2 text is used. Any other date,
     * including nine days ago, falls back to the default text.
     */
    private fun setLostStreakText(builder: Notification.Builder, lastActiveDay: StreakDay) {
        val today = LocalDate.now(clock)

        //set churned streak text

        if (lastActiveDay.day == today.minusDays(2)) {
            //1 day after churn
            builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_1_churned_title))
                .setContentText(appContext.getString(R.string.practice_reminder_day_1_churned_text))

        } else if (lastActiveDay.day == today.minusDays(3)) {
            //2 days after churn
            builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_2_churned_title))
                .setContentText(appContext.getString(R.string.practice_reminder_day_2_churned_text))
        } else if (lastActiveDay.day == today.minusDays(4)) {
            //3 days after churn
            builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_3_churned_title))
                .setContentText(appContext.getString(R.string.practice_reminder_day_3_churned_text))
        } else if (lastActiveDay.day == today.minusDays(5)) {
            //4 days after churn
            builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_4_churned_title))
                .setContentText(appContext.getString(R.string.practice_reminder_day_4_churned_text))
        } else if (lastActiveDay.day == today.minusDays(6)) {
            //5 days after churn
            builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_5_churned_title))
                .setContentText(appContext.getString(R.string.practice_reminder_day_5_churned_text))
        } else if (lastActiveDay.day == today.minusDays(7)) {
            //6 days after churn
            builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_6_churned_title))
                .setContentText(appContext.getString(R.string.practice_reminder_day_6_churned_text))
        } else if (lastActiveDay.day == today.minusDays(8)) {
            //7 days after churn
            builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_7_churned_title))
                .setContentText(appContext.getString(R.string.practice_reminder_day_7_churned_text))
        } else {
            setDefaultText(builder)
        }
    }

    /**
     * Streak lengths 1 through 7 each have their own message. Zero, negative values and lengths of
     * 8 or more all use the random default text.
     */
    private fun setActiveStreakText(builder: Notification.Builder, streakLength: Int) {
        when (streakLength) {
            1 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_1_active_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_day_1_active_text))
            }

            2 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_2_active_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_day_2_active_text))
            }

            3 -> {
                //day 3
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_3_active_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_day_3_active_text))
            }

            4 -> {
                //day 4
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_4_active_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_day_4_active_text))

            }

            5 -> {
                //day 5
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_5_active_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_day_5_active_text))
            }

            6 -> {
                //day 6
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_6_active_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_day_6_active_text))
            }

            7 -> {
                //day 7
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_7_active_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_day_7_active_text))
            }

            else -> {
                setDefaultText(builder)
            }
        }
    }

    private fun setDefaultText(builder: Notification.Builder) {
        //default text variant selection
        val index = ThreadLocalRandom.current().nextInt(0, 4)
        when (index) {
            0 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_0_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_default_0_text))

            }

            1 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_1_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_default_1_text))
            }

            2 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_2_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_default_2_text))
            }

            else -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_3_title))
                    .setContentText(appContext.getString(R.string.practice_reminder_default_3_text))
            }
        }
    }

    companion object {
        /**
         * Both notifications share this id, so a new post replaces the previous one.
         */
        const val NOTIFICATION_ID = 65456138
        /**
         * This is parsed once and reused by both notification intents.
         */
        val SMART_SESSION_DEEP_LINK: Uri = Uri.parse("https://app.learning.example/smart_session")
    }

}

/*
 * Decides, each time the worker runs, whether to post a practice-reminder notification and which
 * wording to use, and logs analytics events describing the outcome. doWork first reads account
 * state: opt-out, whether the user has a stamp, and days since joining. It then runs
 * checkForChurned, which may call the server for churned users or a reminder email. Next it tries
 * sendExperimentalPracticeReminder, where the first matching feature-flag branch wins. Only when
 * that posts nothing, and the user neither has a stamp nor opted out, is the plain reminder built
 * from recent activity. Every notify call here uses NOTIFICATION_ID, so a later post replaces an
 * earlier one, and all builders come from createNotificationBuilder.
 */
package xyz.calvevan.data.background

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ThreadLocalRandom
import jallalix.android.util.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.background.reminders.FancyNotifications
import xyz.calvevan.data.background.reminders.LearningTimeBasedReminders
import xyz.calvevan.data.background.reminders.StampBasedReminders
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.tools.DueReviewSortOrder
import xyz.calvevan.drawing.notifications.NotificationPrimitivesUtil
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.IntroPageDataContentDto
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.extensions.atLocalMidnight

/**
 * Hilt-created worker: appContext and workerParams are supplied by WorkManager when the worker is
 * created, and the remaining dependencies come from the injection graph. Every "today" in the
 * class is read from the injected clock, so tests can fix the date that all day-count branches
 * depend on.
 */
@HiltWorker
class PracticeReminderWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val apiClient: CalvevanApiClient,
    private val accountRepo: AccountRepo,
    private val contentDatabase: ContentDatabase,
    private val contentRepo: ContentRepo,
    private val localContentCache: LocalContentCache,
    private val localFileCache: LocalFileCache,
    private val analytics: Analytics,
    private val clock: Clock,
    private val workManager: WorkManager,
    private val experimentPreferenceProvider: ExperimentPreferenceProvider,
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs the whole decision in a fixed order: analytics for the run, then the churn and email
     * check, then the experimental reminder, then the plain fallback, and last an optional
     * follow-up enqueue. It has no retry or failure branch of its own and returns Result.success()
     * at the end.
     */
    override suspend fun doWork(): Result {
        // When this feature is on, each outcome below also logs a matching
        // RETENTION_EXPERIMENT_FEATURE_2 event, and the follow-up worker is enqueued at the end.
        val liveProd = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.USE_WORK_MANAGER_ALERTS)
        analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_RUN)
        if (liveProd) {
            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_2_RUN)
        }
        // Missing input data yields false, so only callers that set this key explicitly bypass the
        // stamp rule.
        val ignoreStampCheck = workerParams.inputData.getBoolean(PARAM_IGNORE_STAMP_CHECK, false)
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Counts as opted out only when an account exists and its practiceReminderNotification
        // flag is false. A missing account gives false, so the user is treated as not opted out.
        val optedOut = accountRepo.getAccount()?.practiceReminderNotification?.not() ?: false
        val hasStamp = accountRepo.hasStamp()
        // Whole calendar days from the join date, taken in the device's default zone, to today
        // from the clock. For example, joined on the 3rd and today is the 5th gives 2. With no
        // account or no join time the value falls back to 0, which counts as the first day in
        // every "< N days" branch.
        val daysSinceJoin = accountRepo.getAccount()?.let { account ->
            val joined = account.joined?.atZone(ZoneId.systemDefault())?.toLocalDate()
            if (joined != null) {
                ChronoUnit.DAYS.between(joined, LocalDate.now(clock))
            } else null
        } ?: 0L
        // Runs before the opt-out and stamp decisions, so the churn notice and email experiment
        // are evaluated even for users who never see a notification.
        checkForChurned(daysSinceJoin = daysSinceJoin, hasStamp = hasStamp)
        // The && short-circuits: an opted-out user skips every experimental branch, including the
        // ones that would post regardless of stamps.
        val sendExperimentalReminder = !optedOut && sendExperimentalPracticeReminder(
            daysSinceJoin,
            notificationManager,
            hasStamp = hasStamp,
            ignoreStampCheck = ignoreStampCheck,
        )
        // A true result means an experimental notification was attempted. Whether the system
        // actually shows it is checked only afterwards, to pick the logged event.
        if (sendExperimentalReminder) {
            if (notificationManager.areNotificationsEnabled()) {
                analytics.logEvent(AnalyticsEvent.RETENTION_PRACTICE_REMINDER_SHOWN)
            } else {
                analytics.logEvent(AnalyticsEvent.RETENTION_PRACTICE_REMINDER_SYSTEM_DISABLED)
            }
        } else {
            // Stamp is checked before opt-out, so a user who both has a stamp and opted out is
            // logged as SKIPPED, not OPT_OUT.
            if (hasStamp && !ignoreStampCheck) {
                analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_SKIPPED)
                if (liveProd) {
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_2_SKIPPED)
                }
            } else if (optedOut) {
                analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_OPT_OUT)
                if (liveProd) {
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_2_DISABLED)
                }
            } else {
                // Reached when the experiment posted nothing and the user has no stamp (or the
                // stamp check is ignored) and has not opted out.
                sendPracticeReminderNotification(notificationManager, daysSinceJoin)
                if (notificationManager.areNotificationsEnabled()) {
                    analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_SHOWN)
                    if (liveProd) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_2_SHOW)
                    }
                } else {
                    analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_SYSTEM_DISABLED)
                    if (liveProd) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_2_DISABLED)
                    }
                }
            }
        }
        // Enqueued on every run with the feature on, whatever branch was taken above.
        if (liveProd) {
            workManager.enqueue(OneTimeWorkRequest.Builder(EnsurePracticeReminderWorker::class.java).build())
        }
        return Result.success()
    }

    /**
     * Builds the plain (non-experiment) notification, fills its title and text from the recent
     * activity history, and posts it under the shared NOTIFICATION_ID.
     */
    @SuppressLint("InlinedApi")
    private suspend fun sendPracticeReminderNotification(
        notificationManager: NotificationManager,
        daysSinceJoin: Long,
    ) {
        val notificationBuilder = createNotificationBuilder(false)
        addNotificationText(
            builder = notificationBuilder,
            daysSinceJoin = daysSinceJoin,
        )
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Posts at most one message based on the stored collected-day count, and only when the last
     * collection date exists and falls strictly before today. Counts 0 to 5 pick the day 2 to day
     * 7 strings and a large icon; for example, count 2 with the last collection yesterday uses the
     * day-4 strings and the wood drawable. It returns true only when it posted. It returns false
     * for any other count, a null date, or a date of today or later, and the caller then falls
     * through to the plain reminder path.
     */
    private suspend fun sendExp29Reminders(notificationManager: NotificationManager): Boolean {
        val days = experimentPreferenceProvider.exp29CollectedDays.value
        val lastCollected = experimentPreferenceProvider.exp29LastCollect.value
        // The == true comparison turns a null last-collection date into "not before today", so the
        // method returns false.
        if (lastCollected?.isBefore(LocalDate.now(clock)) == true) {
            when (days) {
                0 -> {
                    val notificationBuilder = createNotificationBuilder(true)
                    notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_29_day2_title_1))
                    notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_29_day2_description))
                    // When the drawable cannot be loaded, the notification is still posted, just
                    // without a large icon.
                    val largeIcon = NotificationPrimitivesUtil.loadDrawable(appContext, xyz.calvevan.data.R.drawable.exp_29_notification_wood)
                    if (largeIcon != null) {
                        notificationBuilder.setLargeIcon(largeIcon.asAndroidBitmap())
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                }

                1 -> {
                    val notificationBuilder = createNotificationBuilder(true)
                    notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_29_day3_title_1))
                    notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_29_day3_description))
                    val largeIcon = NotificationPrimitivesUtil.loadDrawable(appContext, xyz.calvevan.data.R.drawable.exp_29_notification_silver)
                    if (largeIcon != null) {
                        notificationBuilder.setLargeIcon(largeIcon.asAndroidBitmap())
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                }

                2 -> {
                    val notificationBuilder = createNotificationBuilder(true)
                    notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_29_day4_title_1))
                    notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_29_day4_description))
                    val largeIcon = NotificationPrimitivesUtil.loadDrawable(appContext, xyz.calvevan.data.R.drawable.exp_29_notification_wood)
                    if (largeIcon != null) {
                        notificationBuilder.setLargeIcon(largeIcon.asAndroidBitmap())
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                }

                3 -> {
                    val notificationBuilder = createNotificationBuilder(true)
                    notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_29_day5_title_1))
                    notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_29_day5_description))
                    val largeIcon = NotificationPrimitivesUtil.loadDrawable(appContext, xyz.calvevan.data.R.drawable.exp_29_notification_wood)
                    if (largeIcon != null) {
                        notificationBuilder.setLargeIcon(largeIcon.asAndroidBitmap())
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                }

                4 -> {
                    val notificationBuilder = createNotificationBuilder(true)
                    notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_29_day6_title_1))
                    notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_29_day6_description))
                    val largeIcon = NotificationPrimitivesUtil.loadDrawable(appContext, xyz.calvevan.data.R.drawable.exp_29_notification_wood)
                    if (largeIcon != null) {
                        notificationBuilder.setLargeIcon(largeIcon.asAndroidBitmap())
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                }

                5 -> {
                    val notificationBuilder = createNotificationBuilder(true)
                    notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_29_day7_title_1))
                    notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_29_day7_description))
                    // Count 5 is the only case that uses the gold drawable; count 1 uses silver
                    // and the rest use wood.
                    val largeIcon = NotificationPrimitivesUtil.loadDrawable(appContext, xyz.calvevan.data.R.drawable.exp_29_notification_gold)
                    if (largeIcon != null) {
                        notificationBuilder.setLargeIcon(largeIcon.asAndroidBitmap())
                    }
                    notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                }

                else -> return false
            }
            // Reached only after one of the branches for counts 0 to 5 has posted.
            return true
        } else {
            return false
        }
    }

    /**
     * Picks one weekly-summary style notification by the current weekday from the clock. The
     * helper objects post it themselves, and this method reports nothing back, so the caller
     * treats the branch as posted.
     */
    private suspend fun sendFitnessStyleReminders(notificationManager: NotificationManager) {
        when (LocalDate.now(clock).dayOfWeek) {
            DayOfWeek.MONDAY ->
                StampBasedReminders.sendSevenDayStampTally(
                    notificationManager = notificationManager,
                    appContext = appContext,
                    clock = clock,
                    accountRepo = accountRepo,
                )

            DayOfWeek.TUESDAY ->
                LearningTimeBasedReminders.sendWeekLearningGoal(
                    notificationManager = notificationManager,
                    appContext = appContext,
                    clock = clock,
                    accountRepo = accountRepo,
                )

            DayOfWeek.WEDNESDAY -> {
                // The learning-time calendar is sent only on API 31 (S) and above. Older devices
                // get a stamp-based notification instead: the calendar on Wednesday and the tally
                // on Saturday.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    LearningTimeBasedReminders.sendSevenDayLearningTimeCalendar(
                        notificationManager = notificationManager,
                        appContext = appContext,
                        clock = clock,
                        accountRepo = accountRepo,
                    )
                } else {
                    StampBasedReminders.sendSevenDayStampCalendar(
                        notificationManager = notificationManager,
                        appContext = appContext,
                        clock = clock,
                        accountRepo = accountRepo,
                    )
                }
            }

            DayOfWeek.THURSDAY ->
                StampBasedReminders.sendSevenDayStampCalendar(
                    notificationManager = notificationManager,
                    appContext = appContext,
                    clock = clock,
                    accountRepo = accountRepo,
                )

            DayOfWeek.FRIDAY ->
                LearningTimeBasedReminders.sendWeekLearningGoal(
                    notificationManager = notificationManager,
                    appContext = appContext,
                    clock = clock,
                    accountRepo = accountRepo,
                )

            DayOfWeek.SATURDAY -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    LearningTimeBasedReminders.sendSevenDayLearningTimeCalendar(
                        notificationManager = notificationManager,
                        appContext = appContext,
                        clock = clock,
                        accountRepo = accountRepo,
                    )
                } else {
                    StampBasedReminders.sendSevenDayStampTally(
                        notificationManager = notificationManager,
                        appContext = appContext,
                        clock = clock,
                        accountRepo = accountRepo,
                    )
                }
            }

            DayOfWeek.SUNDAY ->
                StampBasedReminders.sendSevenDayStampCalendar(
                    notificationManager = notificationManager,
                    appContext = appContext,
                    clock = clock,
                    accountRepo = accountRepo,
                )
        }
    }

    /**
     * Looks at activity from nine days ago through today and takes the last entry of the returned
     * list as the last active day. No activity gives default text, and activity yesterday gives
     * streak text. Any other date goes to the churned text, which maps gaps of 2 to 8 days; a last
     * active day of today or 9 days ago matches no gap there and ends in the default text.
     */
    private suspend fun addNotificationText(builder: Notification.Builder, daysSinceJoin: Long) {
        val activityDays = accountRepo.getActivities(LocalDate.now(clock).minusDays(9), LocalDate.now(clock))
        val lastActiveDay = activityDays.lastOrNull()
        if (lastActiveDay == null) {
            setDefaultText(
                builder = builder,
            )
        } else if (lastActiveDay.localDate == LocalDate.now(clock).minusDays(1)) {
            setUserActiveText(
                builder = builder,
            )
        } else {
            setUserChurnedText(
                builder = builder,
                lastActiveDay = lastActiveDay,
            )
        }
    }

    /**
     * Maps the gap between today and the last active day to a message set: 2 days ago uses day_1
     * and 8 days ago uses day_7. For example, last active 4 days ago selects the day_3 churned
     * strings. Any other gap falls back to the random default text.
     */
    private fun setUserChurnedText(
        builder: Notification.Builder,
        lastActiveDay: ActivityDayEntity,
    ) {
        val today = LocalDate.now(clock)
        when (lastActiveDay.localDate) {
            today.minusDays(2) -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_1_churned_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_1_churned_text))
            }
            today.minusDays(3) -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_2_churned_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_2_churned_text))
            }
            today.minusDays(4) -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_3_churned_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_3_churned_text))
            }
            today.minusDays(5) -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_4_churned_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_4_churned_text))
            }
            today.minusDays(6) -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_5_churned_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_5_churned_text))
            }
            today.minusDays(7) -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_6_churned_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_6_churned_text))
            }
            today.minusDays(8) -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_7_churned_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_7_churned_text))
            }
            else -> {
                setDefaultText(builder = builder)
            }
        }
    }

    /**
     * Chooses text by current streak length, with a null streak treated as 1. Lengths 1 to 7
     * select their matching strings, while 0, negative or longer streaks get the random default
     * text.
     */
    private suspend fun setUserActiveText(
        builder: Notification.Builder,
    ) {
        when (accountRepo.getCurrentStreakLength() ?: 1) {
            1 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_1_active_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_1_active_text))
            }
            2 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_2_active_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_2_active_text))
            }
            3 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_3_active_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_3_active_text))
            }
            4 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_4_active_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_4_active_text))
            }
            5 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_5_active_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_5_active_text))
            }
            6 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_6_active_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_6_active_text))
            }
            7 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_7_active_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_7_active_text))
            }
            else -> {
                setDefaultText(builder = builder)
            }
        }
    }

    /**
     * nextInt(0, 4) returns 0, 1, 2 or 3 with equal chance, and the else branch covers 3. Title
     * and text are always set as a pair from the same index.
     */
    private fun setDefaultText(
        builder: Notification.Builder,
    ) {
        when (ThreadLocalRandom.current().nextInt(0, 4)) {
            0 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_0_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_default_0_text))
            }
            1 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_1_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_default_1_text))
            }
            2 -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_2_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_default_2_text))
            }
            else -> {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_default_3_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_default_3_text))
            }
        }
    }

    /**
     * Runs the database reads on the IO dispatcher. It prefers a random pathway with an enrolled
     * major version; without one it uses any random pathway with the not-enrolled wording; and
     * with no pathway records at all it uses the default text.
     */
    private suspend fun setContentBasedText(
        builder: Notification.Builder,
        daysSinceJoin: Long,
    ) {
        withContext(Dispatchers.IO) {
            val allPaths = contentDatabase.pathwayRecordDao().getAll()
            val randomEnrolledRecord = allPaths.filter { it.enrolledMajorVersion != null }.randomOrNull()
            val randomRecord = allPaths.randomOrNull()
            if (randomEnrolledRecord != null) {
                setContentBasedTextWithPath(builder, daysSinceJoin, randomEnrolledRecord)
            } else if (randomRecord != null) {
                setContentBasedTextWithoutPath(builder, daysSinceJoin, randomRecord)
            } else {
                setDefaultText(builder)
            }
        }
    }

    /**
     * Needs the pathway's data DTO for the record's exact id and version from the local content
     * cache. When present, its title fills the not-enrolled text; when absent, the default text is
     * used.
     */
    private suspend fun setContentBasedTextWithoutPath(
        builder: Notification.Builder,
        daysSinceJoin: Long,
        randomRecord: PathwayRecordEntity,
    ) {
        withContext(Dispatchers.IO) {
            val pathDto = localContentCache.getDataDto(
                id = randomRecord.contentItemId,
                version = randomRecord.contentItemVersion,
                type = ContentItemType.PATHWAY,
            ) as PathwayDataContentDto?
            if (pathDto != null) {
                builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_1_content_not_enrolled_title))
                builder.setContentText(appContext.getString(R.string.practice_reminder_day_1_content_not_enrolled_text, pathDto.title))
            } else {
                setDefaultText(builder)
            }
        }
    }

    /**
     * Gathers every candidate input up front, then lets the first matching day-specific case set
     * the text. The inputs are the pathway entity and DTO, the due-review count, one random due
     * review, the first unfinished orb of the first unfinished tile, and a stamp count. Days 1 to
     * 6 each need their own piece of data. Any other day, or missing data, falls through to the
     * zero-progress "continue" text and then to the not-enrolled text.
     */
    private suspend fun setContentBasedTextWithPath(
        builder: Notification.Builder,
        daysSinceJoin: Long,
        randomEnrolledRecord: PathwayRecordEntity,
    ) {
        withContext(Dispatchers.IO) {
            val pathEntity = contentRepo.getPathEntity(pathId = randomEnrolledRecord.contentItemId)
            val pathDto = localContentCache.getDataDto(
                id = randomEnrolledRecord.contentItemId,
                version = randomEnrolledRecord.contentItemVersion,
                type = ContentItemType.PATHWAY,
            ) as PathwayDataContentDto?
            val dueReviewCount = contentRepo.getDueReviewCount(clock.instant().atLocalMidnight())
            val reviewRecord = contentRepo.getAllDueReviews(
                on = clock.instant().atLocalMidnight(),
                limit = 1,
                sortOrder = DueReviewSortOrder.RANDOM,
            ).firstOrNull()
            val reviewDto = reviewRecord?.let {
                localContentCache.getDataDto(reviewRecord.contentItemId, reviewRecord.contentItemVersion, ContentItemType.REVIEW) as MultiReviewDataContentItem?
            }
            // The orb lookup depends on the tile: with no unfinished tile, orbEntity and orbDto
            // stay null and the day-4 case cannot match.
            val tileEntity = contentDatabase.tileDao().getFirstUnfinishedTile(randomEnrolledRecord.contentItemId)
            val orbEntity = tileEntity?.let { contentDatabase.orbDao().getFirstUnfinishedOrbForTile(tileEntity.contentItemId) }
            val orbDto = orbEntity?.let {
                localContentCache.getDataDto(it.contentItemId, it.contentItemVersion, ContentItemType.ORB) as OrbDataContentDto?
            }
            // The fixed early start date means the stamp count is not limited to a recent window.
            val stampCount = accountRepo.getStampCount(from = LocalDate.of(1980, 1, 1))
            when {
                daysSinceJoin == 1L && pathDto != null -> {
                    builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_1_content_enrolled_title, pathDto.emoji, pathDto.title))
                    builder.setContentText(appContext.getString(R.string.practice_reminder_day_1_content_enrolled_text))
                }
                daysSinceJoin == 2L && reviewDto != null -> {
                    builder.setContentTitle(getQuestionText(reviewDto))
                    builder.setContentText(appContext.getString(R.string.practice_reminder_day_2_content_due_review_text))
                }
                daysSinceJoin == 3L && dueReviewCount != 0 -> {
                    builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_3_content_title, dueReviewCount))
                    builder.setContentText(appContext.getString(R.string.practice_reminder_day_3_content_text))
                }
                daysSinceJoin == 4L && orbDto != null && pathDto != null -> {
                    builder.setContentTitle(orbDto.title)
                    builder.setContentText(appContext.getString(R.string.practice_reminder_day_4_content_text, pathDto.title))
                }
                // Order matters here: day 5 with at least one stamp uses the count-bearing
                // strings, and only day 5 with zero stamps reaches the next branch.
                daysSinceJoin == 5L && stampCount > 0 -> {
                    builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_5_content_title))
                    builder.setContentText(appContext.getString(R.string.practice_reminder_day_5_content_text, stampCount))
                }
                daysSinceJoin == 5L -> {
                    builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_5_content_title_1))
                    builder.setContentText(appContext.getString(R.string.practice_reminder_day_5_content_text_1))
                }
                daysSinceJoin == 6L && dueReviewCount != 0 -> {
                    // Day 6 reuses the day-3 title with the same count argument.
                    builder.setContentTitle(appContext.getString(R.string.practice_reminder_day_3_content_title, dueReviewCount))
                    builder.setContentText(appContext.getString(R.string.practice_reminder_day_3_content_text))
                }
                (pathEntity?.progressExcludingSuspended ?: 0f) == 0f && pathDto != null -> {
                    builder.setContentTitle(appContext.getString(R.string.practice_reminder_content_continue_title, pathDto.emoji, pathDto.title))
                    builder.setContentText(appContext.getString(R.string.practice_reminder_content_continue_text))
                }
                else -> {
                    // The enrolled record is reused here, so users with a cached pathway DTO get
                    // the not-enrolled wording, and everyone else gets the default text.
                    setContentBasedTextWithoutPath(
                        builder = builder,
                        daysSinceJoin = daysSinceJoin,
                        randomRecord = randomEnrolledRecord,
                    )
                }
            }
        }
    }

    /**
     * Scans the question lists in the fixed order shown and returns a random entry from the first
     * one that is neither null nor empty. For example, if the active-recall list is empty and the
     * reversed list has three entries, one of those three is returned. When every list is null or
     * empty, the fixed English sentence is returned.
     */
    private fun getQuestionText(dto: MultiReviewDataContentItem): String {
        val questions = listOf(
            dto.activeRecallQuestion,
            dto.activeRecallReversedQuestion,
            dto.binaryQuestion,
            dto.multiChoiceQuestion,
            dto.clozeQuestion,
            dto.imageRecallQuestion,
            dto.matchPairsQuestion,
            dto.matchPairsRecallQuestion,
            dto.orderQuestion,
            dto.geoCountryQuestion,
            dto.geoMarkerQuestion,
        )
        return questions.firstNotNullOfOrNull { if (it.isNullOrEmpty()) null else it.random() }
            ?: "Order these events from earliest to latest."
    }

    /**
     * Reads six feature flags, then takes only the first matching branch of the when. Returns true
     * when a notification was posted, or was handed to a helper that returns no status. Returns
     * false when nothing was posted, which sends doWork to its stamp, opt-out or plain-reminder
     * handling.
     */
    private suspend fun sendExperimentalPracticeReminder(
        daysSinceJoin: Long,
        notificationManager: NotificationManager,
        hasStamp: Boolean,
        ignoreStampCheck: Boolean,
    ): Boolean {
        val config1 = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.ORB_QUESTION_REMINDER)
        val config2 = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.NEXT_ORB_SUMMARY_REMINDER)
        val config3 = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.FITNESS_STYLE_REMINDERS)
        val config4 = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.PRACTICE_REMINDER_CONTENT_BASED)
        val config5 = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.ONBOARDING_NOTIFICATION_TIME_GOAL)
        val contentGatingReminders = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.CONTENT_GATING_KOINS)

        // Built on every call, even when the chosen branch never uses it.
        val notifications = FancyNotifications(
            notificationManager = notificationManager,
            appContext = appContext,
            clock = clock,
            accountRepo = accountRepo,
            contentRepo = contentRepo,
            contentDatabase = contentDatabase,
            localContentCache = localContentCache,
            localFileCache = localFileCache,
        )
        return when {
            // This branch comes before the stamp check, so users within their first 30 days with
            // this flag get the progress report even when they already have a stamp. It reports
            // true without any status from the helper.
            daysSinceJoin < 30 && config5 -> {
                // check if we need to do the initial onboarding notification for time goal
                notifications.sendProgressReport()
                true
            }
            // Blocks every later experiment for users with a stamp, unless the caller asked to
            // ignore the stamp check.
            hasStamp && !ignoreStampCheck -> {
                false
            }
            // Unlike the other experiment branches, this one has no days-since-join limit, and its
            // result passes straight back to doWork.
            contentGatingReminders -> {
                sendExp29Reminders(notificationManager)
            }
            daysSinceJoin < 30 && config3 -> {
                sendFitnessStyleReminders(notificationManager)
                true
            }
            // Uses the content-based wording only for days 0 to 6 since joining, posting through
            // an experiment-tagged builder.
            daysSinceJoin < 7 && config4 -> {
                // only used during the user's first week
                val builder = createNotificationBuilder(experiment = true)
                setContentBasedText(builder, daysSinceJoin)
                notificationManager.notify(NOTIFICATION_ID, builder.build())
                true
            }
            daysSinceJoin < 30 && config1 -> {
                // Each missing step returns false from the whole method, not just from this
                // branch, so doWork can still fall back to the plain reminder.
                val lastOrb = contentRepo.getLastCompletedOrb() ?: return false
                val completedDate = lastOrb.completed ?: return false
                val path = contentRepo.getPathForOrb(lastOrb.contentItemId)
                val pathPublic = path?.let {
                    localContentCache.getDataDto(
                        id = path.contentItemId,
                        version = path.contentItemVersion,
                        type = path.type,
                    ) as PathwayDataContentDto?
                }
                // Whole days from the orb's completion date, in the system zone, to today. A
                // completion yesterday gives 1.
                val daysSinceOrb = ChronoUnit.DAYS.between(
                    completedDate.atZone(ZoneId.systemDefault()).toLocalDate(),
                    LocalDate.now(clock),
                )
                when {
                    // Within days 0 to 2 it quizzes the user on a random unsuspended review of
                    // that orb whose last review type is active recall, binary choice or multiple
                    // choice. If no such review or no cached DTO exists, it returns false. Day 2
                    // gets its own title.
                    daysSinceOrb in 0..2 -> {
                        val reviews = contentRepo.getAllReviewsForOrb(lastOrb.contentItemId)
                        val review = reviews.filter { !it.suspended && practiceReminderType(it.lastReviewType) }.randomOrNull()
                        val multiReview = review?.let {
                            localContentCache.getDataDto(it.contentItemId, it.contentItemVersion, it.type) as MultiReviewDataContentItem?
                        } ?: return false
                        val notificationBuilder = createNotificationBuilder(experiment = true)
                        if (daysSinceOrb == 2L) {
                            notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_8_title_2))
                        } else {
                            notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_8_title_1))
                        }
                        notificationBuilder.setContentText(getQuestionText(multiReview))
                        // The path artwork is optional: when pathPublic is null or the image file
                        // is not cached, the notification posts without a large icon.
                        val largeIcon = getPathOrigamiBitmap(pathDto = pathPublic)
                        if (largeIcon != null) {
                            notificationBuilder.setLargeIcon(largeIcon)
                        }
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                        true
                    }
                    // Day 3 needs the pathway DTO for its title argument. Without it, or after day
                    // 3, the branch ends in false.
                    daysSinceOrb == 3L && pathPublic != null -> {
                        val notificationBuilder = createNotificationBuilder(experiment = true)
                        notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_8_title_3, pathPublic.title))
                        notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_8_text_3))
                        val largeIcon = getPathOrigamiBitmap(pathDto = pathPublic)
                        if (largeIcon != null) {
                            notificationBuilder.setLargeIcon(largeIcon)
                        }
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                        true
                    }
                    else -> {
                        // Also reached when the completion date lies after today, because a
                        // negative day count is outside 0 to 2.
                        false
                    }
                }
            }
            // Requires the orb's path, the path's next orb, that orb's intro page, and the intro
            // DTO already in the cache; any missing link returns false. The pathway DTO may still
            // be null, which only drops the large icon or rules out the day-3 case.
            daysSinceJoin < 30 && config2 -> {
                val lastOrb = contentRepo.getLastCompletedOrb() ?: return false
                val completedDate = lastOrb.completed ?: return false
                val path = contentRepo.getPathForOrb(lastOrb.contentItemId) ?: return false
                val pathPublic = localContentCache.getDataDto(
                    id = path.contentItemId,
                    version = path.contentItemVersion,
                    type = path.type,
                ) as PathwayDataContentDto?
                val daysSinceOrb = ChronoUnit.DAYS.between(
                    completedDate.atZone(ZoneId.systemDefault()).toLocalDate(),
                    LocalDate.now(clock),
                )
                val nextOrb = contentRepo.getNextOrbForPath(path.contentItemId) ?: return false
                val nextIntro = contentRepo.getIntroPageForOrb(nextOrb.contentItemId) ?: return false
                // Only a cached intro DTO is accepted here; no version is passed, unlike the other
                // cache lookups.
                val publicIntro = localContentCache.getDataDtoIfCached(nextIntro.contentItemId, ContentItemType.INTRO_PAGE) as IntroPageDataContentDto? ?: return false
                when {
                    // Any value below 3 matches, including a negative count when the completion
                    // date is after today.
                    daysSinceOrb < 3 -> {
                        val notificationBuilder = createNotificationBuilder(experiment = true)
                        if (daysSinceOrb == 2L) {
                            notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_9_title_2))
                        } else {
                            notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_9_title_1))
                        }
                        val text = publicIntro.intro.randomOrNull()
                        // An intro page with no lines posts an empty body rather than skipping the
                        // notification.
                        notificationBuilder.setContentText(text ?: "")
                        val largeIcon = getPathOrigamiBitmap(pathDto = pathPublic)
                        if (largeIcon != null) {
                            notificationBuilder.setLargeIcon(largeIcon)
                        }
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                        true
                    }
                    daysSinceOrb == 3L && pathPublic != null -> {
                        val notificationBuilder = createNotificationBuilder(experiment = true)
                        notificationBuilder.setContentTitle(appContext.getString(R.string.practice_reminder_exp_9_title_3))
                        notificationBuilder.setContentText(appContext.getString(R.string.practice_reminder_exp_9_text_3, pathPublic.title))
                        val largeIcon = getPathOrigamiBitmap(pathDto = pathPublic)
                        if (largeIcon != null) {
                            notificationBuilder.setLargeIcon(largeIcon)
                        }
                        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Every notification from this worker starts here, with the practice-reminder channel id taken
     * from a string resource. The experiment flag only switches the deep-link URI, so experimental
     * and plain reminders open different targets. Tapping the notification fires an immutable
     * activity PendingIntent and, because of auto-cancel, dismisses it.
     */
    @SuppressLint("InlinedApi")
    private fun createNotificationBuilder(experiment: Boolean): Notification.Builder {
        val channel = appContext.getString(R.string.notification_channel_practice_reminder_id)
        val builder = Notification.Builder(appContext, channel)

        val deepLinkUri = if (experiment) {
            SMART_SESSION_DEEP_LINK_EXPERIMENT
        } else {
            SMART_SESSION_DEEP_LINK
        }

        val deepLinkIntent = Intent(
            Intent.ACTION_VIEW,
            deepLinkUri,
        ).let { intent ->
            PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        // Fixed accent color and small icon shared by every reminder; title, text and large icon
        // are left for the caller to set.
        builder.setColor(Color.parseColor("#FFF25630"))
            .setSmallIcon(R.drawable.ic_notification_48)
            .setAutoCancel(true)
            .setContentIntent(deepLinkIntent)

        return builder
    }

    /**
     * Returns null when no pathway DTO is given or when no medium-size file for its square feature
     * image is in the local file cache. Otherwise the file is handed to loadOrigamiBitmap on the
     * IO dispatcher.
     */
    private suspend fun getPathOrigamiBitmap(pathDto: PathwayDataContentDto?): Bitmap? {
        if (pathDto == null) return null
        val file =         localFileCache.get(
            ImageFileCacheKey(
                mediaId = pathDto.featureImageSquare,
                sizeDto = MediaSizeDto.MEDIUM,
            ),
        ) ?: return null
        return withContext(Dispatchers.IO) {
            loadOrigamiBitmap(this@PracticeReminderWorker, file)
        }
    }

    /**
     * Does two independent checks on the IO dispatcher. On exactly day 5, a user with an email and
     * at most one recorded activity day is reported to the server as churned, whatever their stamp
     * status. Then, for users without a stamp and with the email feature flag on, it assembles up
     * to three due-review questions with their pathway emoji and title and sends the day-1 or
     * day-2 email through the API client.
     */
    private suspend fun checkForChurned(daysSinceJoin: Long, hasStamp: Boolean) {
        withContext(Dispatchers.IO) {
            val account = accountRepo.getAccount()
            if (daysSinceJoin == 5L && account?.email != null) {
                // Counts activity days from epoch day 1 to today. A size of 0 or 1 means the user
                // was active on at most one day since joining.
                val activityDays = accountRepo.getActivities(LocalDate.ofEpochDay(1), LocalDate.now(clock))
                if (activityDays.size <= 1) {
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_5_SENT)
                    apiClient.account().notifyUserChurned()
                }
            }
            if (hasStamp) return@withContext
            if (!accountRepo.hasExperimentalFeature(RetentionExperimentFeature.PRACTICE_REMINDER_EMAIL)) return@withContext

            // Asks for up to four random due reviews as of local midnight today; only the first
            // three are ever placed in the email.
            val reviews = contentRepo.getAllDueReviews(
                on = clock.instant().atLocalMidnight(),
                limit = 4,
                sortOrder = DueReviewSortOrder.RANDOM,
            )

            // Logs at most one reason: a missing email is reported in preference to too few
            // reviews, even when both apply.
            if (account?.email == null) {
                analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_21_NO_EMAIL)
            } else if (reviews.size < 3) {
                analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_21_NO_REVIEWS)
            }

            // With at least three reviews, the reviews[0] to reviews[2] lookups below stay in
            // range.
            if (reviews.size < 3) return@withContext
            // Past this check the account is known to be non-null with an email, so
            // account.activeHandle can be read directly.
            if (account?.email == null) return@withContext

            // Sent as shieldCount in the email.
            val multiReviewCount = contentDatabase.multiReviewDao().getDoneAndNotDirectlySuspendedCount()
            val orbCount = contentDatabase.orbDao().getAllCompleted().size

            // Review id to pathway DTO. Reviews whose first path is unknown or not cached are left
            // out, and their emoji and path name become empty strings.
            val reviewPaths = mutableMapOf<UUID, PathwayDataContentDto>()
            reviews.forEach { review ->
                val reviewPath = contentDatabase.multiReviewDao().getFirstPath(review.contentItemId)
                if (reviewPath != null) {
                    val pathDto = localContentCache.getDataDto(
                        id = reviewPath.contentItemId,
                        version = reviewPath.contentItemVersion,
                        type = reviewPath.type,
                    ) as PathwayDataContentDto?
                    if (pathDto != null) {
                        reviewPaths[review.contentItemId] = pathDto
                    }
                }
            }

            // Review id to one question from that review. A review without a cached DTO is left
            // out and sends an empty question string.
            val reviewQuestions = mutableMapOf<UUID, String>()
            reviews.forEach { review ->
                val reviewDto = localContentCache.getDataDto(
                    id = review.contentItemId,
                    version = review.contentItemVersion,
                    type = review.type,
                ) as MultiReviewDataContentItem?
                if (reviewDto != null) {
                    reviewQuestions[review.contentItemId] = getQuestionText(reviewDto)
                }
            }
            // Only days 1 and 2 send the email, passing the day number as an Int. Every other day
            // ends here, after the data above has been gathered.
            when (daysSinceJoin) {
                1L, 2L -> {
                    apiClient.experiment().sendExp21Email(
                        dayN = daysSinceJoin.toInt(),
                        brainName = account.activeHandle,
                        questionOne = reviewQuestions[reviews[0].contentItemId] ?: "",
                        emojiOne = reviewPaths[reviews[0].contentItemId]?.emoji ?: "",
                        pathnameOne = reviewPaths[reviews[0].contentItemId]?.title ?: "",
                        questionTwo = reviewQuestions[reviews[1].contentItemId] ?: "",
                        emojiTwo = reviewPaths[reviews[1].contentItemId]?.emoji ?: "",
                        pathnameTwo = reviewPaths[reviews[1].contentItemId]?.title ?: "",
                        questionThree = reviewQuestions[reviews[2].contentItemId] ?: "",
                        emojiThree = reviewPaths[reviews[2].contentItemId]?.emoji ?: "",
                        pathnameThree = reviewPaths[reviews[2].contentItemId]?.title ?: "",
                        orbCount = orbCount,
                        shieldCount = multiReviewCount,
                    )
                    if (daysSinceJoin == 1L) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_21_SEND_DAY_1)
                    } else {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_21_SEND_DAY_2)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * True only for active recall, binary choice and multiple choice, the review types whose
     * questions are used in the orb-question reminder.
     */
    private fun practiceReminderType(reviewType: ReviewType) = when (reviewType) {
        ReviewType.ACTIVE_RECALL,
        ReviewType.BINARY_CHOICE,
        ReviewType.MULTIPLE_CHOICE,
        -> true
        else -> false
    }

    companion object {
        /**
         * Every notify call in this class uses this id, so a newly posted reminder replaces the
         * previous one instead of stacking.
         */
        const val NOTIFICATION_ID = 65456138
        /**
         * Input-data key for the boolean read in doWork; when it is absent the stamp check
         * applies.
         */
        const val PARAM_IGNORE_STAMP_CHECK = "isc"
        val SMART_SESSION_DEEP_LINK: Uri = Uri.parse("https://app.learning.example/continue")
        val SMART_SESSION_DEEP_LINK_EXPERIMENT: Uri = Uri.parse("https://app.learning.example/continueexp")
        const val UNIQUE_WORK_NAME = "CALVEVAN-PRACTICER-REMINDER"
    }
}

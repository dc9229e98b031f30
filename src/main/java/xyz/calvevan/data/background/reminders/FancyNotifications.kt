/*
 * Builds and posts custom-layout notifications, each showing a bitmap drawn from the user's
 * learning data. Each public suspend method gathers its data: activities from accountRepo,
 * pathways from contentRepo and the local caches, and review records from contentDatabase. It
 * passes that data to a drawing helper to get a Bitmap, then hands titles and images to one of the
 * two private senders. The senders fill small and large RemoteViews layouts and post them on the
 * practice reminder channel. Every post uses PracticeReminderWorker.NOTIFICATION_ID, so a new call
 * replaces whatever this class showed before. Callers must be in a coroutine, since the reads are
 * suspend calls or run inside withContext(Dispatchers.IO).
 */
package xyz.calvevan.data.background.reminders

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.R
import xyz.calvevan.data.background.PracticeReminderWorker
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.drawing.notifications.NotificationPrimitivesChallenge
import xyz.calvevan.drawing.notifications.NotificationPrimitivesGoal
import xyz.calvevan.drawing.notifications.NotificationPrimitivesPath
import xyz.calvevan.drawing.notifications.NotificationPrimitivesStamp
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.util.extensions.atStartOfWeek

class FancyNotifications(
    private val notificationManager: NotificationManager,
    private val appContext: Context,
    val clock: Clock,
    val accountRepo: AccountRepo,
    private val contentRepo: ContentRepo,
    val contentDatabase: ContentDatabase,
    private val localContentCache: LocalContentCache,
    private val localFileCache: LocalFileCache,
) {

    /**
     * Sends two images: a stamp calendar of the days this week, starting Monday, that have any
     * activity, and a per-day goal chart. The weekly goal falls back to 35 minutes when there is
     * no account or no goal. That gives 35 / 7 = 5.0 minutes per day; a goal of 40 gives about
     * 5.71, which the second title shows as 5 because toInt truncates.
     */
    suspend fun sendProgressReport() {
        val account = accountRepo.getAccount()
        // When the account or its join instant is missing, today counts as the join date; the
        // instant is converted to a date in the device's default zone.
        val joined = account?.joined?.atZone(ZoneId.systemDefault())?.toLocalDate()
            ?: LocalDate.now(clock)
        val goalInMinutes = account?.weeklyLearningGoalMinutes ?: 35
        val goalInMinutesPerDay = goalInMinutes.toFloat() / 7
        val firstDayOfWeek = LocalDate.now(clock).atStartOfWeek(DayOfWeek.MONDAY)
        // Queries activities from this Monday up to tomorrow's date.
        val activities = withContext(Dispatchers.IO) { accountRepo.getActivities(firstDayOfWeek, LocalDate.now(clock).plusDays(1)) }

        //calculate values
        val notificationTitleText = appContext.getString(R.string.custom_pr_daily_progress_report_title)
        // Both titles come from the same string resource, so the collapsed and expanded headers
        // read the same.
        val collapsedTitle = appContext.getString(R.string.custom_pr_daily_progress_report_title)
        val imageOneTitle = appContext.getString(R.string.custom_pr_daily_progress_report_crane_graph)
        val imgOne = NotificationPrimitivesStamp.createStampCalendarBitmap(appContext, firstDayOfWeek, activities.map { it.localDate }.toSet())
        val imageTwoTitle = appContext.getString(R.string.custom_pr_daily_progress_report_goal_graph, goalInMinutesPerDay.toInt())
        // Keyed by date; if two activities share a date, the later one in the list overwrites the
        // earlier one rather than adding to it.
        val activityLevels = mutableMapOf<LocalDate, Float>()
        activities.forEach { activity ->
            // learning time in minutes
            activityLevels[activity.localDate] = activity.learningDurationMillis / 60_000f
        }
        val imgTwo = NotificationPrimitivesGoal.createDailyGoalBitmap(
            context = appContext,
            goal = goalInMinutesPerDay,
            startOfWeek = firstDayOfWeek,
            time = activityLevels,
            today = LocalDate.now(clock),
            joined = joined
        )

        //send notification
        sendTwoImageTemplateNotification(
            notificationTitleText,
            collapsedTitle,
            imageOneTitle,
            imgOne,
            imageTwoTitle,
            imgTwo
        )
    }

    /**
     * Shows the same week-so-far stamp calendar as the progress report as a single image, with the
     * caller's title in both views.
     */
    suspend fun sendStampCalendar(title: String, body: String) {
        val firstDayOfWeek = LocalDate.now(clock).atStartOfWeek(DayOfWeek.MONDAY)
        val activities = withContext(Dispatchers.IO) { accountRepo.getActivities(firstDayOfWeek, LocalDate.now(clock).plusDays(1)) }
        val image = NotificationPrimitivesStamp.createStampCalendarBitmap(appContext, firstDayOfWeek, activities.map { it.localDate }.toSet())
        sendOneImageTemplateNotification(title, title, image, body)
    }

    /**
     * Covers the seven-day window that starts at startDate; duplicate activity dates collapse in
     * the set.
     */
    suspend fun sendSevenDaysStamps(title: String, body: String, startDate: LocalDate) {
        val activities = withContext(Dispatchers.IO) { accountRepo.getActivities(startDate, startDate.plusDays(7)) }
        val image = NotificationPrimitivesStamp.createStampDaysBitmap(appContext, startDate, activities.map { it.localDate }.toSet())
        sendOneImageTemplateNotification(title, title, image, body)
    }

    /**
     * Picks the first tile in progress-change order and resolves its path. It returns without
     * posting when there is no tile or path, no cached medium cover image, or no finite recall
     * average.
     */
    suspend fun sendPathwayRecallLikelihood(
        title: String = appContext.getString(R.string.custom_pr_title_start_to_forget),
        body: String = appContext.getString(R.string.custom_pr_body_keep_knowledge_safe),
    ) {
        val pathway = contentRepo.getEnrolledTileProgressOrderedByPathwayProgressChange().firstOrNull()
            ?.let { tile -> contentRepo.getPathEntity(tile.pathId) }

        val pathwayCoverUri = pathway?.let {
            // Reads the pathway's content from the local cache only, so a pathway that has not
            // been cached yields no cover.
            val pathwayDto = localContentCache.getDataDto<PathwayDataContentDto>(it.contentItemId, it.contentItemVersion, it.type)
            pathwayDto?.featureImageSquare?.let { featureImageSquare ->
                localFileCache.get(ImageFileCacheKey(mediaId = featureImageSquare, sizeDto = MediaSizeDto.MEDIUM))
            }
        }

        // Stops here when no pathway was found.
        val contentItemId = pathway?.contentItemId ?: return
        // Averages the recall likelihood of the pathway's done reviews at the current instant,
        // e.g. 0.8 and 0.6 give 0.7. With no reviews, average() returns NaN.
        val recallLikelihood: Double = withContext(Dispatchers.IO) {
            val now = clock.instant()
            val dones = contentDatabase.multiReviewDao().getDoneForPathway(contentItemId)
            dones.map { it.recallLikelihood(now) }.average()
        }

        val pathRecallLikelihoodBitmap = pathwayCoverUri?.let {
            // Filters out the NaN from an empty review list, and any infinite value, before it
            // reaches the drawing code.
            if (recallLikelihood.isInfinite() || recallLikelihood.isNaN()) return@let null
            NotificationPrimitivesPath.createPathRecallLikelihoodBitmap(appContext, pathwayCoverUri, recallLikelihood.toFloat())
        } ?: return

        sendOneImageTemplateNotification(title, title, pathRecallLikelihoodBitmap, body)
    }

    /**
     * Samples up to 10 random pathways. Those with no cached content or no emoji are dropped, so
     * the emoji list can be shorter than 10 or empty; it is still drawn and sent.
     */
    suspend fun sendChallengeEmoji(
        title: String = appContext.getString(R.string.custom_pr_title_challenge_title),
        body: String = appContext.getString(R.string.custom_pr_body_challenge),
    ) {
        val emojis = contentRepo.getAllPathwaysOrderedByRandom(10).mapNotNull { pathEntity ->
            localContentCache.getDataDto<PathwayDataContentDto>(
                pathEntity.contentItemId, pathEntity.contentItemVersion, pathEntity.type
            )?.emoji
        }
        val image = NotificationPrimitivesChallenge.createEmojiBitmap(appContext, emojis)
        sendOneImageTemplateNotification(title, title, image, body)

    }

    /**
     * Sends a notification whose collapsed view shows only the title and whose expanded view shows
     * two captioned images.
     */
    private fun sendTwoImageTemplateNotification(
        notificationTitleText: String,
        collapsedTitle: String,
        imageOneTitle: String,
        imgOne: Bitmap,
        imageTwoTitle: String,
        imgTwo: Bitmap
    ) {
        val collapsedView =
            RemoteViews(appContext.packageName, R.layout.two_image_notification_template_small)
        val expandedView =
            RemoteViews(appContext.packageName, R.layout.two_image_notification_template_large)
        collapsedView.setTextViewText(R.id.notification_title, notificationTitleText)
        expandedView.setTextViewText(R.id.notification_title, collapsedTitle)
        expandedView.setTextViewText(R.id.notification_img_1_title, imageOneTitle)
        expandedView.setImageViewBitmap(R.id.notification_img_1, imgOne)
        expandedView.setTextViewText(R.id.notification_img_2_title, imageTwoTitle)
        expandedView.setImageViewBitmap(R.id.notification_img_2, imgTwo)

        // Build a notification to be sent.
        val notificationBuilder = NotificationCompat.Builder(
            appContext,
            appContext.getString(jallalix.android.util.R.string.notification_channel_practice_reminder_id)
        )
        // Tapping opens the smart-session deep link through ACTION_VIEW.
        val notificationIntent = Intent(
            ACTION_VIEW,
            PracticeReminderWorker.SMART_SESSION_DEEP_LINK_EXPERIMENT
        )
        // With request code 0 and an equal intent, Android hands back the same PendingIntent on
        // every call. FLAG_IMMUTABLE sets the mutability that apps targeting Android 12 or later
        // must declare.
        val intent =
            PendingIntent.getActivity(appContext, 0, notificationIntent, FLAG_IMMUTABLE)
        // DecoratedCustomViewStyle puts the custom views inside the system header, and
        // setAutoCancel removes the notification once it is tapped.
        notificationBuilder
            .setColor(Color.parseColor("#FFF25630"))
            .setSmallIcon(jallalix.android.util.R.drawable.ic_notification_48)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(collapsedView)
            .setCustomBigContentView(expandedView)
            .setAutoCancel(true)
            .setContentIntent(intent)
        notificationManager.notify(
            PracticeReminderWorker.NOTIFICATION_ID, // unique id
            notificationBuilder.build()
        )
    }

    /**
     * Same flow as the two-image sender, but with one image and a body text that appears only in
     * the expanded view.
     */
    private fun sendOneImageTemplateNotification(collapsedTitle: String, expandedTitle: String, imgOne: Bitmap, bodyText: String) {
        val collapsedView =
            RemoteViews(appContext.packageName, R.layout.one_image_notification_template_small)
        val expandedView =
            RemoteViews(appContext.packageName, R.layout.one_image_notification_template_large)
        collapsedView.setTextViewText(R.id.notification_title, collapsedTitle)
        expandedView.setTextViewText(R.id.notification_title, expandedTitle)
        expandedView.setImageViewBitmap(R.id.notification_img_1, imgOne)
        expandedView.setTextViewText(R.id.notification_body_text, bodyText)

        // Build a notification to be sent.
        val notificationBuilder = NotificationCompat.Builder(
            appContext,
            appContext.getString(jallalix.android.util.R.string.notification_channel_practice_reminder_id)
        )
        val notificationIntent = Intent(
            ACTION_VIEW,
            PracticeReminderWorker.SMART_SESSION_DEEP_LINK_EXPERIMENT
        )
        val intent =
            PendingIntent.getActivity(appContext, 0, notificationIntent, FLAG_IMMUTABLE)
        notificationBuilder
            .setColor(Color.parseColor("#FFF25630"))
            .setSmallIcon(jallalix.android.util.R.drawable.ic_notification_48)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(collapsedView)
            .setCustomBigContentView(expandedView)
            .setAutoCancel(true)
            .setContentIntent(intent)
        // Uses the same id as the two-image sender, so a one-image notification replaces a
        // two-image one and the reverse.
        notificationManager.notify(
            PracticeReminderWorker.NOTIFICATION_ID, // unique id
            notificationBuilder.build()
        )
    }
}

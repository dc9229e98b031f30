/*
 * Builds and posts one of two practice-reminder notifications whose expanded custom view shows
 * seven crane images, each set to either a colour or a grey drawable. Both functions read
 * activities from AccountRepo on the IO dispatcher and set every crane image in the large
 * RemoteViews. They then fill the body text with a count and post the result under
 * PracticeReminderWorker.NOTIFICATION_ID, so a later post replaces an earlier one. The tally
 * variant colours cranes left to right by how many stamped activities it finds. The calendar
 * variant colours each crane by whether its weekday has any activity. The collapsed small view is
 * inflated but gets no values here.
 */
package xyz.calvevan.data.background.reminders

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.R
import xyz.calvevan.data.background.PracticeReminderWorker
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.extensions.atStartOfWeek

/**
 * Holds no state; each call receives its notification manager, context, clock and repository as
 * arguments, so tests can pass a fixed Clock.
 */
object StampBasedReminders {
  /**
   * Shows a rolling tally: cranes fill in order by the number of stamped activities, not by which
   * day they happened on.
   */
  suspend fun sendSevenDayStampTally(
    notificationManager: NotificationManager,
    appContext: Context,
    clock: Clock,
    accountRepo: AccountRepo,
  ) {
    val smallRemoteView = RemoteViews(
      appContext.packageName,
      R.layout.stamp_tally7_notification_small
    )

    val remoteView = RemoteViews(
      appContext.packageName,
      R.layout.stamp_tally7_notification_large
    )

    // The query runs from six days before today to tomorrow; for a today of day 10, from is day 4
    // and to is day 11.
    val today = LocalDate.now(clock)
    // Only activities whose stamp flag is true survive the filter, which runs inside the IO block
    // together with the query.
    val activities = withContext(Dispatchers.IO) {
      accountRepo.getActivities(
        from = today.minusDays(6),
        to = today.plusDays(1),
      )
        .filter { it.stamp }
    }
    // This counts activities, not distinct days, so two stamps on one day add 2; any count above 7
    // colours all seven cranes while the body still shows the full number.
    val count = activities.size

    // Crane n is coloured when count > n - 1; for example, count 3 colours cranes 1 to 3 and greys
    // 4 to 7. Both branches set an image, so every crane is written on each call.
    if (count > 0) {
      remoteView.setImageViewResource(
        R.id.notification_crane_1,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_1,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (count > 1) {
      remoteView.setImageViewResource(
        R.id.notification_crane_2,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_2,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (count > 2) {
      remoteView.setImageViewResource(
        R.id.notification_crane_3,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_3,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (count > 3) {
      remoteView.setImageViewResource(
        R.id.notification_crane_4,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_4,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (count > 4) {
      remoteView.setImageViewResource(
        R.id.notification_crane_5,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_5,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (count > 5) {
      remoteView.setImageViewResource(
        R.id.notification_crane_6,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_6,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (count > 6) {
      remoteView.setImageViewResource(
        R.id.notification_crane_7,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_7,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    // The string resource is formatted with count as its single argument.
    remoteView.setTextViewText(R.id.notification_body, appContext.getString(R.string.custom_pr_text_earned_tally, count))

    // The channel id comes from a string resource; on Android 8 and later a notification posted to
    // a channel that was never created is not shown.
    val notificationBuilder = NotificationCompat.Builder(
      appContext,
      appContext.getString(jallalix.android.util.R.string.notification_channel_practice_reminder_id)
    )

    // Both functions build an equal intent with request code 0, so getActivity returns the same
    // PendingIntent for either notification.
    val intent = Intent(Intent.ACTION_VIEW, PracticeReminderWorker.SMART_SESSION_DEEP_LINK_EXPERIMENT)
    val pendingIntent = PendingIntent.getActivity(
      appContext, 0, intent,
      PendingIntent.FLAG_IMMUTABLE
    )

    // DecoratedCustomViewStyle keeps the system header and small icon around the custom views;
    // auto-cancel removes the notification when it is tapped.
    notificationBuilder
      .setColor(Color.parseColor("#FFF25630"))
      .setSmallIcon(jallalix.android.util.R.drawable.ic_notification_48)
      .setStyle(
        NotificationCompat.DecoratedCustomViewStyle()
      )
      .setCustomContentView(smallRemoteView)
      .setCustomBigContentView(remoteView)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)

    notificationManager.notify(PracticeReminderWorker.NOTIFICATION_ID, notificationBuilder.build())
  }

  /**
   * Shows the current week as a calendar: crane k stands for the day weekStartDate plus k - 1,
   * from crane 1 for the start date to crane 7 six days later.
   */
  suspend fun sendSevenDayStampCalendar(
    notificationManager: NotificationManager,
    appContext: Context,
    clock: Clock,
    accountRepo: AccountRepo,
  ) {
    val smallRemoteView = RemoteViews(
      appContext.packageName,
      R.layout.two_image_notification_template_small
    )

    val remoteView = RemoteViews(
      appContext.packageName,
      R.layout.stamp_week_notification_large
    )

    // weekStartDate is whatever atStartOfWeek(MONDAY) returns for today; it anchors both the query
    // and all seven crane checks.
    val weekStartDate = LocalDate.now(clock).atStartOfWeek(DayOfWeek.MONDAY)
    // Unlike the tally, this does not filter on stamp. Mapping to a set of dates collapses several
    // activities on one day into a single entry.
    var activitySet = withContext(Dispatchers.IO) {
      accountRepo.getActivities(
        from = weekStartDate,
        to = LocalDate.now(clock).plusDays(1),
      ).map { it.localDate }.toSet()
    }

    // For example, with activities only on the start date and two days later, cranes 1 and 3 are
    // coloured and the rest grey.
    if (weekStartDate in activitySet) {
      remoteView.setImageViewResource(
        R.id.notification_crane_1,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_1,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (weekStartDate.plusDays(1) in activitySet) {
      remoteView.setImageViewResource(
        R.id.notification_crane_2,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_2,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (weekStartDate.plusDays(2) in activitySet) {
      remoteView.setImageViewResource(
        R.id.notification_crane_3,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_3,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (weekStartDate.plusDays(3) in activitySet) {
      remoteView.setImageViewResource(
        R.id.notification_crane_4,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_4,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (weekStartDate.plusDays(4) in activitySet) {
      remoteView.setImageViewResource(
        R.id.notification_crane_5,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_5,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (weekStartDate.plusDays(5) in activitySet) {
      remoteView.setImageViewResource(
        R.id.notification_crane_6,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_6,
        R.drawable.img_crane_stamp_notification_grey
      )
    }

    if (weekStartDate.plusDays(6) in activitySet) {
      remoteView.setImageViewResource(
        R.id.notification_crane_7,
        R.drawable.img_crane_stamp_notification_color
      )
    } else {
      remoteView.setImageViewResource(
        R.id.notification_crane_7,
        R.drawable.img_crane_stamp_notification_grey
      )
    }


    // The body count is the number of distinct days with any activity in the queried range, not
    // the number of activities.
    remoteView.setTextViewText(R.id.notification_body, appContext.getString(R.string.custom_pr_text_earned_week, activitySet.size))

    val notificationBuilder = NotificationCompat.Builder(
      appContext,
      appContext.getString(jallalix.android.util.R.string.notification_channel_practice_reminder_id)
    )

    val intent = Intent(Intent.ACTION_VIEW, PracticeReminderWorker.SMART_SESSION_DEEP_LINK_EXPERIMENT)
    val pendingIntent = PendingIntent.getActivity(
      appContext, 0, intent,
      PendingIntent.FLAG_IMMUTABLE
    )

    notificationBuilder
      .setColor(Color.parseColor("#FFF25630"))
      .setSmallIcon(jallalix.android.util.R.drawable.ic_notification_48)
      .setStyle(
        NotificationCompat.DecoratedCustomViewStyle()
      )
      .setCustomContentView(smallRemoteView)
      .setCustomBigContentView(remoteView)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)

    // This uses the same id as the tally, so whichever function posts last replaces the other's
    // notification.
    notificationManager.notify(PracticeReminderWorker.NOTIFICATION_ID, notificationBuilder.build())
  }
}

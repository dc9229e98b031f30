/*
 * Builds and posts two custom-layout practice reminder notifications from the activity records of
 * the current week, Monday through today. Each function fetches those records on the IO dispatcher
 * and sums or compares their learning durations. It then fills a collapsed and an expanded
 * RemoteViews and posts them under one shared notification ID. One function draws seven bars, one
 * per weekday, with a total-time label; the other reveals a single progress step toward a fixed
 * weekly goal. The object keeps no state, so the functions can be called in any order.
 */
package xyz.calvevan.data.background.reminders

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import java.time.Clock
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.R
import xyz.calvevan.data.background.PracticeReminderWorker
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.extensions.atStartOfWeek

object LearningTimeBasedReminders {

  /**
   * Must run in a coroutine; only the repository read is moved to Dispatchers.IO, and the views
   * and notification are built on the caller's dispatcher.
   */
  suspend fun sendSevenDayLearningTimeCalendar(
    notificationManager: NotificationManager,
    appContext: Context,
    clock: Clock,
    accountRepo: AccountRepo,
  ) {
    val remoteViewCollapsed =
      RemoteViews(
        appContext.packageName,
        R.layout.learning_time_week_notification_small,
      )
    val remoteViewExpanded =
      RemoteViews(
        appContext.packageName,
        R.layout.learning_time_week_notification_large,
      )
    val today = LocalDate.now(clock)
    // monday anchors the seven-day window, so bar index 0 is this date and index 6 is six days
    // later.
    val monday = today.atStartOfWeek(DayOfWeek.MONDAY)
    val averageLearningTime =
      withContext(Dispatchers.IO) {
        // The range passed runs from monday to the day after today, and each record it returns
        // carries a localDate and learningDurationMillis.
        accountRepo.getActivities(monday, LocalDate.now(clock).plusDays(1))
      }
    // Divisor for the bar ratios, floored at one minute so an empty week does not divide by zero
    // and a few seconds do not fill a bar; with a longest day of 30 s the divisor is 60,000 and
    // that day's ratio is 0.5.
    val longestDayLearningMillis =
      (averageLearningTime.maxOfOrNull { it.learningDurationMillis } ?: 0L)
        .coerceAtLeast(Duration.ofMinutes(1).toMillis())
        .toFloat()
    val totalLearningTime =
      averageLearningTime.fold(0L) { total, entity -> total + entity.learningDurationMillis }
    // Integer division truncates, so 45,000 ms gives "45 seconds" and 150,000 ms gives "2
    // minutes"; these strings are fixed English text, not resources.
    val totalLearningTimeString =
      if (totalLearningTime == 0L) {
        "0 minutes"
      } else if (totalLearningTime < Duration.ofMinutes(1).toMillis()) {
        "${totalLearningTime / Duration.ofSeconds(1).toMillis()} seconds"
      } else {
        "${totalLearningTime / Duration.ofMinutes(1).toMillis()} minutes"
      }
    // Each day's learning time relative to the longest day, with a small minimum so every bar is visible
    val relativeDailyLearning =
      (0L until 7L)
        .map { dayOffset ->
          val date = monday.plusDays(dayOffset)
          // If several records share a date, only the first counts toward that bar, while the
          // total above sums every record.
          val dayEntity = averageLearningTime.firstOrNull { it.localDate == date }
          ((dayEntity?.learningDurationMillis ?: 0L) / longestDayLearningMillis).coerceAtLeast(0.02f)
        }
    // Height is ratio times 50 dp, so the longest day (or any day of at least one minute when all
    // days are shorter) gets 50 dp and an empty day gets 1 dp from the 0.02 floor.
    remoteViewExpanded.setViewLayoutHeight(
      R.id.notification_bar_1,
      relativeDailyLearning[0] * 50f,
      TypedValue.COMPLEX_UNIT_DIP,
    )
    remoteViewExpanded.setViewLayoutHeight(
      R.id.notification_bar_2,
      relativeDailyLearning[1] * 50f,
      TypedValue.COMPLEX_UNIT_DIP,
    )
    remoteViewExpanded.setViewLayoutHeight(
      R.id.notification_bar_3,
      relativeDailyLearning[2] * 50f,
      TypedValue.COMPLEX_UNIT_DIP,
    )
    remoteViewExpanded.setViewLayoutHeight(
      R.id.notification_bar_4,
      relativeDailyLearning[3] * 50f,
      TypedValue.COMPLEX_UNIT_DIP,
    )
    remoteViewExpanded.setViewLayoutHeight(
      R.id.notification_bar_5,
      relativeDailyLearning[4] * 50f,
      TypedValue.COMPLEX_UNIT_DIP,
    )
    remoteViewExpanded.setViewLayoutHeight(
      R.id.notification_bar_6,
      relativeDailyLearning[5] * 50f,
      TypedValue.COMPLEX_UNIT_DIP,
    )
    remoteViewExpanded.setViewLayoutHeight(
      R.id.notification_bar_7,
      relativeDailyLearning[6] * 50f,
      TypedValue.COMPLEX_UNIT_DIP,
    )
    // Only the expanded view gets the body text; the collapsed layout is posted as inflated.
    remoteViewExpanded.setTextViewText(
      R.id.notification_body,
      appContext.getString(R.string.custom_pr_text_learning_time_week, totalLearningTimeString),
    )
    val builder =
      NotificationCompat.Builder(
        appContext,
        appContext.getString(jallalix.android.util.R.string.notification_channel_practice_reminder_id),
      )
    // Tapping opens the smart-session deep link through an ACTION_VIEW intent, and FLAG_IMMUTABLE
    // keeps the intent from being changed when it is sent.
    val pendingIntent =
      PendingIntent.getActivity(
        appContext,
        0,
        Intent(
          Intent.ACTION_VIEW,
          PracticeReminderWorker.SMART_SESSION_DEEP_LINK_EXPERIMENT,
        ),
        PendingIntent.FLAG_IMMUTABLE,
      )
    // DecoratedCustomViewStyle wraps the custom views in the system header, and setAutoCancel
    // removes the notification once it is tapped.
    builder
      .setColor(Color.parseColor("#FFF25630"))
      .setSmallIcon(jallalix.android.util.R.drawable.ic_notification_48)
      .setStyle(NotificationCompat.DecoratedCustomViewStyle())
      .setCustomContentView(remoteViewCollapsed)
      .setCustomBigContentView(remoteViewExpanded)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
    // sendWeekLearningGoal posts under the same ID, so whichever runs later replaces the other if
    // it is still shown.
    notificationManager.notify(PracticeReminderWorker.NOTIFICATION_ID, builder.build())
  }

  /**
   * Compares the week's summed learning time with a fixed goal, shows one progress step in the
   * expanded view and posts it like the calendar notification.
   */
  suspend fun sendWeekLearningGoal(
    notificationManager: NotificationManager,
    appContext: Context,
    clock: Clock,
    accountRepo: AccountRepo,
  ) {
    val remoteViewCollapsed =
      RemoteViews(
        appContext.packageName,
        R.layout.learning_time_goal_notification_small,
      )
    val remoteViewExpanded =
      RemoteViews(
        appContext.packageName,
        R.layout.learning_time_goal_notification_large,
      )
    val today = LocalDate.now(clock)
    val monday = today.atStartOfWeek(DayOfWeek.MONDAY)
    val averageLearningTime =
      withContext(Dispatchers.IO) {
        accountRepo.getActivities(monday, LocalDate.now(clock).plusDays(1))
      }
    // The goal is 4 minutes × 7 = 28 minutes (1,680,000 ms) for the whole week, however many days
    // of it have passed.
    val dailyGoal = Duration.ofMinutes(4)
    val weeklyLearningGoal = dailyGoal.multipliedBy(7).toMillis()
    run {
      val totalLearningTime =
        averageLearningTime.fold(0L) { total, entity -> total + entity.learningDurationMillis }
      // Clamped to 0..1; for example, 14 minutes gives 840,000 / 1,680,000 = 0.5.
      val weeklyPercentageProgress =
        (totalLearningTime.toFloat() / weeklyLearningGoal).coerceIn(0f, 1f)
      // Branches are checked in order and the first match wins, so exactly one bar and spacer pair
      // is made visible, rounding up to the next tenth: 0 shows bar_10, 0.5 shows bar_50, and 0.51
      // shows bar_60.
      when {
        weeklyPercentageProgress <= 0.1f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_10, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_10, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.2f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_20, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_20, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.3f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_30, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_30, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.4f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_40, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_40, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.5f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_50, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_50, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.6f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_60, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_60, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.7f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_70, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_70, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.8f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_80, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_80, View.VISIBLE)
        }
        weeklyPercentageProgress <= 0.9f -> {
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_90, View.VISIBLE)
          remoteViewExpanded.setViewVisibility(R.id.notification_spacer_90, View.VISIBLE)
        }
        else -> {
          // Reached only for progress above 0.9, and this bucket has no spacer to show.
          remoteViewExpanded.setViewVisibility(R.id.notification_bar_100, View.VISIBLE)
        }
      }
      // Only true when the total meets the goal, because the clamp caps progress at 1; progress
      // between 0.9 and 1 shows bar_100 but still takes the percentage text.
      if (weeklyPercentageProgress >= 1) {
        remoteViewExpanded.setTextViewText(
          R.id.notification_body,
          appContext.getString(R.string.custom_pr_text_learning_goal_week_reached),
        )
      } else {
        // toInt truncates, so 0.999 gives 99 and the text never reads 100 before the goal is
        // reached.
        val percentage = (weeklyPercentageProgress * 100).toInt()
        remoteViewExpanded.setTextViewText(
          R.id.notification_body,
          appContext.getString(R.string.custom_pr_text_learning_goal_week, percentage),
        )
      }
    }
    // Builder, tap intent and styling below match the calendar notification, so both share the
    // channel, accent colour and icon.
    val builder =
      NotificationCompat.Builder(
        appContext,
        appContext.getString(jallalix.android.util.R.string.notification_channel_practice_reminder_id),
      )
    val pendingIntent =
      PendingIntent.getActivity(
        appContext,
        0,
        Intent(
          Intent.ACTION_VIEW,
          PracticeReminderWorker.SMART_SESSION_DEEP_LINK_EXPERIMENT,
        ),
        PendingIntent.FLAG_IMMUTABLE,
      )
    builder
      .setColor(Color.parseColor("#FFF25630"))
      .setSmallIcon(jallalix.android.util.R.drawable.ic_notification_48)
      .setStyle(NotificationCompat.DecoratedCustomViewStyle())
      .setCustomContentView(remoteViewCollapsed)
      .setCustomBigContentView(remoteViewExpanded)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
    // Shares PracticeReminderWorker.NOTIFICATION_ID with sendSevenDayLearningTimeCalendar, so each
    // post replaces a still-visible one from the other function.
    notificationManager.notify(PracticeReminderWorker.NOTIFICATION_ID, builder.build())
  }
}

package xyz.calvevan.app.ui.session

import java.time.Clock
import java.time.temporal.ChronoUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.components.session.SessionTask3CollapsedReview
import xyz.calvevan.components.session.SessionTask3Exp20CraneNextUnlocks
import xyz.calvevan.components.session.SessionTask3Exp20CraneUnlock
import xyz.calvevan.components.session.SessionTask3Exp20JourneyEnd
import xyz.calvevan.components.session.SessionTaskAction
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.compose_components.R
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.engine.DueReviewInfo
import xyz.calvevan.dto2.rating.GeneralRatingType

class SessionBuilder
constructor(
  private val accountDatabase: AccountDatabase,
  private val preferenceProvider: PreferenceProvider,
  private val clock: Clock,
) {

  companion object

  // Every task is inserted at the front, so the last one added ends up first.
  private suspend fun addExp20(tasks: MutableList<SessionTask3>) {
    val completedDaysBeforeToday = accountDatabase.activity().getStampCount()
    // The branch key is today's day number: stamps count completed days before today, so zero
    // stamps means day 1. Counts of 7 or more stamps match no branch and add nothing.
    when (completedDaysBeforeToday + 1) {
      1 -> {
        // Points at tomorrow's unlock day, e.g. 0 stamps gives day 2.
        val nextUnlockDay = completedDaysBeforeToday + 2
        // Inserted before the unlocks so it ends up last; its isEmpty flag is true only when no
        // tasks preceded the exp20 block.
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        // Each later insertion sees a non-empty list, so only a task added to an empty list gets a
        // true isEmpty flag.
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            1,
            R.drawable.img_exp_20_reward_avatar_1,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            1,
            R.drawable.img_exp_20_reward_profile,
            R.string.exp_20_reward_title_profile,
            R.string.exp_20_reward_text_profile,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            1,
            R.drawable.img_exp_20_reward_kb,
            R.string.exp_20_reward_title_kb,
            R.string.exp_20_reward_text_kb,
            tasks.isEmpty(),
          ),
        )
      }
      2 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            2,
            R.drawable.img_exp_20_reward_avatar_2,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            2,
            R.drawable.img_exp_20_reward_smart,
            R.string.exp_20_reward_title_smart,
            R.string.exp_20_reward_text_smart,
            tasks.isEmpty(),
          ),
        )
      }
      3 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            3,
            R.drawable.img_exp_20_reward_challenge,
            R.string.exp_20_reward_title_challenge,
            R.string.exp_20_reward_text_challenge,
            tasks.isEmpty(),
          ),
        )
      }
      4 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            4,
            R.drawable.img_exp_20_reward_avatar_3,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
      }
      5 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            5,
            R.drawable.img_exp_20_reward_avatar_4,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            5,
            R.drawable.img_exp_20_reward_audio,
            R.string.exp_20_reward_title_audio,
            R.string.exp_20_reward_text_audio,
            tasks.isEmpty(),
          ),
        )
      }
      6 -> {
        val nextUnlockDay = completedDaysBeforeToday + 2
        tasks.add(
          0,
          SessionTask3Exp20CraneNextUnlocks(TaskBar4IndicatorInvisible(), nextUnlockDay, tasks.isEmpty()),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            6,
            R.drawable.img_exp_20_reward_avatar_5,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
      }
      7 -> {
        // Added first so that, after the later front insertions, the journey-end task sits after
        // this day's unlocks.
        tasks.add(0, SessionTask3Exp20JourneyEnd(TaskBar4IndicatorInvisible(), tasks.isEmpty()))
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            7,
            R.drawable.img_exp_20_reward_avatar_6,
            R.string.exp_20_reward_title_avatar,
            R.string.exp_20_reward_text_avatar,
            tasks.isEmpty(),
          ),
        )
        tasks.add(
          0,
          SessionTask3Exp20CraneUnlock(
            TaskBar4IndicatorInvisible(),
            7,
            R.drawable.img_exp_20_reward_leaderboard,
            R.string.exp_20_reward_title_leaderboard,
            R.string.exp_20_reward_text_leaderboard,
            tasks.isEmpty(),
          ),
        )
      }
    }
  }

  // Picks at most one follow-up action; the when branches are checked in priority order, so the
  // first match wins.
  private suspend fun determineSessionEndAction() = withContext(Dispatchers.IO) {
    val account = accountDatabase.accountDao().getAccount()
    val device = accountDatabase.deviceDao().getDevice()

    // A missing account or join date yields -1, which never passes the more-than-6-days rating
    // check.
    val appInstallationDays: Long = if (account?.joined != null) {
      // Whole calendar-independent days between join time and now, e.g. joined 7.5 days ago gives
      // 7.
      ChronoUnit.DAYS.between(account.joined, clock.instant())
        .toDuration(DurationUnit.DAYS)
        .inWholeDays
    } else {
      -1L
    }

    val appUsageRating =
      accountDatabase.generalRating().get(GeneralRatingType.APP_OVERALL)

    when {
      // A missing email takes priority over every other action, but only when an account exists.
      account != null && account.email == null ->
        SessionTaskAction.SET_EMAIL

      // Offered once the reminder has been shown, while notifications are off
      // or the account has the practice reminder disabled.
      preferenceProvider.practiceReminderShown.value && (
        !preferenceProvider.areNotificationsEnabled() ||
          account?.practiceReminderNotification == false
        ) &&
        device?.hideActivatePracticeReminderAction != true ->
        SessionTaskAction.ENABLE_PRACTICE_REMINDER

      // Asks for an in-app rating only after the first week and only if none has been stored yet.
      appInstallationDays > 6 && appUsageRating == null &&
        device?.ignoreAppRatingAction != true ->
        SessionTaskAction.RATE_APP

      (appUsageRating != null) && (appUsageRating.rating == 5) &&
        device?.ignoreStoreRatingAction != true ->
        SessionTaskAction.RATE_PLAYSTORE

      else ->
        SessionTaskAction.NONE
    }
  }

  private suspend fun createCollapsedReviewTasks(
    reviews: List<DueReviewInfo>,
  ): List<SessionTask3CollapsedReview> = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher and passes this builder so the helper can reach its dependencies.
    collapsedReviewTasks(reviews, this@SessionBuilder)
  }
}

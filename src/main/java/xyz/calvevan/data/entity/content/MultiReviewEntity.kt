/*
 * Holds the spaced-repetition and progress state of one review card as an immutable value, where
 * each change returns a modified copy. addReviewed and addReviewedWithoutSpacing record one graded
 * answer, and a grade above 3 counts as correct. setSuspended takes the card off the schedule.
 * update and toProgressUpdateDto move the same fields in from, and out to,
 * ContentProgressItemReviewDto. recallLikelihood estimates current retention with an exponential
 * decay whose rate depends on how many repetitions have been made.
 */
package xyz.calvevan.data.entity.content

import android.util.Log
import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewSpacingBehaviour
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemReviewDto
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlin.math.exp

/**
 * Every state-changing method below stamps lastChange with the supplied instant and leaves the id,
 * version, collapsingSiblings, spacingBehaviour and needsProgressUpdate untouched.
 */
data class MultiReviewEntity(
  override val contentItemId: UUID,
  override val contentItemVersion: Int,
  val collapsingSiblings: List<UUID>? = null,
  val spacingBehaviour: ReviewSpacingBehaviour = ReviewSpacingBehaviour.SUPERMEMO,
  val repetitionNumber: Int = DEFAULT_REPETITION_NUMBER,
  val easinessFactor: Float = DEFAULT_EASINESS_FACTOR,
  val repetitionInterval: Float = DEFAULT_REPETITION_INTERVAL,
  val firstReviewed: Instant? = null,
  val lastReview: Instant? = null,
  val nextReview: Instant? = null,
  val totalCorrectCount: Int = 0,
  val totalIncorrectCount: Int = 0,
  val suspended: Boolean = false,
  val incorrectStreak: Int = 0,
  val lastReviewType: ReviewType,
  override val progress: Float = 0.0f,
  override val progressExcludingSuspended: Float = 0.0f,
  override val needsProgressUpdate: Boolean = false,
  override val totalTimeSpentMillis: Long = 0,
  override val lastChange: Instant,
  val lastOpenAnswer: String? = null,
  val selfGradedCorrect: Int? = null,
  val selfGradedIncorrectOptimistic: Int? = null,
  val selfGradedIncorrectPessimistic: Int? = null,
  val selfGradedLastGrade: Int? = null,
  val selfGradedLastGradeChecked: Int? = null
) : ContentItemEntity {
  override val type = ContentItemType.REVIEW

  override val isSuspended: Boolean
    get() = suspended

  /**
   * The childProgress argument is ignored because a review card has no children. Progress is 0
   * only for a card that was never reviewed and is not suspended; a reviewed or suspended card
   * counts as 1.
   */
  override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
    val selfProgress = when {
      lastReview == null && !suspended -> 0f
      else -> 1f
    }
    return ChildProgress(
      type = type,
      suspended = suspended,
      progress = selfProgress,
      progressExcludingSuspended = selfProgress,
      totalTimeMillis = totalTimeSpentMillis
    )
  }

  /**
   * Records a grade without touching repetitionNumber, easinessFactor or repetitionInterval; the
   * caller alone decides nextReview, which may be null. For example, grade 4 adds one to the
   * correct count and resets incorrectStreak to 0, while grade 3 adds one to the incorrect count
   * and extends the streak.
   */
  fun addReviewedWithoutSpacing(
    now: Instant,
    time: Duration,
    nextReview: Instant?,
    grade: Int,
    openAnswer: String?,
    seenType: ReviewType,
  ): MultiReviewEntity {
    return copy(
      firstReviewed = this.firstReviewed ?: now,
      lastReview = now,
      nextReview = nextReview,
      progress = 1f,
      progressExcludingSuspended = 1f,
      totalIncorrectCount = totalIncorrectCount + if (grade > 3) 0 else 1,
      totalCorrectCount = totalCorrectCount + if (grade > 3) 1 else 0,
      incorrectStreak = if (grade > 3) 0 else incorrectStreak + 1,
      totalTimeSpentMillis = totalTimeSpentMillis + time.toMillis(),
      lastChange = now,
      lastReviewType = seenType,
      selfGradedLastGrade = grade,
      selfGradedLastGradeChecked = null,
      lastOpenAnswer = openAnswer
    )
  }

  /**
   * The scheduling values are computed by the caller and only stored here; the counters are
   * updated with the same grade rule as addReviewedWithoutSpacing.
   */
  fun addReviewed(
    now: Instant,
    time: Duration,
    nextReview: Instant?,
    grade: Int,
    openAnswer: String?,
    repetitionNumber: Int,
    easinessFactor: Float,
    repetitionInterval: Float,
    seenType: ReviewType,
  ): MultiReviewEntity {
    return copy(
      repetitionNumber = repetitionNumber,
      easinessFactor = easinessFactor,
      repetitionInterval = repetitionInterval,
      firstReviewed = this.firstReviewed ?: now,
      lastReview = now,
      nextReview = nextReview,
      progress = 1f,
      progressExcludingSuspended = 1f,
      totalIncorrectCount = totalIncorrectCount + if (grade > 3) 0 else 1,
      totalCorrectCount = totalCorrectCount + if (grade > 3) 1 else 0,
      incorrectStreak = if (grade > 3) 0 else incorrectStreak + 1,
      totalTimeSpentMillis = totalTimeSpentMillis + time.toMillis(),
      lastChange = now,
      lastReviewType = seenType,
      selfGradedLastGrade = grade,
      selfGradedLastGradeChecked = null,
      lastOpenAnswer = openAnswer
    )
  }

  /**
   * Set this card as suspended.
   */
  fun setSuspended(now: Instant): MultiReviewEntity {
    // Clearing nextReview removes the card from the schedule, and progress 1 agrees with
    // calculateProgress, which treats a suspended card as done.
    return copy(
      nextReview = null,
      suspended = true,
      progress = 1f,
      progressExcludingSuspended = 1f,
      lastChange = now
    )
  }

  /**
   * Overwrites state wholesale, so null fields in the DTO, such as firstReview, replace existing
   * values. progressExcludingSuspended is taken from dto.progress.
   */
  fun update(dto: ContentProgressItemReviewDto): MultiReviewEntity {
    Log.i("MultiReviewEntity", "Got updated dto: $dto")
    return copy(
      repetitionNumber = dto.repetitionNumber,
      easinessFactor = dto.easinessFactor,
      repetitionInterval = dto.repetitionInterval,
      firstReviewed = dto.firstReview,
      lastReview = dto.lastReview,
      nextReview = dto.nextReview,
      progress = dto.progress,
      progressExcludingSuspended = dto.progress,
      totalTimeSpentMillis = dto.totalTimeSpentMillis,
      lastChange = dto.changed,
      totalCorrectCount = dto.totalCorrectCount,
      totalIncorrectCount = dto.totalIncorrectCount,
      suspended = dto.suspended,
      incorrectStreak = dto.incorrectStreak,
      lastReviewType = dto.lastReviewType,
      lastOpenAnswer = dto.lastOpenAnswer,
      selfGradedCorrect = dto.selfGradedCorrect,
      selfGradedIncorrectOptimistic = dto.selfGradedIncorrectOptimistic,
      selfGradedIncorrectPessimistic = dto.selfGradedIncorrectPessimistic,
      selfGradedLastGrade = dto.selfGradedLastGrade,
      selfGradedLastGradeChecked = dto.selfGradedLastGradeChecked
    )
  }


  /**
   * due and nextReview carry the same instant, and progressExcludingSuspended is sent as progress.
   * firstReview falls back to lastReview when no first review was stored.
   */
  fun toProgressUpdateDto(): ContentProgressItemReviewDto {
    return ContentProgressItemReviewDto(
      contentItemId = contentItemId,
      due = this.nextReview,
      repetitionNumber = this.repetitionNumber,
      easinessFactor = this.easinessFactor,
      repetitionInterval = this.repetitionInterval,
      firstReview = this.firstReviewed ?: lastReview,
      lastReview = this.lastReview,
      nextReview = this.nextReview,
      totalCorrectCount = totalCorrectCount,
      totalIncorrectCount = totalIncorrectCount,
      suspended = suspended,
      incorrectStreak = incorrectStreak,
      lastReviewType = lastReviewType,
      totalTimeSpentMillis = totalTimeSpentMillis,
      changed = this.lastChange,
      progress = this.progress,
      progressExcludingSuspended = this.progress,
      lastOpenAnswer = this.lastOpenAnswer,
      selfGradedCorrect = this.selfGradedCorrect,
      selfGradedIncorrectOptimistic = this.selfGradedIncorrectOptimistic,
      selfGradedIncorrectPessimistic = this.selfGradedIncorrectPessimistic,
      selfGradedLastGrade = this.selfGradedLastGrade,
      selfGradedLastGradeChecked = this.selfGradedLastGradeChecked
    )
  }

  /**
   * A suspended card always reports full recall and a never-reviewed card reports none; otherwise
   * the estimate comes from the companion function.
   */
  fun recallLikelihood(now: Instant): Float {
    return when {
      suspended -> 1f
      lastReview == null -> 0f
      else -> recallLikelihood(
        now = now,
        lastReviewed = lastReview,
        repetitionNumber = repetitionNumber
      )
    }
  }

  companion object {
    fun recallLikelihood(now: Instant, lastReviewed: Instant, repetitionNumber: Int): Float {
      // Stability, in days, rises with each repetition. Any count outside 0 to 6, negatives
      // included, takes the last value.
      val stability = when (repetitionNumber) {
        0 -> 1.0
        1 -> 4.5
        2 -> 27.0
        3 -> 72.0
        4 -> 202.0
        5 -> 590.0
        6 -> 1770.0
        else -> 5470.0
      }
      // Elapsed time is truncated to whole days, and a lastReviewed later than now is clamped to
      // 0, which yields 1. For example, repetition 1 with 9 days elapsed gives exp(-9 / 4.5) =
      // exp(-2) ≈ 0.135.
      val elapsedDays = Duration.between(lastReviewed, now).toDays().coerceAtLeast(0)
      return exp(-elapsedDays / stability).toFloat()
    }

    /**
     * These defaults are the constructor values for a card that has never been scheduled.
     */
    const val DEFAULT_REPETITION_NUMBER: Int = 0
    const val DEFAULT_EASINESS_FACTOR: Float = 2.5f
    const val DEFAULT_REPETITION_INTERVAL: Float = 1f
  }

}

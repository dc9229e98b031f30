/*
 * Holds per-path counts and turns them into progress ratios clamped to 0..1.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class PathwayStats2(
  val pathId: UUID,
  val sectionsCount: Int,

  val sectionReadCount: Int,
  val totalReviewCount: Int,

  val sectionReadingTimeMillis: Long,


  val answeredAtLeastOnceReviewCount: Int,

  val reviewsDueCount: Int
) {

  /**
   * For example, 3 read plus 2 answered over 5 sections plus 5 reviews gives 0.5. A zero
   * denominator becomes 1.
   */
  fun completionRate(): Float {
    return ((sectionReadCount + answeredAtLeastOnceReviewCount).toFloat() / (sectionsCount + totalReviewCount)
      .coerceAtLeast(1))
      .coerceIn(0f, 1f)
  }

  /**
   * If more reviews are due than were answered, the result is negative and is clamped to 0.
   */
  fun masteryRate(): Float {
    return ((answeredAtLeastOnceReviewCount - reviewsDueCount).toFloat() / totalReviewCount.coerceAtLeast(1))
      .coerceIn(0f, 1f)
  }

}

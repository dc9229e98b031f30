/*
 * Carries a tile's counters and derives two progress rates, clamped to 0..1, plus an estimated
 * time in milliseconds.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class TileAndStats(
    val id: UUID,
    val title: String,
    val description: String,
    val suspended: Boolean = false,
    val sectionCount: Int,
    val sectionReadCount: Int,
    val totalReviewCount: Int,
    val answeredAtLeastOnceReviewCount: Int,
    val reviewsDueCount: Int,
    val sectionReadingTimeMillis: Long,
    val totalTimesReviewed: Int
) {
    fun completionRate(): Float {
        // Read sections plus answered reviews over sections plus reviews, with the divisor floored
        // at 1: 2+3 over 4+6 gives 0.5.
        return ((sectionReadCount + answeredAtLeastOnceReviewCount) /
                (sectionCount + totalReviewCount).toFloat().coerceAtLeast(1f))
            .coerceIn(0f,1f)
    }
    fun masteryRate(): Float {
        // Answered reviews that are not yet due, over all reviews; more due than answered clamps
        // to 0.
        return (answeredAtLeastOnceReviewCount - reviewsDueCount)
            .toFloat()
            .div(totalReviewCount.coerceAtLeast(1))
            .coerceIn(0f,1f)
    }

    // Each review is counted as one second.
    fun estimateTimeSpent(): Long {
        return sectionReadingTimeMillis + (totalTimesReviewed * 1000L)
    }
}

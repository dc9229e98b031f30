package xyz.calvevan.util

import java.time.Instant
import xyz.calvevan.repo.model.ReviewStatsEntity

/**
 * Produces the next review state of a card from a graded answer.
 */
interface SuperMemo {
    /**
     * Uses the implementation's own notion of the current time.
     */
    fun updated(card: ReviewStatsEntity, grade: Int): ReviewStatsEntity
    /**
     * @param card
     * @param grade quality of response from 0-5
     * @param now   time of the update
     */
    fun updated(card: ReviewStatsEntity, grade: Int, now: Instant): ReviewStatsEntity
}

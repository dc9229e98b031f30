/*
 * Declares how a review card is recomputed from a grade, answer time, review type and optional
 * open answer.
 */
package xyz.calvevan.data.tools

import java.time.Duration
import java.time.Instant
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.content.release.ReviewType

interface SuperMemo {

    fun updated(
        card: MultiReviewEntity,
        grade: Int,
        time: Duration,
        now: Instant,
        seenType: ReviewType,
        openAnswer: String?,
    ): MultiReviewEntity

    /**
     * Same as the overload above, but takes no explicit now instant.
     */
    fun updated(
        card: MultiReviewEntity,
        grade: Int,
        time: Duration,
        seenType: ReviewType,
        openAnswer: String?,
    ): MultiReviewEntity

}

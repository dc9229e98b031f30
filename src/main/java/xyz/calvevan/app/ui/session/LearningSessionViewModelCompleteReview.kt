/*
 * Applies a graded answer to a review: its schedule is recomputed, one session counter is
 * incremented, and progress is recalculated starting from the review.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.data.tools.SuperMemoExp31
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewType

internal suspend fun LearningSessionViewModel.completeReviewSteps(
    reviewId: UUID,
    grade: Int,
    readingTime: Duration,
    selectedReviewType: ReviewType,
    openAnswer: String?
) {
    val review = contentDatabase.multiReviewDao().get(reviewId) ?: return
    // When _exp31 is set, a new SuperMemoExp31 built on the clock does the update instead of the
    // shared superMemo.
    contentDatabase.multiReviewDao().update(
        if (_exp31) SuperMemoExp31(clock).updated(review, grade, readingTime, selectedReviewType, openAnswer) else superMemo.updated(review, grade, readingTime, selectedReviewType, openAnswer)
    )
    // A review with a firstReviewed timestamp has been answered before this attempt
    val reviewedBefore = review.firstReviewed != null
    // Exactly one counter gets 1, and grades above 3 count as correct. For example, grade 4 on a
    // review answered before increments only incrDueCorrect, while grade 3 on a new one increments
    // only incrNewWrong.
    completeTask(reviewId, readingTime, incrDueCorrect = if (reviewedBefore && grade > 3) 1 else 0, incrDueWrong = if (reviewedBefore && grade <= 3) 1 else 0, incrNewCorrect = if (!reviewedBefore && grade > 3) 1 else 0, incrNewWrong = if (!reviewedBefore && grade <= 3) 1 else 0)
    ProgressUpdater(
        contentDatabase,
        listOf(Child(reviewId, ContentItemType.REVIEW)),
        clock
    ).update()
}

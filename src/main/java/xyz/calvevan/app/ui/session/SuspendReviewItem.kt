/*
 * Suspends a review item. The stored review, if found, is saved as suspended at the current
 * instant. The session then records the task with zero time and zero for all four correct and
 * wrong increments. Last, ProgressUpdater refreshes progress with it as a REVIEW child. The task
 * and refresh run even when the review is missing.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

// Mark the review item as suspended
internal suspend fun LearningSessionViewModel.suspendReviewItem(reviewId: UUID) {
    contentDatabase.multiReviewDao().get(contentId = reviewId)
        ?.also { entity -> contentDatabase.multiReviewDao().update(entity.setSuspended(now = clock.instant())) }

    completeTask(
        id = reviewId,
        time = Duration.ofMillis(0),
        incrDueCorrect = 0,
        incrDueWrong = 0,
        incrNewCorrect = 0,
        incrNewWrong = 0,
    )

    ProgressUpdater(contentDatabase, listOf(Child(reviewId, ContentItemType.REVIEW)), clock).update()
}

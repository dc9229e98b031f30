/*
 * Records a finished video watch, and only when the video page exists. The page's child reviews
 * are turned into ChildProgress snapshots and passed with the watch time and current instant to
 * addWatched. The updated page is saved, the session records the task with one video counted, and
 * ProgressUpdater refreshes progress for the video. A missing page skips every step, including the
 * session task.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

internal suspend fun LearningSessionViewModel.completeWatchedVideo(videoId: UUID, watchingTime: Duration) {
    contentDatabase.videoPageDao().get(videoId)?.let {
        val multiReviews = contentDatabase.multiReviewDao().getAllForParent(videoId)
        // Each child review becomes a REVIEW entry with its suspended flag, both progress values
        // and time spent.
        val childProgress = multiReviews.map { review ->
            ChildProgress(
                ContentItemType.REVIEW,
                review.suspended,
                review.progress,
                review.progressExcludingSuspended,
                review.totalTimeSpentMillis,
            )
        }
        contentDatabase.videoPageDao().update(
            it.addWatched(
                duration = watchingTime,
                now = clock.instant(),
                childProgress = childProgress,
            ),
        )
        completeTask(
            videoId,
            watchingTime,
            incrVideoCount = 1,
        )
        ProgressUpdater(
            contentDatabase,
            listOf(
                Child(
                    id = videoId,
                    type = ContentItemType.VIDEO,
                ),
            ),
            clock,
        ).update()
    }
}

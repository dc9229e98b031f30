/*
 * Records a finished reading of a markdown page: the page's read history is updated together with
 * the progress of its reviews, the session task is completed, and progress is recalculated
 * starting from the page.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

internal suspend fun LearningSessionViewModel.completePageSteps(
    pageId: UUID,
    readingTime: Duration
) {
    // An unknown page id returns early, so nothing is recorded.
    val page = contentDatabase.markdownPageDao().get(pageId) ?: return
    val reviewProgresses = contentDatabase.multiReviewDao().getAllForParent(pageId)
        .map { ChildProgress(ContentItemType.REVIEW, it.suspended, it.progress, it.progressExcludingSuspended, it.totalTimeSpentMillis) }
    contentDatabase.markdownPageDao().update(page.addRead(readingTime, clock.instant(), reviewProgresses))
    completeTask(pageId, readingTime, 1)
    ProgressUpdater(
        contentDatabase,
        listOf(Child(pageId, ContentItemType.MARKDOWN_PAGE)),
        clock
    ).update()
}

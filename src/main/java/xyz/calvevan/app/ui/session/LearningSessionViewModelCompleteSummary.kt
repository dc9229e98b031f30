/*
 * Records a finished reading of a summary page, completes its session task and recalculates
 * progress starting from the summary; an unknown summary id returns without changing anything.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

internal suspend fun LearningSessionViewModel.completeSummarySteps(
    summaryId: UUID,
    readingTime: Duration
) {
    val summary = contentDatabase.summaryPageDao().get(summaryId) ?: return
    contentDatabase.summaryPageDao().update(summary.addRead(readingTime, clock.instant()))
    completeTask(summaryId, readingTime)
    ProgressUpdater(
        contentDatabase,
        listOf(Child(summaryId, ContentItemType.SUMMARY_PAGE)),
        clock
    ).update()
}

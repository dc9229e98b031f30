/*
 * Marks an intro page as read with its reading time and current instant, completes the matching
 * task, then recomputes progress for that intro page.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

internal suspend fun LearningSessionViewModel.completeIntroSteps(introId: UUID,
                                                   readingTime: Duration) {
    // A missing page returns early and skips task completion and progress.
    val introPage = contentDatabase.introPageDao().get(introId) ?: return
    contentDatabase.introPageDao().update(introPage.addRead(readingTime, clock.instant()))
    completeTask(introId, readingTime)
    ProgressUpdater(contentDatabase,
                    listOf(Child(introId, ContentItemType.INTRO_PAGE)),
                    clock).update()
}

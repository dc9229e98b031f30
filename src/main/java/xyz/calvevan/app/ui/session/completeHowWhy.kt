/*
 * Records a how-why answer with its duration and the clock's current instant, completes the
 * matching task, then recomputes progress for that how-why item through ProgressUpdater.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

internal suspend fun LearningSessionViewModel.completeHowWhySteps(contentId: UUID,
                                                         duration: Duration,
                                                         answer: String) {
    // An unknown id returns early, so no task or progress update happens.
    val howWhy = contentDatabase.howWhyDao().get(contentId) ?: return
    contentDatabase.howWhyDao().update(howWhy.addAnswer(duration, answer, clock.instant()))
    completeTask(contentId, duration)
    ProgressUpdater(contentDatabase,
                    listOf(Child(contentId, ContentItemType.HOW_WHY)),
                    clock).update()
}

/*
 * Suspends a how-why item. The stored entity, if found, is saved as suspended at the current
 * instant. Then the session records a zero-time task and ProgressUpdater refreshes progress with
 * the item as a HOW_WHY child. These last two steps run even when no entity is found.
 */
package xyz.calvevan.app.ui.session

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.ContentItemType

// Mark the how-why as suspended
internal suspend fun LearningSessionViewModel.suspendHowWhyItem(howWhyId: UUID) {
    contentDatabase.howWhyDao().get(howWhyId)
        ?.also { entity -> contentDatabase.howWhyDao().update(entity.suspended(now = clock.instant())) }

    // Update session to track what we did
    completeTask(
        id = howWhyId,
        time = Duration.ofMillis(0),
    )

    ProgressUpdater(contentDatabase, listOf(Child(howWhyId, ContentItemType.HOW_WHY)), clock).update()
}

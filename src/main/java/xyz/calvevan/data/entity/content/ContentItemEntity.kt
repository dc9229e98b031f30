/*
 * Describes what every content item entity exposes: id, version, type, last change, suspension
 * state, progress figures and time spent, plus a way to fold its children's progress into its own.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType

interface ContentItemEntity {
    val contentItemId: UUID
    val contentItemVersion: Int
    val type: ContentItemType

    /**
     * Implementations take the progress of each child and return this item's combined progress.
     */
    fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress

    val lastChange: Instant
    val isSuspended: Boolean
    val progress: Float
    val progressExcludingSuspended: Float
    val needsProgressUpdate: Boolean
    val totalTimeSpentMillis: Long
}

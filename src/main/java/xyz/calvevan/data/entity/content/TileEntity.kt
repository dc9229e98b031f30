/*
 * Holds a tile's progress record and aggregates the progress of its children. update merges state
 * from a server DTO, toProgressUpdateDto builds the outgoing payload, and calculateProgress
 * averages the children's ChildProgress values into one result for the tile. The suspension
 * reported for the tile comes only from its own stored flag, not from its children.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant
import java.util.UUID

import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemTileDto

data class TileEntity(
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    override val progress: Float = 0.0f,
    override val progressExcludingSuspended: Float = 0.0f,
    override val needsProgressUpdate: Boolean = false,
    override val totalTimeSpentMillis: Long = 0,
    override val lastChange: Instant,
    val suspended: Boolean = false,
) : ContentItemEntity {

    override val isSuspended: Boolean
        get() = suspended

    override val type: ContentItemType
        get() = ContentItemType.TILE

    /**
     * Replaces progress, time, change time and suspension with the server's values, while the id,
     * version and needsProgressUpdate stay the same.
     */
    fun update(dto: ContentProgressItemTileDto): TileEntity = copy(
        progress = dto.progress,
        // A zero value from the server falls back to the overall progress
        progressExcludingSuspended = if (dto.progressExcludingSuspended == 0.0f) {
            dto.progress
        } else {
            dto.progressExcludingSuspended
        },
        totalTimeSpentMillis = dto.totalTimeSpentMillis,
        lastChange = dto.changed,
        suspended = dto.suspended
    )

    fun toProgressUpdateDto(): ContentProgressItemTileDto = ContentProgressItemTileDto(
        contentItemId = contentItemId,
        changed = lastChange,
        due = null,
        progress = progress,
        suspended = suspended,
        totalTimeSpentMillis = totalTimeSpentMillis,
        progressExcludingSuspended = progressExcludingSuspended
    )

    /**
     * Each child counts equally whatever its size. With no children the result is all zeros,
     * including time, even if the tile has stored time of its own.
     */
    override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
        if (childProgress.isEmpty()) {
            return ChildProgress(
                type = ContentItemType.TILE,
                suspended = isSuspended,
                progress = 0f,
                progressExcludingSuspended = 0f,
                totalTimeMillis = 0
            )
        }

        // For example, children at 1.0, 0.5 and 0 give 1.5 / 3 = 0.5.
        val progress = childProgress.map { it.progress }.sum() / childProgress.size.toFloat()

        // Suspended children are left out of this average only. For example, a suspended child at
        // 1.0 and an active child at 0.2 give 0.2 here, while the overall progress averages both
        // children.
        val progressExcludingSuspended = childProgress.filter {
            !it.suspended
        }.let { unsuspendedChildren ->
            // All children suspended counts as complete
            if (unsuspendedChildren.isEmpty()) {
                1f
            } else {
                unsuspendedChildren.map { it.progressExcludingSuspended }.sum() / unsuspendedChildren.size.toFloat()
            }
        }

        // Time is summed across all children, suspended ones included; the tile's own
        // totalTimeSpentMillis is not added.
        val totalTimeMillis = childProgress.map { it.totalTimeMillis }.sum()

        return ChildProgress(
            type = ContentItemType.TILE,
            suspended = isSuspended,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            totalTimeMillis = totalTimeMillis
        )
    }
}

/*
 * Holds the immutable progress record for a summary page content item. Reads are recorded through
 * addRead, server state is merged in with update, and toProgressUpdateDto builds the outgoing
 * payload. Each change returns a new copy, so callers must keep the returned instance. Progress is
 * all or nothing: any recorded read counts as complete.
 */
package xyz.calvevan.data.entity.content

import java.time.Duration
import java.time.Instant
import java.util.UUID

import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemSummaryPageDto

data class SummaryPageEntity(
    override val contentItemId: UUID,
    override val contentItemVersion: Int,
    val firstRead: Instant? = null,
    val lastRead: Instant? = null,
    val timesRead: Int = 0,
    override val totalTimeSpentMillis: Long = 0,
    override val progress: Float = 0.0f,
    override val progressExcludingSuspended: Float = 0.0f,
    override val lastChange: Instant,
    override val needsProgressUpdate: Boolean = false,
) : ContentItemEntity {

    override val isSuspended: Boolean
        get() = false

    override val type: ContentItemType
        get() = ContentItemType.SUMMARY_PAGE

    /**
     * Marks the page as fully read and adds the duration in milliseconds, so a 1.5 s read adds
     * 1500 to the total; firstRead is left unchanged.
     */
    fun addRead(duration: Duration, now: Instant): SummaryPageEntity = copy(
        lastRead = now,
        timesRead = timesRead + 1,
        totalTimeSpentMillis = totalTimeSpentMillis + duration.toMillis(),
        progress = 1.0f,
        progressExcludingSuspended = 1.0f,
        lastChange = now,
    )

    /**
     * Replaces every progress field with the server's values, while the id, version and
     * needsProgressUpdate stay the same.
     */
    fun update(dto: ContentProgressItemSummaryPageDto): SummaryPageEntity = copy(
        firstRead = dto.firstRead,
        lastRead = dto.lastRead,
        timesRead = dto.timesRead,
        totalTimeSpentMillis = dto.totalTimeSpentMillis,
        progress = dto.progress,
        progressExcludingSuspended = dto.progressExcludingSuspended,
        lastChange = dto.changed
    )

    /**
     * If firstRead was never set, lastRead is sent in its place; due is always null for this type.
     */
    fun toProgressUpdateDto(): ContentProgressItemSummaryPageDto = ContentProgressItemSummaryPageDto(
        contentItemId = contentItemId,
        changed = lastChange,
        due = null,
        progress = progress,
        lastRead = lastRead,
        firstRead = firstRead ?: lastRead,
        timesRead = timesRead,
        totalTimeSpentMillis = totalTimeSpentMillis,
        progressExcludingSuspended = progressExcludingSuspended
    )

    /**
     * Ignores the children and reports 1 when timesRead is above zero and 0 otherwise, with its
     * own accumulated time; the page is never reported as suspended.
     */
    override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
        val progress = if (timesRead > 0) {
            1.0f
        } else {
            0.0f
        }

        return ChildProgress(
            type = ContentItemType.SUMMARY_PAGE,
            suspended = false,
            progress = progress,
            progressExcludingSuspended = progress,
            totalTimeMillis = totalTimeSpentMillis
        )
    }
}

/*
 * Tracks reading of a markdown page whose progress also depends on its child items, and converts
 * that state to and from the sync DTO. Progress is the average of the page's own reading score and
 * each child's progress, with the page counting as one extra item. A second average covers only
 * children that are not suspended. Reading time and child time are kept apart:
 * cumulativeTimesReading holds only this page's reading, and totalTimeSpentMillis adds the
 * children's time on top. Each change returns a new copy.
 */
package xyz.calvevan.data.entity.content

import java.time.Duration
import java.time.Instant
import java.util.UUID

import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemMarkdownPageDto

data class MarkdownPageEntity(
    override val contentItemId: UUID,

    override val contentItemVersion: Int,

    val firstRead: Instant? = null,

    val lastRead: Instant? = null,


    val timesRead: Int =0,

    val cumulativeTimesReading: Long =0L,

    override val progress: Float = 0f,

    override val progressExcludingSuspended: Float = 0f,

    override val needsProgressUpdate: Boolean = false,

    override val totalTimeSpentMillis: Long = 0L,

    override val lastChange: Instant,
) : ContentItemEntity {
    override val type: ContentItemType
        get() = ContentItemType.MARKDOWN_PAGE

    /**
     * The page's own share is 1 once read at least once and 0 before, and it is then averaged with
     * the children.
     */
    override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
        val readingProgress = if (timesRead > 0) 1f else 0f
        return calculateProgress(readingProgress, childProgress);
    }

    /**
     * Scores the page as read (1) before copying, so progress reflects this read. Example: with
     * stored reading of 1000 ms, a 2 s read and children totalling 500 ms, cumulativeTimesReading
     * becomes 3000 ms and totalTimeSpentMillis becomes 3500 ms.
     */
    fun addRead(duration: Duration, now: Instant, childProgress: List<ChildProgress>): MarkdownPageEntity {
        val reading = this.calculateProgress(1f, childProgress)
        return this.copy(
            lastRead = now,
            timesRead = this.timesRead.inc(),
            cumulativeTimesReading = this.cumulativeTimesReading + duration.toMillis(),
            progress = reading.progress,
            progressExcludingSuspended = reading.progressExcludingSuspended,
            totalTimeSpentMillis = this.cumulativeTimesReading + duration.toMillis() + childProgress.sumOf { it.totalTimeMillis },
            lastChange = now
        )
    }

    /**
     * The +1 in each divisor counts the page itself, so an empty child list yields just
     * readingProgress. Example: children at 0.5 and 1.0 with readingProgress 1 give (1.5 + 1) / 3
     * ≈ 0.83. If the 1.0 child is suspended, the second average uses only the other child's
     * progressExcludingSuspended: with 0.5 that gives (0.5 + 1) / 2 = 0.75.
     */
    private fun calculateProgress(readingProgress: Float, childProgress: List<ChildProgress>): ChildProgress {
        val progress = (childProgress.map { it.progress }.sum() + readingProgress) / (childProgress.count() +1)
        val childProgressNotSuspended = childProgress.filter{!it.suspended}
        val progressExcludingSuspended = (childProgressNotSuspended.map { it.progressExcludingSuspended }.sum() + readingProgress) / (childProgressNotSuspended.count()+1)

        return ChildProgress(
            type = ContentItemType.MARKDOWN_PAGE,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            suspended = false,
            totalTimeMillis = cumulativeTimesReading + childProgress.sumOf{it.totalTimeMillis}
        )
    }

    override val isSuspended: Boolean
        get() = false

    fun update(dto: ContentProgressItemMarkdownPageDto): MarkdownPageEntity {
        return this.copy(
            firstRead = dto.firstRead,
            lastRead = dto.lastRead,
            timesRead = dto.timesRead,
            cumulativeTimesReading = dto.cumulativeTimeReading,
            progress = dto.progress,
            progressExcludingSuspended = when {
                // A DTO value of exactly 0 falls back to progress. For example, progress 0.5 with
                // excluded 0 stores 0.5 for both.
                dto.progressExcludingSuspended == 0.0f -> dto.progress
                else -> dto.progressExcludingSuspended
            },
            totalTimeSpentMillis = dto.totalTimeSpentMillis,
            lastChange = dto.changed
        )
    }

    /**
     * firstRead falls back to lastRead when unset, and due is always null. Both the page-only
     * reading time and the total including children are sent.
     */
    fun toProgressUpdateDto(): ContentProgressItemMarkdownPageDto {
        return ContentProgressItemMarkdownPageDto(
            contentItemId = contentItemId,
            changed = lastChange,
            due = null,
            firstRead = firstRead ?: lastRead,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            lastRead = lastRead,
            timesRead = timesRead,
            totalTimeSpentMillis = totalTimeSpentMillis,
            cumulativeTimeReading = cumulativeTimesReading
        )
    }
}

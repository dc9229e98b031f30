/*
 * Tracks one user's reads of an intro page and converts them to and from the progress DTO used for
 * sync. Each change returns a new copy. Progress is all or nothing: it is 1 once the page has been
 * read at least once. The page is never suspended.
 */
package xyz.calvevan.data.entity.content

import java.time.Duration
import java.time.Instant
import java.util.UUID

import xyz.calvevan.data.tools.ChildProgress
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemIntroPageDto

data class IntroPageEntity(
    override val contentItemId: UUID,
    override val contentItemVersion: Int,

    val firstRead: Instant? = null,

    val lastRead: Instant? = null,

    val timesRead: Int = 0,

    override val progress: Float = 0f,

    override val progressExcludingSuspended: Float = 0f,

    override val lastChange: Instant,

    override val needsProgressUpdate: Boolean = false,

    override val totalTimeSpentMillis: Long = 0L,
) : ContentItemEntity {
    override val type: ContentItemType
        get() = ContentItemType.INTRO_PAGE

    /**
     * Ignores childProgress. Progress comes only from timesRead, so 0 reads gives 0 and 3 reads
     * gives 1. progressExcludingSuspended and time are passed through as stored.
     */
    override fun calculateProgress(childProgress: List<ChildProgress>): ChildProgress {
        val progress = if (timesRead > 0) 1f else 0f
        return ChildProgress(
            type = ContentItemType.INTRO_PAGE,
            suspended = false,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            totalTimeMillis = totalTimeSpentMillis
        )
    }

    override val isSuspended: Boolean
        get() = false

    /**
     * Records one read at now and marks the page complete. It also adds the read's length to the
     * total, so 1500 ms plus a 2 s read gives 3500 ms. firstRead is not set here.
     */
    fun addRead(duration: Duration, now: Instant): IntroPageEntity {
        return this.copy(
            lastRead = now,
            timesRead = timesRead.inc(),
            progress = 1f,
            progressExcludingSuspended = 1f,
            lastChange = now,
            totalTimeSpentMillis = this.totalTimeSpentMillis + duration.toMillis()
        )
    }

    /**
     * Overwrites every progress field with the DTO's values and keeps the id and version.
     */
    fun update(dto: ContentProgressItemIntroPageDto): IntroPageEntity {
        return this.copy(
            firstRead = dto.firstRead,
            lastRead = dto.lastRead,
            timesRead = dto.timesRead,
            progress = dto.progress,
            progressExcludingSuspended = dto.progressExcludingSuspended,
            lastChange = dto.changed,
            totalTimeSpentMillis = dto.totalTimeSpentMillis,
        )
    }

    /**
     * firstRead falls back to lastRead when unset, so a page read only through addRead still
     * reports a first-read time. due is always null.
     */
    fun toProgressUpdateDto(): ContentProgressItemIntroPageDto {
        return ContentProgressItemIntroPageDto(
            contentItemId = contentItemId,
            changed = lastChange,
            due = null,
            firstRead = firstRead ?: lastRead,
            progress = progress,
            progressExcludingSuspended = progressExcludingSuspended,
            lastRead = lastRead,
            timesRead = timesRead,
            totalTimeSpentMillis = totalTimeSpentMillis,
        )
    }
}

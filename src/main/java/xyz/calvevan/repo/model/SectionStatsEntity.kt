/*
 * Tracks per-section reading statistics within a tile and converts them to and from the
 * progress-update DTO. incrementRead builds a new record after each read, while toProgressUpdate
 * and from move the counters across the DTO boundary, with ids and timestamps supplied separately.
 */
package xyz.calvevan.repo.model

import java.time.Clock
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.ProgressUpdateDataSection
import xyz.calvevan.dto.path.ContentDepth

data class SectionStatsEntity(
    val sectionId: UUID,
    val tileId: UUID,
    val timesRead: Int = 0,
    val cumulativeTimeInMs: Long = 0,
    val lastReadEpochMs: Long = 0,
    val lastChange: Instant,
    val firstRead: Instant? = null,
    val contentDepth: ContentDepth,
) {
    /**
     * Returns a new record rather than mutating this one: timesRead 2, cumulative 500 ms and
     * timeTaken 300 give 3 and 800. Both last-read fields come from the clock, and contentDepth is
     * replaced by the argument.
     */
    fun incrementRead(
        timeTakenMs: Long,
        clock: Clock,
        contentDepth: ContentDepth,
    ): SectionStatsEntity {
        return SectionStatsEntity(
            sectionId = this.sectionId,
            tileId = this.tileId,
            timesRead = this.timesRead + 1,
            cumulativeTimeInMs = this.cumulativeTimeInMs + timeTakenMs,
            lastReadEpochMs = clock.millis(),
            lastChange = clock.instant(),
            contentDepth = contentDepth,
        )
    }

    fun toProgressUpdate() = ProgressUpdateDataSection(
        timesRead = this.timesRead,
        cumulativeTimeInMs = this.cumulativeTimeInMs,
        lastReadEpochMs = this.lastReadEpochMs,
        contentDepth = this.contentDepth,
    )

    companion object {
        // Ids and lastChange come from the caller; created becomes firstRead.
        fun from(
            dto: ProgressUpdateDataSection,
            sectionId: UUID,
            tileId: UUID,
            lastChange: Instant,
            created: Instant?,
        ) = SectionStatsEntity(
            sectionId = sectionId,
            tileId = tileId,
            timesRead = dto.timesRead,
            cumulativeTimeInMs = dto.cumulativeTimeInMs,
            lastReadEpochMs = dto.lastReadEpochMs,
            lastChange = lastChange,
            firstRead = created,
            contentDepth = dto.contentDepth,
        )
    }
}

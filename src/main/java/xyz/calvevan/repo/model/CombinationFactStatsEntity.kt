/*
 * Holds a fact-to-review link plus its last-change time, and converts to and from the
 * progress-update link, which carries only the two ids.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto.ProgressUpdateFactReviewLink

data class CombinationFactStatsEntity(
    val factId: UUID,
    val reviewId: UUID,
    val lastChange: Instant,
) {

    companion object {
        fun from(dto: ProgressUpdateFactReviewLink, lastChange: Instant): CombinationFactStatsEntity {
            return CombinationFactStatsEntity(
                factId = dto.factId,
                reviewId = dto.reviewId,
                lastChange = lastChange,
            )
        }
    }

    /**
     * Drops lastChange, so converting back through from needs the time supplied again.
     */
    fun toProgressUpdate(): ProgressUpdateFactReviewLink {
        return ProgressUpdateFactReviewLink(
            factId = factId,
            reviewId = reviewId,
        )
    }
}

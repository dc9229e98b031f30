/*
 * Creation input for a pre/post test: trigger tile id, a Long delay in milliseconds, and reviews.
 */
package xyz.calvevan.dto.prepost

import java.util.UUID
import xyz.calvevan.dto.path.MultiReviewDto

data class CreatePrePostTestRequestDto(
        val postTestTileTrigger: UUID,
        val postTestTriggerDelayMillis: Long,
        val reviews: List<MultiReviewDto>
)

/*
 * Adds a version number and path id to the creation fields; reviews default to an empty list.
 */
package xyz.calvevan.dto.prepost

import java.util.UUID
import xyz.calvevan.dto.path.MultiReviewDto

data class PrePostTestDto(
        val version: Int,
        val pathId: UUID,
        val postTestTileTrigger: UUID,
        val postTestTriggerDelayMillis: Long,
        val reviews: List<MultiReviewDto> = emptyList()
)

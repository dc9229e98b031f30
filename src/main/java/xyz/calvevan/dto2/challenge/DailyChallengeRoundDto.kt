/*
 * Groups one round's pathways and reviews, each keyed by UUID; pathways default to an empty map.
 */
package xyz.calvevan.dto2.challenge

import java.util.UUID
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.release.MultiReviewDto

data class DailyChallengeRoundDto(
    val pathways: Map<UUID, PathwayDataContentDto> = mapOf(),
    val reviews: Map<UUID, MultiReviewDto>
)

/*
 * One challenge round, holding MultiReviewDto values keyed by UUID, at most one per key.
 */
package xyz.calvevan.dto.challenge

import java.util.UUID
import xyz.calvevan.dto.path.MultiReviewDto

data class DailyChallengeRoundDto(
    val reviews: Map<UUID, MultiReviewDto>
)

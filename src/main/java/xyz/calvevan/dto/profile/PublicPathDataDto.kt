/*
 * Pairs a path ID with its nullable rating and its completion and mastery rates.
 */
package xyz.calvevan.dto.profile

import java.util.UUID
import xyz.calvevan.dto.rating.PathRatingDto

data class PublicPathDataDto(
  val pathId: UUID,
  val rating: PathRatingDto?,
  val completionRate: Float,
  val masteryRate: Float
)

/*
 * Row linking a continent to a pathway, with sort position, shape and three nullable anchor
 * coordinates.
 */
package xyz.calvevan.repo.model

import java.util.UUID
import xyz.calvevan.dto.path.PathwayShape

data class ContinentToPathwayEntity(
  val continentId: UUID,
  val pathwayId: UUID,
  val sortOrder: Int,
  val mapAnchorQ: Int?,
  val mapAnchorR: Int?,
  val mapAnchorS: Int?,
  val shape: PathwayShape,
  val positioned: Boolean,
)

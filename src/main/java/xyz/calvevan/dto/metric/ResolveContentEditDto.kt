/*
 * Immutable MetricDto holding path, section and tile ids, an optional review id, content depth,
 * pathway version and edit type, with metricType defaulting to RESOLVE_CONTENT_EDIT.
 */
package xyz.calvevan.dto.metric

import java.util.UUID
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.useredit.UserEditType

/**
 * Only userId and metricType have defaults, so callers must pass id and reviewId even when they
 * are null.
 */
data class ResolveContentEditDto(
  val metricType: MetricType = MetricType.RESOLVE_CONTENT_EDIT,
  val id: UUID?,
  val userId: UUID? = null,
  val pathId: UUID,
  val sectionId: UUID,
  val tileId: UUID,
  val reviewId: UUID?,
  val contentDepth: ContentDepth,
  val pathwayVersion: Int,
  val editType: UserEditType,
  val epoch: Long,
  val reported: Long
) : MetricDto

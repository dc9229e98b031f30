/*
 * Metric record of a user edit to one tile within a path and section, tagged CREATE_CONTENT_EDIT
 * by default.
 */
package xyz.calvevan.dto.metric

import com.fasterxml.jackson.annotation.JsonInclude

import java.util.UUID

import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.useredit.UserEditType

/**
 * id and reviewId are nullable but have no default, so callers must pass them; userId,
 * firstSessionEpoch and streakLength may be omitted, and a null streakLength is left out of
 * Jackson output.
 */
data class CreateContentEditDto(
    val metricType: MetricType = MetricType.CREATE_CONTENT_EDIT,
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
    val deviceType: DeviceType,
    val firstSessionEpoch: Long? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val streakLength: Int? = null
) : MetricDto

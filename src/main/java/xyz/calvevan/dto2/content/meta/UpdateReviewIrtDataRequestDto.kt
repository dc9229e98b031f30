/*
 * Request payload that carries multi-review IRT data for several content items in one call.
 */
package xyz.calvevan.dto2.content.meta

import io.swagger.v3.oas.annotations.media.Schema
import java.util.UUID

import xyz.calvevan.dto2.certification.MultiReviewIrtDataDto

/**
 * Keys are item ids, so each item carries at most one entry per request.
 */
@Schema(description = "IRT data key'd by item-id", requiredMode = Schema.RequiredMode.REQUIRED)
public data class UpdateReviewIrtDataRequestDto(
    val update: Map<UUID, MultiReviewIrtDataDto>,
)

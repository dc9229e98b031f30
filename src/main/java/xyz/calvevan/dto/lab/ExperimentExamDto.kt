/*
 * Links a numbered exam version to an experiment id and carries its multi-reviews.
 */
package xyz.calvevan.dto.lab

import java.util.UUID

import xyz.calvevan.dto.path.MultiReviewDto
import xyz.calvevan.dto.staticResource.StaticResource
import xyz.calvevan.dto.staticResource.StaticResourceType

/**
 * Tagged as EXPERIMENT_EXAM; reviews default to an empty list when omitted.
 */
@StaticResource(type = StaticResourceType.EXPERIMENT_EXAM)
data class ExperimentExamDto(
    val version: Int,
    val experimentId: UUID,
    val reviews: List<MultiReviewDto> = listOf(),
)

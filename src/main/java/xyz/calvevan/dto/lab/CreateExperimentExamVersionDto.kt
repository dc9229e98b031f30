/*
 * Carries the list of multi-reviews for an experiment exam version.
 */
package xyz.calvevan.dto.lab

import xyz.calvevan.dto.path.MultiReviewDto

data class CreateExperimentExamVersionDto(
    val reviews: List<MultiReviewDto>
)

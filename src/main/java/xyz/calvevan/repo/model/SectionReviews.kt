/*
 * Links a review to the tile and section it belongs to.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class SectionReviews(
    val reviewId: UUID,
    val tileId: UUID,
    val sectionId: UUID,
)

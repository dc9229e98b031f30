/*
 * Replaces reviews and their section-review links: it deletes rows for the given review ids, then
 * inserts the new entities.
 */
package xyz.calvevan.repo

import java.util.UUID

import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.SectionReviews

/**
 * Replace reviews
 */
suspend fun SyncRepo.replacePathwayReviews(
    reviewIds: List<UUID>,
    reviewEntities: List<ReviewEntity>,
    sectionReviewsEntities: List<SectionReviews>,
) {

    database.reviewDao2().apply {
        deleteReviewsById(reviewIds)
        insertAllReviews(reviewEntities)

        // The same review id list is used to delete the section-review rows.
        deleteSectionReviewsById(reviewIds)
        insertAllSectionReviews(sectionReviewsEntities)
    }

}

/*
 * Rebuilds a path's pre/post test: it clears its reviews and mappings, then inserts the DTO's
 * reviews with ordered mappings.
 */
package xyz.calvevan.repo

import java.util.UUID

import xyz.calvevan.dto.prepost.PrePostTestDto
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.TestToReviewMapping

suspend fun SyncRepo.replacePrePostTest(pathId: UUID, dto: PrePostTestDto) {
    // Delete existing prepost
    database.prePostTest().apply {
        deleteAllReviewsForTest(pathId)
        deleteAllReviewsMappingsForTest(pathId)
    }

    // Insert new
    database.reviewDao2().insertAllReviews(dto.reviews.map { ReviewEntity.fromDto(it) })
    // Each mapping keeps the review's list position, so the first review gets 0 and the second
    // gets 1.
    database.prePostTest().insertAllMappings(dto.reviews.mapIndexed { i, it ->
        TestToReviewMapping(
            pathId,
            it.id,
            i
        )
    })
}

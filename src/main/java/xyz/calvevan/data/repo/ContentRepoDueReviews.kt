/*
 * Picks the due-review DAO query that matches the sort order, and passes the cutoff instant and
 * the limit through unchanged.
 */
package xyz.calvevan.data.repo

import java.time.Instant
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.tools.DueReviewSortOrder

suspend fun dueReviews(
    repo: ContentRepo,
    sortOrder: DueReviewSortOrder,
    on: Instant,
    limit: Int
): List<MultiReviewEntity> {
    // This when is the return value and has no else branch, so any new sort order will not compile
    // until it gets a branch here.
    return when (sortOrder) {
        DueReviewSortOrder.YOUNGEST_FIRST ->
            repo.contentDatabase.multiReviewDao().getDueYoungestFirst(on, limit)

        DueReviewSortOrder.OLDEST_FIRST ->
            repo.contentDatabase.multiReviewDao().getDueOldestFirst(on, limit)

        DueReviewSortOrder.RANDOM ->
            repo.contentDatabase.multiReviewDao().getDueRandom(on, limit)
    }
}

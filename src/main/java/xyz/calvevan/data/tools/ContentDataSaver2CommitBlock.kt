/*
 * Writes the change lists collected on a ContentDataSaver2 to the content database in one pass.
 * For each entity kind (pathways, reviews, tiles, orbs and the static page kinds), inserts run
 * before updates. Relationships are then replaced by deleting the listed child types per parent
 * before inserting new rows. Last, reviews left without parents are deleted. The relationship step
 * must run before the review deletion, because the orphan check reads the rewritten relationship
 * table.
 */
package xyz.calvevan.data.tools

import xyz.calvevan.dto2.content.ContentItemType

class ContentDataSaver2CommitBlock(private val saver: ContentDataSaver2) {
    /**
     * Empty lists are skipped, so a kind with nothing pending makes no DAO call.
     */
    suspend operator fun invoke() {
        // Pathways
        if (saver.pathwayInserts.isNotEmpty()) saver.contentDb.pathwayDao().insertAll(saver.pathwayInserts)
        if (saver.pathwayUpdates.isNotEmpty()) saver.contentDb.pathwayDao().updateAll(saver.pathwayUpdates)

        // Reviews
        if (saver.reviewInserts.isNotEmpty()) saver.contentDb.multiReviewDao().insertAll(saver.reviewInserts)
        if (saver.reviewUpdates.isNotEmpty()) saver.contentDb.multiReviewDao().updateAll(saver.reviewUpdates)
        // IRT entries are upserted one call at a time rather than as a batch.
        for (irt in saver.reviewIrtUpserts) saver.contentDb.multiReviewDao().upsert(irt)

        // Tiles
        if (saver.tileInserts.isNotEmpty()) saver.contentDb.tileDao().insertAll(saver.tileInserts)
        if (saver.tileUpdates.isNotEmpty()) saver.contentDb.tileDao().updateAll(saver.tileUpdates)

        // Orbs
        if (saver.orbInserts.isNotEmpty()) saver.contentDb.orbDao().insertAll(saver.orbInserts)
        if (saver.orbUpdates.isNotEmpty()) saver.contentDb.orbDao().updateAll(saver.orbUpdates)

        // Static pages
        if (saver.pageInserts.isNotEmpty()) saver.contentDb.markdownPageDao().insertAll(saver.pageInserts)
        if (saver.pageUpdates.isNotEmpty()) saver.contentDb.markdownPageDao().updateAll(saver.pageUpdates)
        if (saver.videoInserts.isNotEmpty()) saver.contentDb.videoPageDao().insertAll(saver.videoInserts)
        if (saver.videoUpdates.isNotEmpty()) saver.contentDb.videoPageDao().updateAll(saver.videoUpdates)
        if (saver.introInserts.isNotEmpty()) saver.contentDb.introPageDao().insertAll(saver.introInserts)
        if (saver.introUpdates.isNotEmpty()) saver.contentDb.introPageDao().updateAll(saver.introUpdates)
        if (saver.summaryInserts.isNotEmpty()) saver.contentDb.summaryPageDao().insertAll(saver.summaryInserts)
        if (saver.summaryUpdates.isNotEmpty()) saver.contentDb.summaryPageDao().updateAll(saver.summaryUpdates)
        if (saver.howWhyInserts.isNotEmpty()) saver.contentDb.howWhyDao().insertAll(saver.howWhyInserts)
        if (saver.howWhyUpdates.isNotEmpty()) saver.contentDb.howWhyDao().updateAll(saver.howWhyUpdates)

        // Relationships
        // Delete the listed child types of each parent before inserting the new relationships
        for (block in saver.relationshipDeleteChildren) {
            saver.contentDb.itemRelationshipDao().deleteAllOfType(block.parentId, block.childTypes)
        }
        if (saver.relationshipInserts.isNotEmpty()) {
            saver.contentDb.itemRelationshipDao().insertAll(saver.relationshipInserts)
        }

        // Delete reviews only if they have no remaining parents.
        if (saver.reviewDeletes.isNotEmpty()) {
            // A review is deleted only when no relationship still names it as a child. For
            // example, if reviewDeletes holds A and B and B still has one parent after the inserts
            // above, only A is deleted.
            val orphanedReviews = saver.reviewDeletes.filter { reviewId ->
                saver.contentDb.itemRelationshipDao().parentCount(reviewId) == 0
            }
            if (orphanedReviews.isNotEmpty()) {
                // Cache entries are invalidated before the rows go, and both the review rows and
                // their IRT data are removed for the same id list.
                for (id in orphanedReviews) saver.localContentCache.invalidate(id, ContentItemType.REVIEW)
                saver.contentDb.multiReviewDao().deleteAll(orphanedReviews)
                saver.contentDb.multiReviewDao().deleteAllIrtData(orphanedReviews)
            }
        }

    }
}

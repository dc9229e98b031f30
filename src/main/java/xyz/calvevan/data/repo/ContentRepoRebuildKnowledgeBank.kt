package xyz.calvevan.data.repo

import android.util.Log
import java.time.Duration
import xyz.calvevan.dto2.content.ContentItemType

/**
 * Run the timestamp fix first so orbs it repairs are included in getAllCompleted below.
 */
suspend fun rebuildKnowledgeBank(repo: ContentRepo) {
    // Fix all completed orbs that have missing completed timestamps
    val fixedOrbCount = repo.contentDatabase.orbDao().fixMissingCompletedTimestamps()
    Log.i("ContentRepo", "Fixed orbs with missing timestamps: $fixedOrbCount")

    // Get all orbs that are somehow marked as complete
    val orbs = repo.contentDatabase.orbDao().getAllCompleted()

    for (orb in orbs) {
        val children = repo.contentDatabase.itemRelationshipDao().getAllChildren(orb.contentItemId)

        // Get reviews directly contained in the orb
        val reviewsDirectlyInOrb = children
            .filter { it.childType == ContentItemType.REVIEW }
            .mapNotNull { repo.contentDatabase.multiReviewDao().get(it.childId) }
            .filter { !it.suspended }

        // Get reviews in the page/video contained in the orb
        val reviewsInPageOrVideoInOrb = children
            .filter { it.childType == ContentItemType.MARKDOWN_PAGE || it.childType == ContentItemType.VIDEO }
            .map { repo.contentDatabase.multiReviewDao().getAllForParent(it.childId) }
            .flatten()
            .filter { !it.suspended }

        // Shortest interval between last and next review among active reviews having both; null if
        // none do.
        val stability = (reviewsDirectlyInOrb + reviewsInPageOrVideoInOrb)
            .filter { it.lastReview != null && it.nextReview != null }
            .map { Duration.between(it.lastReview!!, it.nextReview!!) }
            .minOrNull()

        // All non-suspended reviews from both sources
        val activeReviews = (reviewsDirectlyInOrb + reviewsInPageOrVideoInOrb)

        // Sorting before minOrNull changes nothing; null when no active review has a next date.
        val next = activeReviews
            .mapNotNull { it.nextReview }
            .let { list -> list.sorted().minOrNull() }
        // Upper median: for four dates the index is 4/2 = 2, the third earliest; for one date it
        // is that date.
        val nextMedian = activeReviews
            .mapNotNull { it.nextReview }
            .let { list -> list.sorted().getOrNull(list.size / 2) }

        // Store the knowledge bank data for the orb
        repo.contentDatabase.orbDao().updateKnowledgeBankData(
            orb.contentItemId,
            activeReviews.count { !it.suspended },
            next,
            nextMedian,
            stability
        )
    }
}

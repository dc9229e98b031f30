/*
 * Holds one item's review record and schedule, and classifies how well it is retained at a given
 * moment from a recall likelihood computed by SessionReview.
 */
package xyz.calvevan.repo.model

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.path.ContentDepth

data class StoreOfKnowledgeIndicator2(
    val id: UUID,
    val level: Int,
    val contentDepth: ContentDepth,
    val reviewSource: ReviewSource,
    val pathwayId: UUID?,
    val pathColor: String?,
    val nextReview: Instant,
    val lastReviewed: Instant,
    val correctCount: Int,
) {
    /**
     * Checks run in order, so values of exactly 0.3 or 0.5, anything from 0.5 to 0.8, and 0.9 with
     * only two correct answers all fall through to LEARNING.
     */
    fun getClass(now: Instant): StoreOfKnowledgeClass {
        val recallLikelihood = recallLikelihood(now)

        return if (correctCount >= 3 && recallLikelihood > 0.8f)
            StoreOfKnowledgeClass.SOLID
        else if (recallLikelihood > 0.3f && recallLikelihood < 0.5f)
            StoreOfKnowledgeClass.FORGETTING
        else if (recallLikelihood < 0.3f)
            StoreOfKnowledgeClass.FORGOTTEN
        else
            StoreOfKnowledgeClass.LEARNING
    }

    fun recallLikelihood(now: Instant) =
        SessionReview.recallLikelihood(now, lastReviewed, correctCount)
}

/*
 * Each evolving path names the review types it requires, in listed order, and an integer priority.
 * Both paths have priority 0.
 */
package xyz.calvevan.repo.model

import xyz.calvevan.dto.ReviewType

enum class EvolvingPath(val requiredTypes: List<ReviewType>, val priority: Int) {
    BINARY_TO_ACTIVE(listOf(
        ReviewType.BINARY_CHOICE,
        ReviewType.MULTIPLE_CHOICE,
        ReviewType.ACTIVE_RECALL,
    ), 0),

    MATCH_TO_MATCH_RECALL(listOf(
        ReviewType.MATCH_PAIRS,
        ReviewType.MATCH_PAIRS_RECALL,
    ), 0)
}

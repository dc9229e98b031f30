/*
 * Pairs a review id with whether that review should evolve.
 */
package xyz.calvevan.engine.session

import java.util.UUID

data class RepeatedReview(
    val id: UUID,
    val evolve: Boolean,
)

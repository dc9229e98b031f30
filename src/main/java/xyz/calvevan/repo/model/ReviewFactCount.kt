/*
 * Pairs a review id and a link string with a count of facts.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class ReviewFactCount(val reviewId: UUID, val link: String, val factCount: Int)

/*
 * Payload that pairs a review with a fact by their UUIDs.
 */
package xyz.calvevan.dto

import java.util.UUID

data class ProgressUpdateFactReviewLink(
    val reviewId: UUID,
    val factId: UUID,
) : ProgressUpdateData

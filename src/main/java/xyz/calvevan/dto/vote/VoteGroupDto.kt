/*
 * Carries a vote group's data; the id may be null, and the feature image and expiry default to
 * null.
 */
package xyz.calvevan.dto.vote

import java.time.Instant
import java.util.UUID

data class VoteGroupDto(
    val id: UUID?,
    val created: Instant,
    val title: String,
    val description: String,
    val active: Boolean,
    val featureImageMediaId: UUID? = null,
    val expires: Instant? = null,
)

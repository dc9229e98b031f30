/*
 * Holds a user's id, optional handle, join time and edit counts by outcome.
 */
package xyz.calvevan.dto2.profile

import java.time.Instant
import java.util.UUID

data class InternalUserInfoDto(
    val userId: UUID,
    val handle: String?,
    val joined: Instant,
    val submittedEdits: Int,
    val acceptedEdits: Int,
    val rejectedEdits: Int
)

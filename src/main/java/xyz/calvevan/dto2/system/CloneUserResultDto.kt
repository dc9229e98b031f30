/*
 * Result of a clone: the source and destination user UUIDs and whether the clone completed.
 */
package xyz.calvevan.dto2.system

import java.util.UUID

data class CloneUserResultDto(
    val sourceUser: UUID,
    val destinationUser: UUID,
    val completed: Boolean,
)

/*
 * Request body naming the member IDs to move into a single target cohort.
 */
package xyz.calvevan.dto2.content.team

import java.util.UUID

data class MoveMembersToCohortDto(
    val cohortId: UUID,
    val members: List<UUID>
)

/*
 * Identifies a team and, by email address, a user for admin rights.
 */
package xyz.calvevan.dto2.content.team

import java.util.UUID

data class AddTeamAdminRequestDto(
    val teamId: UUID,
    val email: String
)

/*
 * Pairs a team member's ids with a set of content-team privileges.
 */
package xyz.calvevan.dto2.content.team

import java.util.UUID

data class ChangeContentTeamMemberPrivilegesDto(
    val teamId: UUID,
    val userId: UUID,
    val privileges: Set<ContentTeamPrivilege>,
)

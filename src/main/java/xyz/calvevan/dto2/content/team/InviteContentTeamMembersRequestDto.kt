/*
 * Request body for inviting people to a team by email and by handle, with an optional target
 * cohort.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class InviteContentTeamMembersRequestDto(
    val teamId: UUID,
    val cohortId: UUID? = null,
    val emails: List<String>,
    val handles: List<String>
)

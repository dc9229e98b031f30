/*
 * Request body for accepting a team invitation, carrying the member's name in the team and their
 * sharing choices.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Jackson leaves out null properties, so unset avatar and activity choices are not written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AcceptTeamInvitationRequestDto(
    val teamId: UUID,
    val nameInTeam: String,
    val shareProgress: Boolean,
    val shareEmail: Boolean,
    val shareHandle: Boolean,
    val shareAvatar: Boolean? = null,
    val shareActivityData: Boolean? = null
)

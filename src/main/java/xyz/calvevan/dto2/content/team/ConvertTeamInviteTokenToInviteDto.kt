/*
 * Pairs a team id with an invite token; both are required.
 */
package xyz.calvevan.dto2.content.team

import java.util.UUID

data class ConvertTeamInviteTokenToInviteDto(
    val teamId: UUID,
    val token: UUID,
)

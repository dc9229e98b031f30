/*
 * Bundles a list of teams and a list of memberships into one response.
 */
package xyz.calvevan.dto2.content.team

data class ContentTeamsResponseDto(
    val teams: List<ContentTeamDto>,
    val memberships: List<ContentTeamMemberDto>,
)

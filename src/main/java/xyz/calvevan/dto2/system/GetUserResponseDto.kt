/*
 * Admin view of one user: the account, content team memberships, system roles, and directory
 * records for the pathways that user is enrolled in.
 */
package xyz.calvevan.dto2.system

import xyz.calvevan.dto2.content.team.ContentTeamMemberDto
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto
import xyz.calvevan.dto2.profile.AccountDto

data class GetUserResponseDto(
    val account: AccountDto,
    val teams: List<ContentTeamMemberDto>,
    val roles: List<SystemRoleDto>,
    val enrolledPathwayRecords: List<PathwayDirectoryRecordDto>,
)

/*
 * Carries the data returned to a client on profile sync: account, device, avatar pack versions,
 * team memberships, challenge availability, roles and certifications.
 */
package xyz.calvevan.dto2.profile

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.VersionDto
import xyz.calvevan.dto2.certification.CertificationSyncDto
import xyz.calvevan.dto2.content.team.ContentTeamMemberDto
import xyz.calvevan.dto2.system.SystemRoleDto

/**
 * Null properties are left out of the JSON, so certifications disappears when null, while
 * systemRoles defaults to an empty list and is still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SyncProfileResponseDto(
    val accountDto: AccountDto,
    val deviceDto: DeviceDto,
    val publicAvatarPacks: List<VersionDto>,
    val teamAvatarPacks: List<VersionDto>,
    val teams: List<ContentTeamMemberDto>,
    val globalChallengeAvailable: Boolean,
    val teamChallengesAvailable: List<UUID>,
    @Deprecated("This is here so mobiles don't break, use systemRoles instead")
    val roles: List<String>,
    val systemRoles: List<SystemRoleDto> = emptyList(),
    val certifications: List<CertificationSyncDto>? = null,
)

/*
 * Holds one user's membership in one team: their privileges, status, optional cohort and avatar
 * parts, and five share flags that default to false.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

/**
 * Jackson leaves null properties out of the JSON, so an absent cohort, email, handle, avatar part
 * or created time is omitted rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentTeamMemberDto(
    val userId: UUID,
    val teamId: UUID,
    val cohortId: UUID? = null,
    val cohortLastUpdated: Instant? = null,
    val nameInTeam: String,
    val email: String?,
    val handle: String?,
    val avatarBackground: AvatarProfilePartDto? = null,
    val avatarBody: AvatarProfilePartDto? = null,
    val privileges: Set<ContentTeamPrivilege>,
    val status: ContentTeamMemberStatus,
    val created: Instant? = null,
    val shareProgress: Boolean = false,
    val shareEmail: Boolean = false,
    val shareHandle: Boolean = false,
    val shareAvatar: Boolean = false,
    val shareActivityData: Boolean = false,
)

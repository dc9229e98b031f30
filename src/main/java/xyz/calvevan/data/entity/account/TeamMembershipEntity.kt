/*
 * Holds one membership in a team, with its sharing flags and sync state, built from the content
 * DTO by fromDto, which copies most fields and fills the change-tracking fields itself.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.team.ContentTeamMemberDto
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus

data class TeamMembershipEntity(

    val teamId: UUID,

    val cohortId: UUID?,

    val status: ContentTeamMemberStatus,

    val nameInTeam: String,

    val created: Instant,

    val shareProgress: Boolean,

    val shareEmail: Boolean,

    val shareHandle: Boolean,

    val shareAvatar: Boolean,

    val shareActivityData: Boolean,

    val lastChanged: Instant,

    val localChanged: Boolean
) {
    companion object {
        /**
         * The caller's now becomes lastChanged, while a missing created falls back to
         * Instant.now(), so the two timestamps can differ slightly; localChanged is always false
         * for entities built here.
         */
        fun fromDto(dto: ContentTeamMemberDto, now: Instant): TeamMembershipEntity {
            return with(dto) {
                TeamMembershipEntity(
                    teamId = teamId,
                    cohortId = cohortId,
                    status = status,
                    nameInTeam = nameInTeam,
                    created = created ?: Instant.now(),
                    shareProgress = shareProgress,
                    shareEmail = shareEmail,
                    shareHandle = shareHandle,
                    shareAvatar = shareAvatar,
                    shareActivityData = shareActivityData,
                    lastChanged = now,
                    localChanged = false
                )
            }

        }
    }
}

/*
 * Public view of a cohort member, holding their identity, optional avatar parts and activity
 * totals. Null avatar parts are left out of the JSON output.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

@JsonInclude(JsonInclude.Include.NON_NULL)
data class PublicCohortMemberDto(
    val userId: UUID,
    val name: String,
    val avatarBackground: AvatarProfilePartDto?,
    val avatarBody: AvatarProfilePartDto?,
    val totalShields: Int,
    val totalLearningDurationMillis: Long,
    val totalOrbCount: Int,
    val currentStreakLength: Int
)

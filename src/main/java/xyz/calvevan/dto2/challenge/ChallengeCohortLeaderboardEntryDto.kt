/*
 * One user's row on a cohort leaderboard: crowns and totalScore are always present, while handle,
 * avatar parts, challenge score and pathway result may be null.
 */
package xyz.calvevan.dto2.challenge

import java.util.UUID
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

data class ChallengeCohortLeaderboardEntryDto(
        val userId: UUID,
        val handle: String?,
        val avatarBodyId: AvatarProfilePartDto?,
        val avatarBackgroundId: AvatarProfilePartDto?,
        val crowns: Int,
        val totalScore: Int,
        val challengeScore: Int?,
        val challengePathwayResult: List<UUID>?
)

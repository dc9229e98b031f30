/*
 * Pairs an avatar image pack with the team owning it and a public flag.
 */
package xyz.calvevan.dto2.profile

import java.util.UUID

data class TeamAvatarImagePackDto(
    val teamId: UUID,
    val public: Boolean,
    val dto: AvatarImagePackDto,
)

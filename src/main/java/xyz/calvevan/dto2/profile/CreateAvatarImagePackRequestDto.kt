/*
 * Carries the team id and title used to create an avatar image pack.
 */
package xyz.calvevan.dto2.profile

import java.util.UUID

data class CreateAvatarImagePackRequestDto(
    val teamId: UUID,
    val title: String,
)

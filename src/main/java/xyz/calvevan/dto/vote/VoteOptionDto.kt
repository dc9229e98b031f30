/*
 * Carries a vote option's data, with user and vote counts defaulting to zero.
 */
package xyz.calvevan.dto.vote

import java.util.UUID

data class VoteOptionDto(
    val id: UUID?,
    val title: String,
    val description: String,

    val userCount: Int = 0,
    val voteCount: Int = 0,
)

/*
 * Bundles vote groups with UUID-keyed lists of options and UUID-keyed integer vote counts.
 */
package xyz.calvevan.dto.response

import java.util.UUID
import xyz.calvevan.dto.vote.VoteGroupDto
import xyz.calvevan.dto.vote.VoteOptionDto

data class GetActiveVotesResponseDto(
    val groups: List<VoteGroupDto>,
    val options: Map<UUID, List<VoteOptionDto>>,
    val votes: Map<UUID, Int>
)

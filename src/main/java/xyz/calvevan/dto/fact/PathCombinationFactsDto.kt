/*
 * A list of combination facts for one path id, tagged with a version number.
 */
package xyz.calvevan.dto.fact

import java.util.UUID

data class PathCombinationFactsDto(
    val version: Int,
    val pathId: UUID,
    val combinationFacts: List<CombinationFactDto>
)

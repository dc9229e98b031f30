/*
 * Maps UUID keys to integer version numbers, holding one entry per key.
 */
package xyz.calvevan.dto.fact

import java.util.UUID

data class PathCombinationFactVersionsDto(
    val versions: Map<UUID, Int>
)

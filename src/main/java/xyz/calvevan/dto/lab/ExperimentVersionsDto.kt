/*
 * Wraps a map from UUID keys to integer versions, one per key.
 */
package xyz.calvevan.dto.lab

import java.util.UUID

data class ExperimentVersionsDto(
    val versions: Map<UUID, Int>
)

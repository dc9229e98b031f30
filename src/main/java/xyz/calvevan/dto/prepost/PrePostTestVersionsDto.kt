/*
 * Maps UUIDs to Int versions; as a Map, each key holds one version.
 */
package xyz.calvevan.dto.prepost

import java.util.UUID

data class PrePostTestVersionsDto(
        val versions: Map<UUID, Int>
)

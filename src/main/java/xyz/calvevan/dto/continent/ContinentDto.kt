/*
 * Holds one continent's display fields, version and staging flag, with its pathways given both as
 * ids and as mappings.
 */
package xyz.calvevan.dto.continent

import java.util.UUID

data class ContinentDto(
    val id: UUID,
    val sortOrder: Int,
    val color: String,
    val title: String,
    val description: String,
    val version: Int,
    val pathwayIds: List<UUID>,
    val pathwayMappings: List<ContinentPathwayMappingDto>,
    val staging: Boolean,
)

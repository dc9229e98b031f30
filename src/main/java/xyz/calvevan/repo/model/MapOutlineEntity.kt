package xyz.calvevan.repo.model

import java.util.UUID

/**
 * Composite outline record.
 * points is a List<MapOutlinePoint>
 */
data class MapOutlineEntity(
    val type: MapOutlineType,
    val id: UUID,
    val points: List<MapOutlinePoint>
)

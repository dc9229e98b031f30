package xyz.calvevan.repo.model

import kotlinx.serialization.Serializable
import xyz.calvevan.util.hex2.HexagonVertex

/**
 * A point of a map outline: a grid position (gridX/gridY) with an optional vertex.
 */
@Serializable
data class MapOutlinePoint(
    val order: Int,
    val multiplier: Int,
    val gridX: Int,
    val gridY: Int,
    val vertex: HexagonVertex?,
)

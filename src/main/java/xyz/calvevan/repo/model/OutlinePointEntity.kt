/*
 * Holds one outline point of a course: grid cell, hexagon vertex, and a multiplier defaulting to
 * 1.
 */
package xyz.calvevan.repo.model

import java.util.UUID
import xyz.calvevan.util.hex2.HexagonVertex

data class OutlinePointEntity(
    val id: Int = 0,
    val courseId: UUID,
    val gridX: Int,
    val gridY: Int,
    val vertex: HexagonVertex,
    val multiplier: Int = 1
)

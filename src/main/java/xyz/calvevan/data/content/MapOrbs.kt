/*
 * Holds the orb layout of one tile: its rows, overall height, dimensions and total orb count.
 */
package xyz.calvevan.data.content

import java.util.UUID

data class MapOrbs(
    val tileId: UUID,
    val totalHeight: Float,
    val dimensions: OrbPillDimensions,
    val rows: List<MapOrbRow>,
    val totalOrbCount: Int
)

/*
 * Immutable value placing one tile on a path, with status flags, two colours and a three-part
 * anchor.
 */
package xyz.calvevan.data.map

import java.util.UUID

data class MapTileData(
    val tileId: UUID,
    val pathId: UUID,
    val enrolled: Boolean,
    val progress: Float,
    val suspended: Boolean,
    val pathColor: String,
    val continentColor: String,
    val anchorQ: Int,
    val anchorR: Int,
    val anchorS: Int,
)

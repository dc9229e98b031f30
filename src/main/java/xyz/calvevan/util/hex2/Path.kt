package xyz.calvevan.util.hex2

import java.util.UUID
import xyz.calvevan.dto.path.PathwayShape

/**
 * One pathway to place: its hexes, its drawing order and an optional anchor hex.
 */
data class Path(
    val id: UUID,
    val shape: PathwayShape,
    val renderOrder: Int,
    val positions: List<Hexagon>,
    val anchor: CubeVector?,
)

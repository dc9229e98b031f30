/*
 * Holds a pathway's id, shape, render order, hexagon tiles and optional anchor position.
 */
package xyz.calvevan.data.map.placement

import java.util.UUID
import xyz.calvevan.dto2.content.data.PathwayShape

data class Path(
    val id: UUID,
    val shape: PathwayShape,
    val renderOrder: Int,
    val positions: List<Hexagon>,
    val anchor: CubeVector?,
)

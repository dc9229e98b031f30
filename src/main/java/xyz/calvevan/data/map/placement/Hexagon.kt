/*
 * Hex tile with optional id, render order and mutable nullable cube position.
 */
package xyz.calvevan.data.map.placement

import java.util.UUID

data class Hexagon(
    val id: UUID?,
    val renderOrder: Int,
    var position: CubeVector?,
)

/*
 * Hex tile with optional id, render order and a reassignable, nullable cube position.
 */
package xyz.calvevan.util.hex2

import java.util.UUID

data class Hexagon(
    val id: UUID?,
    val renderOrder: Int,
    var position: CubeVector?,
)

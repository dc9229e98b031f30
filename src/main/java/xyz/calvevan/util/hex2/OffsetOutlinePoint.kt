/*
 * Pairs an offset grid position with a hexagon vertex and a multiplier, default one.
 */
package xyz.calvevan.util.hex2

data class OffsetOutlinePoint(
    val position: OffsetPosition,
    val vertex: HexagonVertex,
    val multiplier: Int = 1
)

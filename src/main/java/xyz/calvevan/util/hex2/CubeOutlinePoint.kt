/*
 * Pairs a cube position with a hexagon vertex and a multiplier, default one.
 */
package xyz.calvevan.util.hex2

data class CubeOutlinePoint(
    val position: CubeVector,
    val vertex: HexagonVertex,
    val multiplier: Int = 1
)

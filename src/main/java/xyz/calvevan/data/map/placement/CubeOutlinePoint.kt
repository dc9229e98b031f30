/*
 * Pairs a hex cube position with one of its vertices and a multiplier.
 */
package xyz.calvevan.data.map.placement

import kotlinx.serialization.Serializable

@Serializable
data class CubeOutlinePoint(
    val position: CubeVector,
    val vertex: HexagonVertex,
    val multiplier: Int = 1
)

/*
 * Bundles a cell, a mutable visited set and an optional origin cell.
 */
package xyz.calvevan.data.map.placement

internal data class CubeVectorVisitState(
    val node: CubeVector,
    val visited: MutableSet<CubeVector>,
    val origin: CubeVector?,
)

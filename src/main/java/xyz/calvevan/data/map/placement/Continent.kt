/*
 * Holds a continent's ordered paths, optional anchor, and stored and computed hashes.
 */
package xyz.calvevan.data.map.placement

import java.util.UUID

data class Continent(
    val id: UUID,
    val renderOrder: Int,
    val paths: List<Path>,
    val anchor: CubeVector?,
    val storedHash: Int?,
    val computedHash: Int,
)

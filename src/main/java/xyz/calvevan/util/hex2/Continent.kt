/*
 * Holds a continent's id, render order, its mutable path list and an optional anchor.
 */
package xyz.calvevan.util.hex2

import java.util.UUID

data class Continent(
    val id: UUID,
    val renderOrder: Int,
    val paths: MutableList<Path>,
    val anchor: CubeVector?
)

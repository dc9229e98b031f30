/*
 * Holds one row of orbs together with the row's total width.
 */
package xyz.calvevan.data.content

data class MapOrbRow(
    val orbs: List<MapOrb>,
    val totalWidth: Float
)

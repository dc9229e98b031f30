/*
 * Holds display state for one map orb: item count, completion, risk and highlight flags, and
 * width.
 */
package xyz.calvevan.data.content

data class MapOrb(
    val itemCount: Int,
    val completed: Boolean,
    val atRisk: Boolean,
    val highlight: Boolean,
    val orbWidth: Float
)

package xyz.calvevan.data.map.placement

/**
 * A hex cell in odd-row offset coordinates: x is the column, y the row (see CubeVector.toOffsetPosition).
 */
data class OffsetPosition(
    val x: Int,
    val y: Int
)

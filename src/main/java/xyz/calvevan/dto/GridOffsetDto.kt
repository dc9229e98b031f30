package xyz.calvevan.dto

/**
 * A tile's place on the hex grid as the API sends it: column x and row y (odd rows shifted).
 */
data class GridOffsetDto(
    val x: Int,
    val y: Int
)

package xyz.calvevan.compose.ui.hexMap.state

/**
 * A tile's place on the hex grid: column x and row y; odd rows are shifted half a column.
 */
data class GridOffset(val x: Int, val y: Int)

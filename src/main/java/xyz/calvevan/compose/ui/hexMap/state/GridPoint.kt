/*
 * Data holder that pairs a grid offset with a hexagon vertex and an integer multiplier.
 */
package xyz.calvevan.compose.ui.hexMap.state

import xyz.calvevan.util.hex2.HexagonVertex

data class GridPoint(val offset: GridOffset, val vertex: HexagonVertex, val multiplier: Int)

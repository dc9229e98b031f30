package xyz.calvevan.util.hex2

/**
 * A hex as column x and row y of an "odd-r" offset grid (odd rows shifted right).
 */
data class OffsetPosition(val x: Int, val y: Int)

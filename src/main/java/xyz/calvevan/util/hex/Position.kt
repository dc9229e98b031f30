package xyz.calvevan.util.hex

import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

data class Position(
        val x: Int,
        val y: Int,
        val knownFreeDirections: List<HexDirection>? = null
) {
    fun distanceTo(other: Position): Double {
        return sqrt((x.toDouble() - other.x).pow(2.0) + (y.toDouble() - other.y).pow(2.0))
    }

    /**
     * Takes the smallest of y, x and width minus x; for (2,3) at width 10 that gives 2.
     */
    fun minDistanceToAnEdge(width: Int): Int {
        return min(min(y, x), width - x)
    }

    /**
     * Compares coordinates only, while data class equality also compares knownFreeDirections.
     */
    fun sameCoordinates(other: Position): Boolean {
        return this.x == other.x && this.y == other.y
    }
}

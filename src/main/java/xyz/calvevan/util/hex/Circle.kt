/*
 * Circular Area using strict Euclidean distance, so radius 2 at (0, 0) excludes (2, 0).
 */
package xyz.calvevan.util.hex

import kotlin.math.pow
import kotlin.math.sqrt

data class Circle(val centerX: Int, val centerY: Int, val radius: Int) : Area {
    override fun contains(position: Position): Boolean {
        return sqrt(
            (centerX - position.x).toDouble().pow(2.0) + (centerY - position.y).toDouble().pow(2.0)
        ) < radius
    }
}

/*
 * Tests whether a position lies inside the bounds, inclusive on all four sides; by default the
 * lower y bound is 0 and y has no practical upper limit.
 */
package xyz.calvevan.util.hex

data class Rectangle(
        val minX: Int = 0,
        val maxX: Int,
        val minY: Int = 0,
        val maxY: Int = Int.MAX_VALUE
) : Area {
    override fun contains(position: Position): Boolean {
        return minX <= position.x &&
                position.x <= maxX &&
                minY <= position.y &&
                position.y <= maxY

    }
}

/*
 * Integer cube hex coordinates with vector arithmetic, neighbour lookup and offset-grid conversion
 * in both directions.
 */
package xyz.calvevan.util.hex2

import kotlin.math.abs

data class CubeVector(val q: Int, val r: Int, val s: Int) {
    fun add(vector: CubeVector): CubeVector =
        CubeVector(this.q + vector.q, this.r + vector.r, this.s + vector.s)

    fun subtract(vector: CubeVector): CubeVector =
        CubeVector(this.q - vector.q, this.r - vector.r, this.s - vector.s)

    /**
     * Valid when q+r+s is zero: half the summed absolute differences, so (0,0,0) to (2,-1,-1)
     * gives 4/2 = 2.
     */
    fun distanceTo(vector: CubeVector): Int =
        (this.subtract(vector).let { abs(it.q) + abs(it.r) + abs(it.s) }) / 2

    fun neighbour(direction: CubeNeighbourDirection): CubeVector = add(direction.vector)

    fun allNeighbours(): List<CubeVector> = CubeNeighbourDirection.values().map { neighbour(it) }

    fun toOffsetPosition(): OffsetPosition {
        // "odd-r"
        val col = this.q + (this.r - (this.r and 1)) / 2
        val row = this.r
        return OffsetPosition(col, row)
    }

    fun directionOfNeighbour(neighbour: CubeVector): CubeNeighbourDirection? =
        CubeNeighbourDirection.values().find { this.add(it.vector) == neighbour}

    companion object {
        fun fromOffsetPosition(pos: OffsetPosition): CubeVector {
            val q = pos.x - (pos.y - (pos.y and 1)) / 2
            val r = pos.y
            // Derived so that q+r+s is zero.
            val s = -q - r

            return CubeVector(q, r, s)
        }
    }
}

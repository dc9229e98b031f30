/*
 * Cube-coordinate hex vector with component arithmetic, hex distance, neighbour lookup and
 * conversion to and from offset positions that shift odd rows.
 */
package xyz.calvevan.data.map.placement

import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
data class CubeVector(
    val q: Int,
    val r: Int,
    val s: Int
) {

    fun add(vector: CubeVector) = CubeVector(
        q = q + vector.q,
        r = r + vector.r,
        s = s + vector.s
    )

    fun subtract(vector: CubeVector) = CubeVector(
        q = q - vector.q,
        r = r - vector.r,
        s = s - vector.s
    )

    fun distanceTo(vector: CubeVector): Int {
        val difference = subtract(vector)
        // Half the summed absolute differences gives the hex step count, e.g. (0,0,0) to (2,-1,-1)
        // gives 4/2 = 2.
        return (abs(difference.q) + abs(difference.r) + abs(difference.s)) / 2
    }

    fun neighbour(direction: CubeNeighbourDirection): CubeVector {
        return add(direction.vector)
    }

    fun allNeighbours(): List<CubeVector> {
        return CubeNeighbourDirection.values().map { neighbour(it) }
    }

    fun toOffsetPosition(): OffsetPosition {
        // Ignores s; r minus its low bit rounds down to even, so q=1, r=3 gives col 2.
        val col = q + (r - (r and 1)) / 2
        val row = r
        return OffsetPosition(col, row)
    }

    fun directionOfNeighbour(neighbour: CubeVector): CubeNeighbourDirection? {
        // Null when the argument is not adjacent, including itself.
        return CubeNeighbourDirection.values().find { add(it.vector) == neighbour }
    }

    companion object {
        fun fromOffsetPosition(pos: OffsetPosition): CubeVector {
            // Inverse of toOffsetPosition with s set so q+r+s is zero, e.g. x=2, y=3 gives
            // (1,3,-4).
            val q = pos.x - (pos.y - (pos.y and 1)) / 2
            val r = pos.y
            val s = -q - r

            return CubeVector(q, r, s)
        }
    }
}

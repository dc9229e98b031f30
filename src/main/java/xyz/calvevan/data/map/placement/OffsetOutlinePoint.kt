/*
 * Represents one vertex of the hexagon at an offset position, with a multiplier that defaults to
 * 1; equality and hashing use all three fields, so points that differ only in multiplier are
 * distinct.
 */
package xyz.calvevan.data.map.placement

data class OffsetOutlinePoint(
    val position: OffsetPosition,
    val vertex: HexagonVertex,
    val multiplier: Int = 1
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OffsetOutlinePoint

        if (position != other.position) return false
        if (vertex != other.vertex) return false
        return multiplier == other.multiplier
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + vertex.hashCode()
        result = 31 * result + multiplier
        return result
    }
}

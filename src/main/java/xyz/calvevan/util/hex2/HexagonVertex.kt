/*
 * Six hex corners with ids 0 to 5 running counter-clockwise from BOTTOM, looked up by id.
 */
package xyz.calvevan.util.hex2

import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.serialization.Serializable

/**
 * pointy top hexes
 */
@Serializable
enum class HexagonVertex(val id: Int) {
    BOTTOM(0),
    BOTTOM_RIGHT(1),
    TOP_RIGHT(2),
    TOP(3),
    TOP_LEFT(4),
    BOTTOM_LEFT(5);

    /**
     * Wraps id 5 back to 0, so BOTTOM_LEFT gives BOTTOM.
     */
    fun nextCcw() = values().first { it.id == (id + 1) % values().size }

    /**
     * True only if this corner lies on a strictly higher row; rows from the top: TOP,
     * TOP_LEFT/TOP_RIGHT, BOTTOM_LEFT/BOTTOM_RIGHT, BOTTOM.
     */
    fun above(other: HexagonVertex) =
        ((this == TOP && other != TOP) ||
                ((this == TOP_RIGHT || this == TOP_LEFT) &&
                    (other == BOTTOM_LEFT || other == BOTTOM_RIGHT || other == BOTTOM)) ||
                ((this == BOTTOM_RIGHT || this == BOTTOM_LEFT) && other == BOTTOM))

    companion object {
        fun random(generator: Random = Random.Default) = fromId(generator.nextInt(0..HexagonVertex.values().lastIndex))

        fun fromId(id: Int) = values().first { it.id == id }
    }
}

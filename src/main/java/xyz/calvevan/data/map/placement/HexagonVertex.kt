/*
 * The six hexagon vertices with ids 0 to 5, giving next-vertex stepping, a vertical ordering test,
 * and lookup by id or at random.
 */
package xyz.calvevan.data.map.placement

import kotlinx.serialization.Serializable
import kotlin.random.Random
import kotlin.random.nextInt

@Serializable
enum class HexagonVertex(val id: Int) {
    BOTTOM(0),
    BOTTOM_RIGHT(1),
    TOP_RIGHT(2),
    TOP(3),
    TOP_LEFT(4),
    BOTTOM_LEFT(5);

    /**
     * The modulo wraps BOTTOM_LEFT (5) back to BOTTOM (0).
     */
    fun nextCcw(): HexagonVertex =
        values().first { it.id == ((id + 1) % values().size) }

    /**
     * Rows run TOP, then TOP_RIGHT/TOP_LEFT, then BOTTOM_RIGHT/BOTTOM_LEFT, then BOTTOM; true only
     * for a strictly higher row.
     */
    fun above(other: HexagonVertex): Boolean = when {
        this == TOP && other != TOP -> true
        (this == TOP_RIGHT || this == TOP_LEFT) && (other == BOTTOM_LEFT || other == BOTTOM_RIGHT || other == BOTTOM) -> true
        (this == BOTTOM_RIGHT || this == BOTTOM_LEFT) && other == BOTTOM -> true
        else -> false
    }

    companion object {
        fun random(generator: Random = Random): HexagonVertex {
            val randomId = generator.nextInt(0..values().lastIndex)
            return values().first { it.id == randomId }
        }

        /**
         * Throws NoSuchElementException for ids outside 0 to 5.
         */
        fun fromId(id: Int): HexagonVertex {
            return values().first { it.id == id }
        }
    }
}

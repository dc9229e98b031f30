package xyz.calvevan.repo.model

import kotlin.random.Random
import kotlin.random.nextInt

/**
 * The six neighbours of a hex cell, numbered 0 to 5 so that adding one steps counter-clockwise.
 */
enum class HexNeighbour(val id: Int) {
    BOTTOM_RIGHT(0),
    RIGHT(1),
    TOP_RIGHT(2),
    TOP_LEFT(3),
    LEFT(4),
    BOTTOM_LEFT(5);

    /**
     * Wraps after the last id. For example, BOTTOM_LEFT(5) gives (5+1)%6 = 0, which is
     * BOTTOM_RIGHT. This relies on the ids being 0 to 5 with no gaps.
     */
    fun nextCcw(): HexNeighbour = values().first { it.id == ((id + 1) % values().size) }

    /**
     * Calls block with this neighbour and then each next one counter-clockwise, all six once.
     */
    inline fun iterateUntilBackAtStart(block: (HexNeighbour) -> Unit) {
        var current = this
        do {
            block(current)
            current = current.nextCcw()
        } while (current != this)
    }

    companion object {
        /**
         * Draws an index in 0..5 inclusive and returns the neighbour with that id, so each of the
         * six is equally likely with a uniform generator.
         */
        fun random(generator: Random = Random.Default): HexNeighbour {
            val index = generator.nextInt(values().indices)
            return values().first { it.id == index }
        }
    }
}

/*
 * Pathway layout shapes serialized by numeric id, with a weighted random picker and an id lookup
 * that falls back to ANCHORED.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonValue

import kotlin.random.Random

enum class PathwayShape(@JsonValue val id: Int) {
    ANCHORED(0),
    HORIZONTAL(1),
    VERTICAL_WEST(2),
    VERTICAL_EAST(3),
    CORNER(4),
    ;

    companion object {
        // Corner and anchored shapes appear twice so they are picked more often
        private val randomList = listOf(
            HORIZONTAL,
            VERTICAL_EAST,
            VERTICAL_WEST,
            CORNER, CORNER,
            ANCHORED, ANCHORED,
        )

        /**
         * Picks uniformly from the seven-entry list, so CORNER and ANCHORED each come up with
         * probability 2/7 and the others 1/7.
         */
        fun notSoRandom(): PathwayShape {
            return randomList.random(Random)
        }

        fun fromId(id: Int): PathwayShape =
            entries.firstOrNull { it.id == id } ?: ANCHORED
    }
}

/*
 * Pathway shapes, each with a numeric id, plus weighted random choice and lookup by id.
 */
package xyz.calvevan.dto.path

enum class PathwayShape(val id: Int) {
    ANCHORED(0),
    HORIZONTAL(1),
    VERTICAL_WEST(2),
    VERTICAL_EAST(3),
    CORNER(4);

    companion object {
        /**
         * CORNER and ANCHORED each appear twice, so each is drawn with chance 2/7 against 1/7 for
         * each other shape.
         */
        val randomList = listOf<PathwayShape>(
            HORIZONTAL,
            VERTICAL_EAST,
            VERTICAL_WEST,
            CORNER,
            CORNER,
            ANCHORED,
            ANCHORED
        )

        fun notSoRandom(): PathwayShape {
            return randomList.random()
        }

        /**
         * An unknown id falls back to ANCHORED, so fromId(7) returns ANCHORED rather than failing.
         */
        fun fromId(id: Int): PathwayShape {
            return values().firstOrNull { it.id == id } ?: ANCHORED
        }
    }
}

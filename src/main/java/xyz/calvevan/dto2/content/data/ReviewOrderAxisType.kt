/*
 * Named axis kinds, each written to JSON as its integer id.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonValue

enum class ReviewOrderAxisType(@field:JsonValue val id: Int) {
    UNKNOWN(0),
    DATE(1),
    WEIGHT(2),
    SIZE(3),
    LENGTH(4),
    DURATION(5),
    STEPS(6),
    IMPORTANCE(7),
    PROBABILITY(8),
    SPEED(9),
    COST(10),
    TEMPERATURE(11),
    QUANTITY(12),
    COMPLEXITY(13),
    EFFORT(14),
    DISTANCE(15);

    companion object {
        /**
         * An id that matches no entry, such as 16 or -1, falls back to UNKNOWN instead of
         * throwing.
         */
        fun fromId(id: Int): ReviewOrderAxisType =
            entries.firstOrNull { it.id == id } ?: UNKNOWN
    }
}

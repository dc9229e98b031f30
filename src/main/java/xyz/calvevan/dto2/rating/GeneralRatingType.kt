/*
 * Lists the kinds of general rating, each serialized as its integer id.
 */
package xyz.calvevan.dto2.rating

import com.fasterxml.jackson.annotation.JsonValue

enum class GeneralRatingType(@JsonValue val id: Int) {
    APP_OVERALL(1);

    companion object {
        /**
         * An unknown id throws a RuntimeException instead of returning null.
         */
        fun fromId(id: Int) = entries.find { it.id == id }
            ?: throw RuntimeException("No such GeneralRatingId id: $id")
    }
}

/*
 * Spacing modes for reviews, written to JSON as their integer id.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class ReviewSpacingBehaviour(@JsonValue val id: Int) {
    SUPERMEMO(1),
    NO_SPACING(2);

    companion object {
        @JsonCreator
        fun fromId(id: Int): ReviewSpacingBehaviour {
            // An unmatched id falls back to SUPERMEMO, so fromId(7) returns SUPERMEMO instead of
            // failing.
            return entries.firstOrNull {
                it.id == id
            } ?: SUPERMEMO
        }
    }
}

/*
 * Review kinds with integer ids and the minimum content level each needs.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Only ACTIVE_RECALL_PLUS overrides the default BASIC_PATHWAYS minimum.
 */
enum class ReviewType(@JsonValue val id: Int, val minContentLevel: ContentLevel = ContentLevel.BASIC_PATHWAYS) {
    UNKNOWN(0), ACTIVE_RECALL(1), BINARY_CHOICE(2), MULTIPLE_CHOICE(3), CLOZE(4), IMAGE_RECALL(5),
    MATCH_PAIRS(6),
    MATCH_PAIRS_RECALL(7),
    ORDER(8),
    GEO_COUNTRY_SELECT(9),
    GEO_MARKER_SEQUENCE(10),
    ACTIVE_RECALL_REVERSED(11),
    ACTIVE_RECALL_PLUS(12, ContentLevel.ACTIVE_RECALL_PLUS);

    companion object {
        fun fromId(id: Int): ReviewType {
            // Unmatched ids map to UNKNOWN, so fromId(99) returns UNKNOWN.
            return entries.firstOrNull { it.id == id } ?: UNKNOWN
        }
    }
}

/*
 * Lists the ways a review can evolve, each with a JSON id, the lowest content level it needs and
 * the set of review types it requires. The single behaviors each need one review type, while the
 * last three pair multiple choice with a second type. fromId turns an id back into a behavior.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonValue

import xyz.calvevan.dto2.content.release.ContentLevel
import xyz.calvevan.dto2.content.release.ReviewType

enum class EvolvingBehavior(
        @JsonValue val id: Int,
        val minContentLevel: ContentLevel,
        val requiredTypes: Set<ReviewType>
) {
    /**
     * Ids start at 1, and unlike the other id enums there is no UNKNOWN entry; every entry here
     * uses BASIC_EVOLVING.
     */
    SINGLE_ACTIVE_RECALL(1, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.ACTIVE_RECALL)),
    SINGLE_BINARY_CHOICE(2, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.BINARY_CHOICE)),
    SINGLE_MULTI_CHOICE(3, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.MULTIPLE_CHOICE)),
    SINGLE_CLOZE(4, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.CLOZE)),
    SINGLE_IMAGE_RECALL(5, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.IMAGE_RECALL)),
    SINGLE_MATCH_PAIRS(6, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.MATCH_PAIRS)),
    SINGLE_MATCH_PAIRS_RECALL(7, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.MATCH_PAIRS_RECALL)),
    SINGLE_ORDER(8, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.ORDER)),
    SINGLE_GEO_COUNTRY_SELECT(9, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.GEO_COUNTRY_SELECT)),
    SINGLE_GEO_MARKER_SEQUENCE(10, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.GEO_MARKER_SEQUENCE)),
    SINGLE_ACTIVE_RECALL_REVERSED(11, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.ACTIVE_RECALL_REVERSED)),
    SINGLE_ACTIVE_RECALL_PLUS(12, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.ACTIVE_RECALL_PLUS)),

    /**
     * For example, id 13 requires both MULTIPLE_CHOICE and MATCH_PAIRS in requiredTypes.
     */
    COLLAPSING_MULTI_CHOICE_TO_MATCH_PAIRS(13, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.MULTIPLE_CHOICE, ReviewType.MATCH_PAIRS)),
    COLLAPSING_MULTI_CHOICE_TO_ORDER(14, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.MULTIPLE_CHOICE, ReviewType.ORDER)),
    MULTI_CHOICE_TO_ACTIVE_RECALL_PLUS(15, ContentLevel.BASIC_EVOLVING, setOf(ReviewType.MULTIPLE_CHOICE, ReviewType.ACTIVE_RECALL_PLUS)),
    ;

    companion object {
        /**
         * Throws a RuntimeException for an unlisted id, such as 0 or 16, instead of returning a
         * default.
         */
        fun fromId(id: Int) = EvolvingBehavior.values().find {
            id == it.id
        } ?: throw RuntimeException("Unknown evolving Behavior: $id")
    }
}

/*
 * Review kinds keyed by an integer id.
 */
package xyz.calvevan.dto

enum class ReviewType(
    val id: Int,
) {
    UNKNOWN(0),
    ACTIVE_RECALL(1),
    BINARY_CHOICE(2),
    MULTIPLE_CHOICE(3),
    CLOZE(4),
    IMAGE_RECALL(5),
    MATCH_PAIRS(6),
    MATCH_PAIRS_RECALL(7),
    ;

    companion object {
        /**
         * Searches the entries one by one; an unmatched id such as 99 yields UNKNOWN rather than
         * null.
         */
        fun fromId(id: Int) = entries.find { it.id == id } ?: UNKNOWN
    }
}

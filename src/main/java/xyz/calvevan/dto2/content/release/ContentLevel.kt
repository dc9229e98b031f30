/*
 * Maps content levels to integers: Jackson writes each entry as its level number, and fromLevel
 * turns a number back into an entry.
 */
package xyz.calvevan.dto2.content.release

import com.fasterxml.jackson.annotation.JsonValue

enum class ContentLevel(@JsonValue val level: Int, val description: String) {

    /**
     * Its level of Int.MAX_VALUE is above every other entry's number.
     */
    UNKNOWN(Int.MAX_VALUE, "unknown level"),
    TEST_ITEMS(1, "support test items only"),
    TEST_ITEMS_ADVANCED(2, "supports advanced test items"),
    BASIC_PATHWAYS(3, "Initial Version"),
    VIDEO_STREAMING(4, "Video Streaming support"),
    HOW_WHY_SUPPORT(5, "How/Why question support"),
    ACTIVE_RECALL_PLUS(6, "Active recall +"),
    BASIC_EVOLVING(7, "Introduces the evolving enum to Multi Review data DTOs"),
    REVIEW_IRT(8, "Irt data on reviews");


    companion object {

        /**
         * Searches entries one by one; a number with no match, such as 0 or 9, gives UNKNOWN,
         * never null.
         */
        fun fromLevel(level: Int) = entries.firstOrNull {
            it.level == level
        } ?: UNKNOWN
    }

}

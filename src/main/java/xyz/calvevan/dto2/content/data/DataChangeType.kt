/*
 * Kinds of content data change, each written to JSON as its integer id.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonValue

enum class DataChangeType(@JsonValue val id: Int) {
    UNKNOWN(0),
    CHILD_REORDER(1),
    CHILD_ADD(2),
    CHILD_REMOVE(3),
    DATA_CHANGE(4),
    OUTBOUND_LINK_ADD(5),
    OUTBOUND_LINK_REMOVE(6),
    PUBLIC_READ_CHANGE(7),
    IRT_DATA_CHANGE(8)
    ;

    companion object {
        /**
         * Searches every value in turn; an unlisted id such as 9 yields UNKNOWN rather than an
         * error.
         */
        fun fromId(id: Int) = DataChangeType.values().find {
            id == it.id
        } ?: UNKNOWN
    }
}

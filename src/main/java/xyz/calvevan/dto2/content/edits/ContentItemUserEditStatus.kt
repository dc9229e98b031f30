/*
 * Pairs each edit status with an integer id; fromId maps an unmatched id, such as 7, to UNKNOWN.
 */
package xyz.calvevan.dto2.content.edits

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue

enum class ContentItemUserEditStatus(val id: Int) {
    /**
     * Jackson uses this value for unrecognized names when the mapper enables default enum values.
     */
    @JsonEnumDefaultValue UNKNOWN(0),
    OPEN(1),
    CLOSED_ACCEPTED(2),
    CLOSED_REJECTED(3),
    CLOSED_ACCEPTED_DUPLICATE(4);

    companion object {
        fun fromId(id: Int): ContentItemUserEditStatus {
            return ContentItemUserEditStatus.entries.firstOrNull { it.id == id } ?: UNKNOWN
        }
    }
}

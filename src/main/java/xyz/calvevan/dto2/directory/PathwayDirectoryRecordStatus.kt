/*
 * Maps each record status to the integer id Jackson reads and writes in place of its name.
 */
package xyz.calvevan.dto2.directory

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class PathwayDirectoryRecordStatus(@JsonValue val id: Int) {
    @JsonEnumDefaultValue UNKNOWN(0),
    AVAILABLE(1),
    NO_NEW_USERS(2),
    DELETE(3), ;

    companion object {
        /**
         * An unmatched id such as 7 returns UNKNOWN instead of throwing.
         */
        fun fromId(id: Int) = entries.firstOrNull { it.id == id } ?: UNKNOWN
    }
}

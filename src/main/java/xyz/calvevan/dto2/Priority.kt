/*
 * Priority levels that Jackson writes as their integer id; fromId turns an id back into a level.
 */
package xyz.calvevan.dto2

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class Priority(@JsonValue val id: Int) {
    /**
     * Jackson's fallback for unrecognized values. fromId falls back to the same constant, so
     * fromId(7) gives UNKNOWN (100).
     */
    @JsonEnumDefaultValue
    UNKNOWN(100),
    HIGHEST(1),
    HIGH(2),
    MEDIUM(3),
    LOW(4),
    LOWEST(5),
    ;

    companion object {
        fun fromId(value: Int): Priority {
            return values().firstOrNull { id -> id.id == value } ?: UNKNOWN
        }
    }
}

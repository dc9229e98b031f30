/*
 * Visibility levels that Jackson writes as integer ids. fromId maps an unlisted id, such as 5, to
 * UNKNOWN (0).
 */
package xyz.calvevan.dto2

import com.fasterxml.jackson.annotation.JsonValue

enum class Visibility(@JsonValue val id: Int) {
    UNKNOWN(0),
    TEAM(1),
    KINNUVERSE(2),
    ;

    companion object {
        fun fromId(id: Int): Visibility {
            return values().firstOrNull { v -> v.id == id } ?: UNKNOWN
        }
    }
}

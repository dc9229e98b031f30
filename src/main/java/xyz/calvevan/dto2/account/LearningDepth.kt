/*
 * Learning depth levels that Jackson writes as integer ids. fromId maps an unlisted id, such as
 * 40, to UNKNOWN.
 */
package xyz.calvevan.dto2.account

import com.fasterxml.jackson.annotation.JsonValue

enum class LearningDepth(@JsonValue val id: Int) {
    UNKNOWN(0),
    BROAD(10),
    MEDIUM(20),
    DEEP(30),
    OTHER(100),
    ;

    companion object {
        fun fromId(id: Int): LearningDepth {
            return values().firstOrNull { depth -> depth.id == id } ?: UNKNOWN
        }
    }
}

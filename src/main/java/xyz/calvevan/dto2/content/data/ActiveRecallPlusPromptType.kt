/*
 * Prompt kinds written to JSON as their id; fromId returns UNKNOWN for unlisted ids, such as 7.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonValue

enum class ActiveRecallPlusPromptType(@JsonValue val id: Int) {
    UNKNOWN(0),
    A_LEVELS(1)
    ;
    companion object {
        fun fromId(id: Int) = ActiveRecallPlusPromptType.values().find {
            id == it.id
        } ?: UNKNOWN
    }
}

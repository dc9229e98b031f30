/*
 * Gives each push message kind a fixed string id.
 */
package xyz.calvevan.dto.messages

import java.util.NoSuchElementException

enum class PushMessageType(val id: String) {
    VIEW("view_url"),
    STREAK_FREEZE("streak_freeze"),
    TRIGGER_SYNC("trigger_sync");

    companion object {
        /**
         * Returns the first constant whose id matches exactly; an unknown id throws
         * NoSuchElementException rather than returning null.
         */
        fun fromId(id: String) = values().firstOrNull { it.id == id }
            ?: throw NoSuchElementException("No Message type with id: $id exists!")
    }
}

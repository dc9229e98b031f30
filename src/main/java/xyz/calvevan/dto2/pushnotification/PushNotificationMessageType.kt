/*
 * Ties each push message type to the string id it is known by.
 */
package xyz.calvevan.dto2.pushnotification

enum class PushNotificationMessageType(val id: String) {
    UNKNOWN("unknown"),
    VIEW("view_url"),
    STREAK_FREEZE("streak_freeze"),
    TRIGGER_SYNC("trigger_sync"),
    HOW_WHY_GRADE("how_why_grade");

    companion object {
        /**
         * Scans the constants for an exact id match; an unmatched id such as "foo" yields UNKNOWN
         * instead of throwing.
         */
        fun fromId(id: String): PushNotificationMessageType = PushNotificationMessageType.values()
            .find { it.id == id } ?: UNKNOWN
    }
}

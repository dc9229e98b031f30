/*
 * Lists the three audiences a push notification can be sent to.
 */
package xyz.calvevan.dto.messages

enum class PushNotificationAudience {
    ALL,
    USER,
    SIGNED_UP_AT
}

/*
 * Holds an account's two push notification opt-ins, both enabled unless given.
 */
package xyz.calvevan.dto2.pushnotification

data class AccountPushNotificationConfigDto(
    val practiceReminder: Boolean = true,
    val pathwayReleases: Boolean = true
)

/*
 * Three named opt-in values for remote notifications, carrying no data.
 */
package xyz.calvevan.app.background

internal enum class RemoteNotificationOptIn {
    PRACTICE_REMINDER,
    NEW_PATHWAYS,
    CONTENT_PROGRESS
}

/*
 * Push notification categories, each tied to a fixed numeric id from 1 to 5.
 */
package xyz.calvevan.repo.model

enum class PushNotificationSetting(val id: Long) {
    PRACTICE_REMINDER(1L),
    NEW_PATHWAYS(2L),
    SUGGEST_EDIT(3L),
    FREE_ITEMS(4L),
    TRIGGER_SYNC(5L)
}

/*
 * Lists the possible outcomes of a practice reminder test, each paired with a readable message
 * explaining that outcome.
 */
package xyz.calvevan.app.ui.settings

enum class PracticeReminderTestResult(val msg: String) {
    USER_DISABLED("Practice Reminder disabled"),
    NO_REMINDER_NECESSARY("No reminder necessary, stamp for today already earned"),
    NOTIFICATIONS_DISABLED("Notifications are disabled in Android settings"),
    NO_ALARM_REGISTERED("No alarm registered with Android system"),
    SUCCESS("Practice Reminder triggered, this should show up in a minute or so")
}

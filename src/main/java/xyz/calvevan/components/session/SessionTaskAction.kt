/*
 * Follow-up actions a session task can request; NONE requests no action.
 */
package xyz.calvevan.components.session

enum class SessionTaskAction {
    NONE,
    SET_EMAIL,
    ENABLE_PRACTICE_REMINDER,
    RATE_APP,
    RATE_PLAYSTORE,
}

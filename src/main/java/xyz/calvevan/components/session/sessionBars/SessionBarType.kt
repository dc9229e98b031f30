/*
 * Lists the kinds of content a session bar can show.
 */
package xyz.calvevan.components.session.sessionBars

enum class SessionBarType {
    EMPTY,
    TEXT,
    REVIEW,
    REVIEW_NO_EDIT,
    COLLAPSED_REVIEW,
    SPACER,
}

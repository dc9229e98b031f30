/*
 * Names the shelves a session bar can open; the review bar's edit and hint buttons each pass one.
 */
package xyz.calvevan.components.session.sessionBars

enum class SessionBarShelfType {
    HINT,
    EDIT,
}

/*
 * Names the modals a session bar can open; the review bar's suspend button passes SUSPEND.
 */
package xyz.calvevan.components.session.sessionBars

enum class SessionBarModalType {
    SUSPEND,
    FONT_SIZE,
}

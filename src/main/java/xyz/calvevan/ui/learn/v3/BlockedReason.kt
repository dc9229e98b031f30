/*
 * Reasons a session can be blocked; BlockedStage carries one of them.
 */
package xyz.calvevan.ui.learn.v3

enum class BlockedReason {
    MAYA,
    STREAK_LENGTH,
    NO_CONTENT
}

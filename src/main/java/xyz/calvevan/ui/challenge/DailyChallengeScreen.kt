/*
 * Lists the distinct screens a daily challenge view can show.
 */
package xyz.calvevan.ui.challenge

enum class DailyChallengeScreen {
    LOADING,
    NOT_ACTIVE,
    WELCOME,
    PLAYING,
    RESULT
}

/*
 * Ten stage constants; declaration order fixes each one's ordinal.
 */
package xyz.calvevan.repo

enum class SyncStage {
    INIT,
    UPDATE_UNSUBSCRIBED,
    UPDATE_PATHWAY,
    UPDATE_CONTINENTS,
    COMBINATION_QUESTIONS,
    PRE_POST_TESTS,
    CHALLENGE,
    PROGRESS,
    PROFILE,
    AVATARS,
}

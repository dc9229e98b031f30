/*
 * Ways a session task group can behave: shrinking, fixed size, or invisible.
 */
package xyz.calvevan.components.session

enum class SessionTaskGroupBehavior {
    SHRINK,
    FIXED_SIZE,
    INVISIBLE,
}

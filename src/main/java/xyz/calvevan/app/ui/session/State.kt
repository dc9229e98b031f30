/*
 * Lists the states a session screen can be in.
 */
package xyz.calvevan.app.ui.session

enum class State {
    LOADING,
    PATH_SESSION_TOUR,
    SMART_SESSION_TOUR,
    ASK_TO_CONTINUE,
    BUILDING_ERROR,
    SESSION,
    EXP29_UNLOCK,
    EXP31_TOUR,
    EXP31_LOCKED
}

/*
 * Enumerates three chest states: closed, opened and collected.
 */
package xyz.calvevan.components.session.sessionTasks.experiment

enum class Exp29ChestState {
    CLOSED,
    OPENED,
    COLLECTED
}

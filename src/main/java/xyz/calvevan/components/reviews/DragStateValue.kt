/*
 * Three stages of a drag: not started, in progress, stopped.
 */
package xyz.calvevan.components.reviews

enum class DragStateValue {
    NOT_STARTED,
    IN_PROGRESS,
    STOPPED
}

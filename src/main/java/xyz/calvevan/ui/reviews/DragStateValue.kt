/*
 * Three phases of a drag: NOT_STARTED, IN_PROGRESS and STOPPED.
 */
package xyz.calvevan.ui.reviews

internal enum class DragStateValue {
    NOT_STARTED,
    IN_PROGRESS,
    STOPPED
}

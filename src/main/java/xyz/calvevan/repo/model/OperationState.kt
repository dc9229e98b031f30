/*
 * Four states for tracking an operation from not started to success or error.
 */
package xyz.calvevan.repo.model

enum class OperationState {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCESS,
    ERROR
}

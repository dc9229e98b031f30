/*
 * Names the six states a handle edit can be in.
 */
package xyz.calvevan.ui.profile

enum class EditHandleState {
    DEFAULT,
    EDIT,
    CHECKING,
    AVAILABLE,
    TAKEN,
    INVALID
}

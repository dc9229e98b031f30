/*
 * Enumerates three resubmit states, with no transitions or data defined here.
 */
package xyz.calvevan.app.ui.result

enum class ResubmitState {
    DEFAULT,
    WRITING,
    SUBMITTED
}

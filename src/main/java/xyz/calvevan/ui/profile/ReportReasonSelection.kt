/*
 * Writes its fixed reason into shared Compose state when invoked.
 */
package xyz.calvevan.ui.profile

import androidx.compose.runtime.MutableState

import xyz.calvevan.dto.metric.ReportedUserReason

private class ReportReasonSelection(
    private val selectedReason: MutableState<ReportedUserReason?>,
    private val reason: ReportedUserReason,
) : () -> Unit {
    override fun invoke() {
        // Replaces any earlier choice; ReportSubmitAction reads this same state.
        selectedReason.value = reason
    }
}

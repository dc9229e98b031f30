/*
 * Submits a report through the view model, using the reason held in shared Compose state.
 */
package xyz.calvevan.ui.profile

import androidx.compose.runtime.MutableState

import xyz.calvevan.dto.metric.ReportedUserReason

private class ReportSubmitAction(
    private val selectedReason: MutableState<ReportedUserReason?>,
    private val viewModel: PublicProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        // If no reason is selected yet, invoking does nothing.
        val reason = selectedReason.value ?: return
        viewModel.reportProfile(reason)
    }
}

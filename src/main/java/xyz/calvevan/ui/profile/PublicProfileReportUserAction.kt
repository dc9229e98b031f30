/*
 * Opens the report-user screen for the view model's handle, reading it at each invocation.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

private class PublicProfileReportUserAction(
    private val viewModel: PublicProfileViewModel,
    private val navActions: NavActions,
) : () -> Unit {
    override fun invoke() {
        // Without a handle, nothing happens.
        val handle = viewModel.handle ?: return
        navActions.navigateToReportUser(handle)
    }
}

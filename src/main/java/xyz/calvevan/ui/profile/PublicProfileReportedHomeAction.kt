/*
 * Navigates to the home screen when invoked, like the home action.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

private class PublicProfileReportedHomeAction(
    private val navActions: NavActions,
) : () -> Unit {
    override fun invoke() = navActions.navigateToHome()
}

/*
 * Wraps home-screen navigation as a no-argument function object.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

private class PublicProfileHomeAction(
    private val navActions: NavActions,
) : () -> Unit {
    override fun invoke() = navActions.navigateToHome()
}

/*
 * Wraps the back navigation call as a no-argument function object.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

private class PublicProfileBackAction(
    private val navActions: NavActions,
) : () -> Unit {
    override fun invoke() = navActions.back()
}

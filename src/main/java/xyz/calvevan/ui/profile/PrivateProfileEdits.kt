/*
 * Function object that opens the edits list through the navigation actions.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

class PrivateProfileEdits(private val navActions: NavActions) : () -> Unit {
    override fun invoke() = navActions.navigateToEditsList()
}

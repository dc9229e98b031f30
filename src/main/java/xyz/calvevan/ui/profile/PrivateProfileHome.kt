/*
 * Function object that navigates to the home screen when invoked.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

class PrivateProfileHome(private val navActions: NavActions) : () -> Unit {
    override fun invoke() = navActions.navigateToHome()
}

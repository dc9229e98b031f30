/*
 * Function object that opens the settings screen through the navigation actions.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

class ChooseHandleSettings(private val navActions: NavActions) : () -> Unit {
    override fun invoke() = navActions.navigateToSettings()
}

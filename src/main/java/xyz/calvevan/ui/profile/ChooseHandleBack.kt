/*
 * Function object that sends the user back through the navigation actions.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

class ChooseHandleBack(private val navActions: NavActions) : () -> Unit {
    override fun invoke() = navActions.back()
}

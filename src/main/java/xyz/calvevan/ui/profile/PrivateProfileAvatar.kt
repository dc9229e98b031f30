/*
 * Function object that opens avatar customization through the navigation actions.
 */
package xyz.calvevan.ui.profile

import xyz.calvevan.ui.NavActions

class PrivateProfileAvatar(private val navActions: NavActions) : () -> Unit {
    override fun invoke() = navActions.navigateToAvatarCustomization()
}

/*
 * Function object that navigates home with the path for the given UUID opened.
 */
package xyz.calvevan.ui.profile

import java.util.UUID
import xyz.calvevan.ui.NavActions

class PrivateProfileHomeWithPath(private val navActions: NavActions) : (UUID) -> Unit {
    override fun invoke(it: UUID) = navActions.navigateHomeWithPathOpen(it)
}

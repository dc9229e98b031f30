/*
 * Forwards a path id so the home screen opens with that path.
 */
package xyz.calvevan.ui.profile

import java.util.UUID

import xyz.calvevan.ui.NavActions

private class PublicProfileOpenPathAction(
    private val navActions: NavActions,
) : (UUID) -> Unit {
    override fun invoke(pathId: UUID) = navActions.navigateHomeWithPathOpen(pathId)
}

/*
 * Opens the public profile for a user id, in the same shape as LeaderboardEntryItem's goToProfile
 * callback.
 */
package xyz.calvevan.ui.challenge

import xyz.calvevan.ui.NavActions

private class PublicProfileOpener(private val navActions: NavActions) : (String) -> Unit {
    override fun invoke(userId: String) {
        navActions.navigateToPublicProfile(userId)
    }
}

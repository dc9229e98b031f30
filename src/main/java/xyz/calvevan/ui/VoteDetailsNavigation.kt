/*
 * Opens one vote group's details screen, given that group's UUID.
 */
package xyz.calvevan.ui

import androidx.navigation.NavHostController

internal class VoteDetailsNavigation(
    private val navController: NavHostController
) : (java.util.UUID) -> Unit {
    override fun invoke(voteGroupId: java.util.UUID) {
        // Fills the {groupId} placeholder with the UUID's string form, so the navigated route is
        // concrete rather than the pattern.
        navController.navigate("vote_details/{groupId}".replace("{groupId}", voteGroupId.toString())) {
            launchSingleTop = true
            restoreState = true
        }
    }
}

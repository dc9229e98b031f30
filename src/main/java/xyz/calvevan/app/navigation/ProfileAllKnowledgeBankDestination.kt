/*
 * Shows the full profile knowledge bank list and connects its back, smart session and all
 * knowledge bank callbacks to the matching navigation actions.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.profile.ProfileAllKnowledgeBank

class ProfileAllKnowledgeBankDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // allKnowledgeBank gets the same action value that the knowledge bank destination passes
        // for its own list link.
        ProfileAllKnowledgeBank(
            back = navActions.back,
            smartSession = navActions.navigateToSmartSession,
            allKnowledgeBank = navActions.navigateToAllKnowledgeBank
        )
    }
}

package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.profile.KnowledgeBankScreen

/**
 * Binds the knowledge bank screen to the shared navigation actions, and holds no state of its own.
 */
class KnowledgeBankDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Every callback is taken from navActions as it stands, so changing a route in
        // MainNavActions changes it here too. The topic-plan link goes to the map with its shelf.
        KnowledgeBankScreen(
            back = navActions.back,
            navigateToEdits = navActions.navigateToEdits,
            navigateToSettings = navActions.navigateToSettings,
            navigateToProfileEdit = navActions.navigateToProfileEdit,
            navigateToSmartSession = navActions.navigateToSmartSession,
            navigateToPathReviewSession = navActions.navigateToPathReviewSession,
            navigateToAllPathwayProgress = navActions.navigateToAllPathwayProgress,
            navigateToAllPathwayPredictions = navActions.navigateToAllPathwayPredictions,
            navigateToAllKnowledgeBank = navActions.navigateToAllKnowledgeBank,
            navigateToTopicPlanOnMap = navActions.navigateToMapWithShelf,
            navigateToAddCertification = navActions.navigateToAddCertification,
            navigateToCertificationDetails = navActions.navigateToCertificationDetails
        )
    }
}

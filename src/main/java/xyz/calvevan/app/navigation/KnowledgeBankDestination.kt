/*
 * Shows the knowledge bank screen, the destination in this group with the most links. It maps
 * twelve screen callbacks onto navigation actions: back, content edits, settings, profile editing,
 * two kinds of session, the pathway and knowledge lists, the shelf map and certifications.
 */
package xyz.calvevan.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import xyz.calvevan.app.ui.profile.KnowledgeBankScreen

class KnowledgeBankDestination(private val navActions: MainNavActions) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Screen parameter names do not always match action names; contentEdits takes
        // navigateToEdits and editProfile takes navigateToProfileEdit. Any rewiring has to match
        // them by name, not by position.
        KnowledgeBankScreen(
            back = navActions.back,
            contentEdits = navActions.navigateToEdits,
            settings = navActions.navigateToSettings,
            editProfile = navActions.navigateToProfileEdit,
            smartSession = navActions.navigateToSmartSession,
            pathwayReviewSession = navActions.navigateToPathReviewSession,
            allPathwayProgress = navActions.navigateToAllPathwayProgress,
            allPathwayPredictions = navActions.navigateToAllPathwayPredictions,
            allKnowledgeBank = navActions.navigateToAllKnowledgeBank,
            mapWithShelf = navActions.navigateToMapWithShelf,
            addCertification = navActions.navigateToAddCertification,
            certificationDetails = navActions.navigateToCertificationDetails
        )
    }
}

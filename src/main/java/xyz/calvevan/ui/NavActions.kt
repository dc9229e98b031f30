package xyz.calvevan.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import java.util.UUID

/**
 * Navigation callbacks for the app's routes, all bound to the given [NavHostController].
 */
class NavActions(navController: NavHostController) {

    val navigateToHome: () -> Unit = { navController.navigateToHomeAction() }

    /**
     * The route keeps the literal "{pathId}" segment and appends the id after it, so a UUID such
     * as 1b4e… yields "home_path/{pathId}/1b4e…"; the string must match the pattern registered for
     * this destination or navigate throws.
     */
    val navigateHomeWithPathOpen: (UUID) -> Unit = { pathId ->
        val route = "home_path/{pathId}/$pathId"
        navController.navigate(route) {
            // popUpTo needs the graph; runCatching lets navigation go ahead without popping when
            // the graph or its start destination cannot be resolved.
            runCatching {
                // Clearing up to and including the start destination leaves the home path screen
                // as the only entry, and saveState keeps the popped screens' state for a later
                // restore.
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                    inclusive = true
                }
            }
            // Restores state previously saved for this route, if any.
            restoreState = true
        }
    }

    val navigateToStreakHistory: () -> Unit = { navController.navigateToStreakHistoryAction() }

    val navigateToStoreOfKnowledge: () -> Unit = { navController.navigateToStoreOfKnowledgeAction() }

    val navigateToSync: () -> Unit = { navController.navigateToSyncAction() }

    val navigateToEditsList: () -> Unit = { navController.navigateToEditsListAction() }

    val navigateToVoteList: () -> Unit = { navController.navigateToVoteListAction() }

    val navigateToVoteDetails: (UUID) -> Unit = { proposalId -> navController.navigateToVoteDetailsAction(proposalId) }

    val navigateToProfile: () -> Unit = {
        navController.navigateToProfileAction()
    }

    val navigateToAccountCreation: () -> Unit = {
        navController.navigate("account_creation") { launchSingleTop = true; restoreState = true }
    }

    val navigateToLogin: (Boolean) -> Unit = { navigateAfterAuth -> navController.navigateToLoginAction(navigateAfterAuth) }

    val navigateToEnterMagicCode: () -> Unit = { navController.navigateToEnterMagicCodeAction() }

    val navigateToLoadPathways: () -> Unit = { navController.navigateToLoadPathwaysAction() }

    val navigateToDebug: () -> Unit = { navController.navigateToDebugAction() }

    val navigateToDailyChallenge: () -> Unit = { navController.navigateToDailyChallengeAction() }

    val navigateToOnboarding: () -> Unit = { navController.navigateToOnboardingAction() }

    val navigateToSettings: () -> Unit = { navController.navigateToSettingsAction() }

    val navigateToComs: () -> Unit = { navController.navigate("coms") { launchSingleTop = true; restoreState = true } }

    val navigateToHelp: () -> Unit = { navController.navigateToHelpAction() }

    val navigateToEditProfile: () -> Unit = { navController.navigateToEditProfileAction() }

    val navigateToAvatarCustomization: () -> Unit = { navController.navigate("avatar") { launchSingleTop = true; restoreState = true } }

    val navigateToEconTransactions: () -> Unit = { navController.navigateToEconTransactionsAction() }

    val navigateToLearnChapter: (chapterId: UUID) -> Unit = { chapterId -> navController.navigateToLearnChapterAction(chapterId) }

    val navigateToLearnCourse: (courseId: UUID) -> Unit = { courseId -> navController.navigateToLearnCourseAction(courseId) }

    val navigateToReviewChapter: (chapterId: UUID) -> Unit = { chapterId -> navController.navigateToReviewChapterAction(chapterId) }

    val navigateToReviewCourse: (courseId: UUID) -> Unit = { courseId -> navController.navigateToReviewCourseAction(courseId) }

    val navigateToSmartSession: () -> Unit = { navController.navigateToSmartSessionAction() }

    val navigateToCustomSmartSession: (isPathwayBound: Boolean, isSeriousMode: Boolean) -> Unit = { isPathwayBound, isSeriousMode -> navController.navigateToCustomSmartSessionAction(isPathwayBound, isSeriousMode) }

    /**
     * A null sectionId becomes an empty query value, giving a route ending in "?sectionId="; only
     * the first occurrence of each placeholder is relevant since each appears once.
     */
    val navigateToBrowseTile: (pathId: UUID, tileId: UUID, sectionId: UUID?) -> Unit = { pathId, tileId, sectionId ->
        val route = "browse_tile/{pathId}/{tileId}/?sectionId={sectionId}"
            .replace("{pathId}", pathId.toString())
            .replace("{tileId}", tileId.toString())
            .replace("{sectionId}", sectionId?.toString() ?: "")
        navController.navigate(route) { launchSingleTop = true; restoreState = false }
    }

    val navigateToPrePostTest: (pathwayId: UUID, isPreTest: Boolean) -> Unit = { pathwayId, isPreTest -> navController.navigateToPrePostTestAction(pathwayId, isPreTest) }

    val navigateToPublicProfile: (username: String) -> Unit = { username -> navController.navigateToPublicProfileAction(username) }

    val navigateToChallengeLeaderboard: (challengeId: UUID) -> Unit = { challengeId ->
        val route = "leaderboard/{challengeId}".replace("{challengeId}", challengeId.toString())
        navController.navigate(route) { launchSingleTop = true; restoreState = false }
    }

    val navigateToReportUser: (username: String) -> Unit = { username -> navController.navigateToReportUserAction(username) }

    /**
     * The Boolean result of popBackStack is discarded; on an empty back stack this does nothing.
     */
    val back: () -> Unit = { navController.popBackStack() }
}

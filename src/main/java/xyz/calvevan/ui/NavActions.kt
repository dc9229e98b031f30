/*
 * Turns a NavHostController into ready-made navigation lambdas that screens can call without
 * knowing route strings. Each lambda either calls navigate on a route string with its arguments
 * written into path or query segments, or builds a helper action around the same controller and
 * invokes it at once. Most direct routes set launchSingleTop and restoreState, so repeated taps do
 * not stack the same screen and previously saved state comes back. The two home routes instead
 * clear the back stack down to and including the start destination.
 */
package xyz.calvevan.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import java.util.UUID

/**
 * Navigation callbacks for the app's routes, all bound to the given [NavHostController].
 */
class NavActions(navController: NavHostController) {

    /**
     * If reading the graph or its start destination throws, runCatching drops only the popUpTo
     * step and navigate still runs, leaving the back stack as it was. With inclusive set, the old
     * start entry is removed too, and launchSingleTop keeps a single home entry on top.
     */
    val navigateToHome: () -> Unit = { navController.navigate("home") { runCatching { popUpTo(navController.graph.findStartDestination().id) { inclusive = true } }; launchSingleTop = true } }

    /**
     * The route puts the id in the one {pathId} segment, so a UUID such as 1b4e… yields
     * "home_path/1b4e…"; the string must match the pattern registered for this destination or
     * navigate throws.
     */
    val navigateHomeWithPathOpen: (UUID) -> Unit = { pathId ->
        val route = "home_path/$pathId"
        navController.navigate(route) {
            // Same guarded pop as navigateToHome, except saveState keeps the popped entries' state
            // so it can be restored later.
            runCatching {
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                    inclusive = true
                }
            }
            // This route sets no launchSingleTop, so calling it twice in a row can stack the
            // destination twice.
            restoreState = true
        }
    }

    /**
     * A new helper is built on every call and invoked right away; no helper instance outlives one
     * navigation.
     */
    val navigateToStreakHistory: () -> Unit = { StreakHistoryNavigation(navController)() }

    val navigateToStoreOfKnowledge: () -> Unit = { NavigateToStoreOfKnowledgeAction(navController)() }

    val navigateToSync: () -> Unit = { SyncNavigation(navController)() }

    val navigateToEditsList: () -> Unit = { navController.navigate("edits") { launchSingleTop = true; restoreState = true } }

    val navigateToVoteList: () -> Unit = { VoteListNavigation(navController)() }

    val navigateToVoteDetails: (UUID) -> Unit = { proposalId -> VoteDetailsNavigation(navController)(proposalId) }

    val navigateToProfile: () -> Unit = {
        NavigateToProfileAction(navController)()
    }

    val navigateToAccountCreation: () -> Unit = {
        navController.navigate("account_creation") { launchSingleTop = true; restoreState = true }
    }

    val navigateToLogin: (Boolean) -> Unit = { navigateAfterAuth -> NavigateToLoginAction(navController)(navigateAfterAuth) }

    val navigateToEnterMagicCode: () -> Unit = { navController.navigate("enter_code") { launchSingleTop = true; restoreState = true } }

    val navigateToLoadPathways: () -> Unit = { navController.navigate("load_paths") { launchSingleTop = true; restoreState = true } }

    val navigateToDebug: () -> Unit = { navController.navigate("debug") { launchSingleTop = true; restoreState = true } }

    val navigateToDailyChallenge: () -> Unit = { navController.navigate("daily_challenge") { launchSingleTop = true; restoreState = true } }

    val navigateToOnboarding: () -> Unit = { NavigateToOnboardingAction(navController)() }

    val navigateToSettings: () -> Unit = { NavigateToSettingsAction(navController)() }

    val navigateToComs: () -> Unit = { navController.navigate("coms") { launchSingleTop = true; restoreState = true } }

    val navigateToHelp: () -> Unit = { navController.navigate("help") { launchSingleTop = true; restoreState = true } }

    val navigateToEditProfile: () -> Unit = { navController.navigate("profile_edit") { launchSingleTop = true; restoreState = true } }

    val navigateToAvatarCustomization: () -> Unit = { navController.navigate("avatar") { launchSingleTop = true; restoreState = true } }

    val navigateToEconTransactions: () -> Unit = { navController.navigate("econ_tx") { launchSingleTop = true; restoreState = true } }

    /**
     * The third segment is always the literal "false", so a call yields
     * "learn_chapter/<id>/false".
     */
    val navigateToLearnChapter: (chapterId: UUID) -> Unit = { chapterId -> navController.navigate("learn_chapter/$chapterId/false") { launchSingleTop = true; restoreState = true } }

    val navigateToLearnCourse: (courseId: UUID) -> Unit = { courseId -> navController.navigate("learn_course/$courseId/false") { launchSingleTop = true; restoreState = true } }

    val navigateToReviewChapter: (chapterId: UUID) -> Unit = { chapterId -> NavigateToReviewChapterAction(navController)(chapterId) }

    val navigateToReviewCourse: (courseId: UUID) -> Unit = { courseId -> NavigateToReviewCourseAction(navController)(courseId) }

    val navigateToSmartSession: () -> Unit = { NavigateToSmartSessionAction(navController)() }

    /**
     * Both flags are written as text, so (true, false) yields "learn_smart_custom/true/false".
     */
    val navigateToCustomSmartSession: (isPathwayBound: Boolean, isSeriousMode: Boolean) -> Unit = { isPathwayBound, isSeriousMode -> navController.navigate("learn_smart_custom/$isPathwayBound/$isSeriousMode") { launchSingleTop = true; restoreState = true } }

    /**
     * A null sectionId becomes an empty string, giving "browse_tile/<p>/<t>/?sectionId=". UUID
     * text contains no braces, so the replacement order cannot alter an earlier substitution. With
     * restoreState false, the tile screen never gets back previously saved state.
     */
    val navigateToBrowseTile: (pathId: UUID, tileId: UUID, sectionId: UUID?) -> Unit = { pathId, tileId, sectionId ->
        val route = "browse_tile/{pathId}/{tileId}/?sectionId={sectionId}"
            .replace("{pathId}", pathId.toString())
            .replace("{tileId}", tileId.toString())
            .replace("{sectionId}", sectionId?.toString() ?: "")
        navController.navigate(route) { launchSingleTop = true; restoreState = false }
    }

    val navigateToPrePostTest: (pathwayId: UUID, isPreTest: Boolean) -> Unit = { pathwayId, isPreTest -> NavigateToPrePostTestAction(navController)(pathwayId, isPreTest) }

    val navigateToPublicProfile: (username: String) -> Unit = { username -> NavigateToPublicProfileAction(navController)(username) }

    /**
     * The id is filled into the single placeholder, and restoreState false means no saved
     * leaderboard state is restored.
     */
    val navigateToChallengeLeaderboard: (challengeId: UUID) -> Unit = { challengeId ->
        val route = "leaderboard/{challengeId}".replace("{challengeId}", challengeId.toString())
        navController.navigate(route) { launchSingleTop = true; restoreState = false }
    }

    val navigateToReportUser: (username: String) -> Unit = { username -> NavigateToReportUserAction(navController)(username) }

    /**
     * The Boolean from popBackStack is dropped, so when nothing can be popped the call quietly
     * does nothing.
     */
    val back: () -> Unit = { navController.popBackStack() }
}

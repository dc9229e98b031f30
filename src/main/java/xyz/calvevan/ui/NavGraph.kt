/*
 * Builds the app's single navigation host, which maps each route string to a screen composable and
 * attaches deep link URI patterns to some of them. The function gets a Hilt view model and
 * collects its private profile flow as state, which is handed only to the user screen. A
 * remembered NavActions wrapper around the controller is given to AutoNavigation, which runs
 * before the host is built, and to every screen. No screen call here passes route arguments.
 * Arguments are declared on each route with shared NavType values such as pathIdArg and idArg.
 */
package xyz.calvevan.ui

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * The default start route "home" is registered below. A caller passing a different
 * startDestination needs it to match one of these route strings, such as "load_paths" or
 * "onboard".
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AppNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = "home",
    navController: NavHostController,
) {
    val viewModel: NavGraphViewModel = hiltViewModel()
    // Until the flow emits, this state reads null. The State object itself, not its value, goes to
    // UserScreen, so a later profile emission is read there.
    val privateProfile = viewModel.privateProfile.collectAsState(initial = null)

    // Keyed on the controller, this keeps one NavActions instance across recompositions. A new
    // instance is built only when a different controller is passed in.
    val navActions = remember(navController) { NavActions(navController) }

    // This runs on each composition of AppNavGraph, ahead of NavHost, and uses the same actions
    // object the screens use.
    AutoNavigation(navController, navActions)

    // The caller's modifier is applied first, then full size and the theme background. Enter and
    // exit both fade over 400 ms, so the outgoing and incoming screens crossfade.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        enterTransition = { fadeIn(tween(400)) },
        exitTransition = { fadeOut(tween(400)) },

        ) {
        composable("load_paths") {
            LoadPathsScreen(navActions)
        }
        composable("home") {
            HomeScreen(navActions)
        }
        // The pathId type here is the same pathIdArg used by enroll, pre-post and browse_tile.
        // That keeps the path id parsed one way on every route.
        composable(
            "home_path/{pathId}",
            arguments = listOf(
                navArgument("pathId") { type = pathIdArg }
            )
        ) {
            HomePathScreen(navActions)
        }
        composable(route = "onboard") {
            OnboardScreen(navActions)
        }
        composable(route = "login") {
            LoginScreen(navActions)
        }
        composable(route = "enter_code") {
            EnterCodeScreen(navActions)
        }
        // An incoming URI matching linkLoginDeepLink opens this route. The code segment is typed
        // as a plain string.
        composable(
            route = "link_login/{code}",
            arguments = listOf(navArgument("code") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = linkLoginDeepLink })
        ) {
            LinkLoginScreen(navActions)
        }
        composable(
            "enroll/{pathId}",
            arguments = listOf(navArgument("pathId") { type = pathIdArg }),
            deepLinks = listOf(navDeepLink { uriPattern =  enrollDeepLink })
        ) {
            EnrollScreen(navActions)
        }
        composable(
            route = "vote_list",
            deepLinks = listOf(navDeepLink { uriPattern = voteListDeepLink })
        ) {
            VoteListScreen(navActions)
        }
        composable(
            route = "vote_details/{groupId}",
            arguments = listOf(navArgument("groupId") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = voteDetailsDeepLink })
        ) {
            VoteDetailsScreen(navActions)
        }
        composable(
            route = "user/{handle}",
            arguments = listOf(navArgument("handle") { type = NavType.StringType }),
            deepLinks = listOf(navDeepLink { uriPattern = userDeepLink })
        ) {
            // This is the only destination that receives the collected private profile state.
            UserScreen(privateProfile, navActions)
        }
        composable(
            route = "report/{handle}",
            arguments = listOf(navArgument("handle") { type = NavType.StringType })
        ) {
            ReportScreen(navActions)
        }
        composable(route = "streak_history") {
            StreakHistoryScreen(navActions)
        }
        composable(route = "store_of_knowledge") {
            StoreOfKnowledgeScreen(navActions)
        }
        composable(route = "profile") {
            ProfileScreen(navActions)
        }
        composable(route = "account_creation") {
            AccountCreationScreen(navActions)
        }
        composable(route = "profile_edit") {
            ProfileEditScreen(navActions)
        }
        composable(route = "sync") {
            SyncScreen(navActions)
        }
        composable(route = "settings") {
            SettingsScreen(navActions)
        }
        composable(route = "coms") {
            ComsScreen(navActions)
        }
        composable(route = "help") {
            HelpScreen(navActions)
        }
        composable(route = "econ_tx") { EconTxScreen(navActions) }
        composable(route = "debug") { DebugScreen(navActions) }
        // The chapter and course routes share idArg and reviewModeArg. Each needs both path
        // segments to match.
        composable(
            route = "learn_chapter/{id}/{reviewMode}",
            arguments = listOf(
                navArgument("id") { type = idArg },
                navArgument("reviewMode") { type = reviewModeArg }
            )
        ) {
            LearnChapterScreen(navActions)
        }
        composable(
            route = "learn_course/{id}/{reviewMode}",
            arguments = listOf(
                navArgument("id") { type = idArg },
                navArgument("reviewMode") { type = reviewModeArg }
            )
        ) {
            LearnCourseScreen(navActions)
        }
        // learn_smart takes no arguments. learn_smart_custom below carries its two flags as path
        // segments.
        composable(
            route = "learn_smart",
            deepLinks = listOf(navDeepLink { uriPattern = learnSmartDeepLink })
        ) {
            LearnSmartScreen(navActions)
        }
        composable(
            route = "learn_smart_custom/{justReviews}/{ignoreLimits}",
            arguments = listOf(
                navArgument("justReviews") { type = justReviewsArg },
                navArgument("ignoreLimits") { type = ignoreLimitsArg },
            )
        ) {
            LearnSmartCustomScreen(navActions)
        }
        composable(
            route = "edits",
            deepLinks = listOf(navDeepLink { uriPattern = editsDeepLink })
        ) {
            EditsScreen(navActions)
        }
        // pathId and tileId are path segments that must be present. sectionId is declared as a
        // query parameter after them.
        composable(
            route = "browse_tile/{pathId}/{tileId}/?sectionId={sectionId}",
            arguments = listOf(
                navArgument("pathId") { type = pathIdArg },
                navArgument("tileId") { type = tileIdArg },
                navArgument("sectionId") { type = sectionIdArg }
            )
        ) {
            BrowseTileScreen(navActions)
        }
        composable(
            route = "pre-post/{pathId}",
            arguments = listOf(navArgument("pathId") { type = pathIdArg })
        ) {
            PrePostScreen(navActions)
        }
        // The daily challenge opens either by route or through dailyChallengeDeepLink.
        composable(
            route = "daily_challenge",
            deepLinks = listOf(navDeepLink { uriPattern = dailyChallengeDeepLink })
        ) {
            DailyChallengeScreen(navActions)
        }
        // challengeId is typed by challengeIdArg. Unlike the deep-linked routes, this one is
        // reached only by route.
        composable(
            route = "leaderboard/{challengeId}",
            arguments = listOf(navArgument("challengeId") { type = challengeIdArg }),
        ) {
            LeaderboardScreen(navActions)
        }
        composable(route = "avatar") {
            AvatarScreen(navActions)
        }
    }
}

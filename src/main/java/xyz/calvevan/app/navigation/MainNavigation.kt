package xyz.calvevan.app.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.core.util.Consumer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics

val LocalMainNavActions = staticCompositionLocalOf<MainNavActions> { error("CompositionLocal MainNavActions not yet present") }

@Composable
fun MainNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = "map/{pathId}",
    controller: NavHostController = rememberNavController(),
    activity: ComponentActivity,
) {
    val analytics = LocalAnalytics.current
    val model = hiltViewModel<MainNavigationViewModel>()
    DisposableEffect(key1 = controller) {
        val consumer = Consumer<Intent> {
            val handled = controller.handleDeepLink(it)
            if (handled) {
                // Log when a practice reminder link opened the app
                runCatching {
                    when (it.data?.toString()) {
                        "https://app.learning.example/continue" -> analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_OPENED)
                        "https://app.learning.example/continueexp" -> analytics.logEvent(AnalyticsEvent.RETENTION_PRACTICE_REMINDER_OPENED)
                    }
                }
            }
        }
        activity.addOnNewIntentListener(consumer)
        onDispose {
            activity.removeOnNewIntentListener(consumer)
        }
    }
    val navActions = remember(controller) {
        MainNavActions(controller = controller, analytics = analytics)
    }
    CompositionLocalProvider(
        LocalMainNavActions provides navActions
    ) {
        NavHost(
            navController = controller,
            startDestination = startDestination,
            modifier = (modifier).fillMaxSize(),
            enterTransition = { fadeIn(animationSpec = tween(400)) },
            exitTransition = { fadeOut(animationSpec = tween(400)) },
        ) {
            composable(
                route = "map/{pathId}",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/continue" },
                    navDeepLink { uriPattern = "https://app.learning.example/continueexp" }
                ),
            ) { MapScreen(navActions) }
            composable(route = "smart_session/{contentType}") { SmartSessionScreen(navActions) }
            composable(route = "path_session/{pathId}/{contentType}") { PathSessionScreen(navActions) }
            composable(route = "global_challenge") { GlobalChallengeScreen(navActions) }
            composable(route = "global_leaderboard/{challengeId}") { GlobalLeaderboardScreen(navActions) }
            composable(route = "attach_email") { AttachEmailScreen(navActions) }
            composable(route = "orb_preview/{orbId}") { OrbPreviewScreen(navActions) }
            composable(route = "profile") { ProfileScreen(navActions) }
            composable(route = "profile_edit") { ProfileEditScreen(navActions) }
            composable(route = "all_pathway_progress") { AllPathwayProgressScreen(navActions) }
            composable(route = "all_pathway_predictions") { AllPathwayPredictionsScreen(navActions) }
            composable(route = "all_knowledge_bank") { AllKnowledgeBankScreen(navActions) }
            composable(route = "settings") { SettingsScreen(navActions) }
            composable(route = "edits") { EditsScreen(navActions) }
            composable(
                route = "test_screen",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/mocks" },
                ),
            ) { TestScreen() }
            composable(
                route = "debug_screen",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/debug" },
                ),
            ) { DebugScreen(navActions) }
            composable(route = "manage_team/{teamId}") { ManageTeamScreen(navActions) }
            composable(
                route = "how-why/{contentId}",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/how-why/?contentId={contentId}" },
                ),
            ) { HowWhyScreen(navActions) }
            composable(route = "activity_log") { ActivityLogScreen(navActions) }
            composable(route = "progress_log") { ProgressLogScreen(navActions) }
            composable(route = "path_progress_log") { PathProgressLogScreen(navActions) }
            composable(
                route = "exp_news", deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/news" },
                )
            ) { ExpNewsScreen(navActions) }
            composable(
                route = "exp_score", deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/score" },
                )
            ) { ExpScoreScreen(navActions) }
            composable(route = "exp_crane/{type}") { ExpCraneScreen(navActions) }
            composable(route = "exp_koins") { ExpKoinsScreen(navActions) }
            composable(route = "cohort/{cohortId}") { CohortScreen(navActions) }
            composable(route = "certification/add") { AddCertificationScreen(navActions) }
            composable(route = "certification/{certificationId}") { CertificationScreen(navActions) }
        }
    }
}

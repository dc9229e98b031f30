/*
 * Builds the app's main Compose navigation graph, where each route string maps to a destination
 * screen. One MainNavActions instance is created per controller. It is passed to every destination
 * and also exposed to descendants through LocalMainNavActions. Intents that reach the running
 * activity go to the controller's deep-link handling through a listener whose lifetime follows the
 * controller in composition. Some handled links also log an analytics event. Which links resolve
 * at all is decided by the patterns declared on individual routes.
 */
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
import xyz.calvevan.app.ui.mocks.MockScreens
import xyz.calvevan.app.ui.settings.AttachEmailScreen
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics

/**
 * The default factory throws, so reading this local anywhere outside the provider set up in
 * MainNavGraph fails at runtime instead of yielding a silent default.
 */
val LocalMainNavActions = staticCompositionLocalOf<MainNavActions> { error("CompositionLocal MainNavActions not yet present") }

/**
 * startDestination defaults to the map route pattern itself. The activity is required only to
 * register and remove the new-intent listener.
 */
@Composable
fun MainNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = "map/{pathId}",
    controller: NavHostController = rememberNavController(),
    activity: ComponentActivity,
) {
    val analytics = LocalAnalytics.current
    val model = hiltViewModel<MainNavigationViewModel>()
    // Keyed on the controller, so passing a different controller disposes the old listener and
    // registers one bound to the new controller.
    DisposableEffect(key1 = controller) {
        val consumer = Consumer<Intent> {
            // Returns false when no declared deep-link pattern matches the intent, and in that
            // case no analytics event is logged.
            val handled = controller.handleDeepLink(it)
            if (handled) {
                // Log when a practice reminder link opened the app
                runCatching {
                    // Any exception from logging is swallowed here, so analytics can never disturb
                    // deep-link navigation that has already happened. A URI matching neither case
                    // logs nothing.
                    when (it.data?.toString()) {
                        "https://app.learning.example/continue" -> analytics.logEvent(AnalyticsEvent.PRACTICE_REMINDER_OPENED)
                        "https://app.learning.example/continueexp" -> analytics.logEvent(AnalyticsEvent.RETENTION_PRACTICE_REMINDER_OPENED)
                    }
                }
            }
        }
        activity.addOnNewIntentListener(consumer)
        onDispose {
            // Removing the same consumer instance stops the activity from forwarding intents to a
            // controller that has left composition.
            activity.removeOnNewIntentListener(consumer)
        }
    }
    // The same actions object survives recompositions for a given controller. The analytics value
    // is captured when it is first created and is not refreshed if LocalAnalytics changes later.
    val navActions = remember(controller) {
        MainNavActions(navController = controller, analytics = analytics)
    }
    CompositionLocalProvider(
        LocalMainNavActions provides navActions
    ) {
        // Enter and exit both fade over 400 ms, so switching destinations cross-fades the outgoing
        // and incoming screens.
        NavHost(
            navController = controller,
            startDestination = startDestination,
            modifier = (modifier).fillMaxSize(),
            enterTransition = { fadeIn(animationSpec = tween(400)) },
            exitTransition = { fadeOut(animationSpec = tween(400)) },
        ) {
            // Neither reminder pattern contains a pathId placeholder, so a link-opened map screen
            // receives no pathId from the link itself.
            composable(
                route = "map/{pathId}",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/continue" },
                    navDeepLink { uriPattern = "https://app.learning.example/continueexp" }
                ),
            ) { with(HomeMapDestination(navActions)) { invoke(it) } }
            composable(route = "smart_session/{contentType}") { with(LearningSessionDestination(navActions)) { invoke(it) } }
            // A second session entry point that also carries a pathId, unlike smart_session, which
            // is keyed only by content type.
            composable(route = "path_session/{pathId}/{contentType}") { with(LearningSessionSecondDestination(navActions)) { invoke(it) } }
            composable(route = "global_challenge") { with(DailyChallengeDestination(navActions)) { invoke(it) } }
            // This is the same call as the with(...) { invoke(it) } form used elsewhere: invoke
            // runs with the animated content scope as receiver, together with the back stack
            // entry.
            composable(route = "global_leaderboard/{challengeId}") { DailyChallengeLeaderboardDestination(navActions).invoke(this, it) }
            // This screen gets only the back action, not the whole actions object.
            composable(route = "attach_email") { AttachEmailScreen(back = navActions.back) }
            composable(route = "orb_preview/{orbId}") { OrbPreviewDestination(navActions).invoke(this, it) }
            composable(route = "profile") { KnowledgeBankDestination(navActions).invoke(this, it) }
            composable(route = "profile_edit") { ProfileCustomizationDestination(navActions).invoke(this, it) }
            composable(route = "all_pathway_progress") { ProfileAllPathwayProgressDestination(navActions).invoke(this, it) }
            composable(route = "all_pathway_predictions") { ProfileAllPathwayPredictionsDestination(navActions).invoke(this, it) }
            composable(route = "all_knowledge_bank") { ProfileAllKnowledgeBankDestination(navActions).invoke(this, it) }
            composable(route = "settings") { SettingsDestination(navActions).invoke(this, it) }
            composable(route = "edits") { EditsDestination(navActions).invoke(this, it) }
            composable(
                route = "test_screen",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/mocks" },
                ),
            ) { MockScreens() }
            composable(
                route = "debug_screen",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/debug" },
                ),
            ) { ExtendedSettingsDestination(navActions).invoke(this, it) }
            composable(route = "manage_team/{teamId}") { ManageTeamDestination(navActions).invoke(this, it) }
            // The link's contentId query parameter fills the {contentId} route argument.
            composable(
                route = "how-why/{contentId}",
                deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/how-why/?contentId={contentId}" },
                ),
            ) { HowWhyResultDestination(navActions).invoke(this, it) }
            composable(route = "activity_log") { ActivityLogDestination(navActions).invoke(this, it) }
            composable(route = "progress_log") { ProgressLogDestination(navActions).invoke(this, it) }
            composable(route = "path_progress_log") { with(PathwayProgressDebugDestination(navActions)) { invoke(it) } }
            composable(
                route = "exp_news", deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/news" },
                )
            ) { with(WhatsNewDestination(navActions)) { invoke(it) } }
            composable(
                route = "exp_score", deepLinks = listOf(
                    navDeepLink { uriPattern = "https://app.learning.example/score" },
                )
            ) { with(ScoreDetailsDestination(navActions)) { invoke(it) } }
            composable(route = "exp_crane/{type}") { with(CraneGating7Destination(navActions)) { invoke(it) } }
            composable(route = "exp_koins") { with(KoinBalanceDestination(navActions)) { invoke(it) } }
            composable(route = "cohort/{cohortId}") { with(CohortPageDestination(navActions)) { invoke(it) } }
            composable(route = "certification/add") { with(AddCertificationDestination(navActions)) { invoke(it) } }
            // The literal certification/add route is its own destination, so an id of exactly
            // "add" opens the add screen rather than the details screen.
            composable(route = "certification/{certificationId}") { with(CertificationDetailsDestination(navActions)) { invoke(it) } }
        }
    }
}

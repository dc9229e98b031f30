/*
 * Turns navigation requests into calls on one shared NavHostController, each exposed as a lambda
 * property built once when the class is constructed. A lambda fills a route template by replacing
 * its brace placeholder with an argument, often logs an analytics event first, and then navigates.
 * Lambdas that take a BackStackTreatment turn it into popUpTo rules that decide which entries stay
 * below the new screen. The map route is the anchor: the two home actions empty the stack before
 * opening it, and ON_MAP pops back down to it.
 */
package xyz.calvevan.app.navigation

import androidx.navigation.NavHostController
import java.util.UUID
import xyz.calvevan.app.ui.experiments.craneGating7.GatingLockedType
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

/**
 * Models the navigation actions in the app.
 */
class MainNavActions(navController: NavHostController, analytics: Analytics) {
    /**
     * Pops entries one at a time until popBackStack returns false, so no earlier screen stays
     * below the map. The navigate call then opens the map route exactly as the template is
     * written, with no placeholder replaced.
     */
    val navigateToHome: () -> Unit = {
        while (navController.popBackStack()) {
            // pop all
        }
        navController.navigate("map/{pathId}") {
        }
    }

    /**
     * Uses the same clearing loop as the home action, but writes the shelf id into the pathId
     * slot, so a shelf id X produces the route map/X.
     */
    val navigateToMapWithShelf: (UUID) -> Unit = { shelfId: UUID ->
        // The shelf is passed as the pathId arg to the map screen
        while (navController.popBackStack()) {
            // pop all
        }
        navController.navigate("map/{pathId}".replace("{pathId}", shelfId.toString())) {
        }
    }

    /**
     * Logs one start event chosen by content type before navigating. The route then carries the
     * type's id rather than its name, so a type whose id prints as 3 yields smart_session/3.
     */
    val navigateToSmartSession: (SessionContentType) -> Unit = { contentType ->
        when (contentType) {
            SessionContentType.MIX -> analytics.logEvent(AnalyticsEvent.START_SESSION_SMART_MIX)
            SessionContentType.NEW -> analytics.logEvent(AnalyticsEvent.START_SESSION_SMART_CONTENT)
            SessionContentType.REVIEW -> analytics.logEvent(AnalyticsEvent.START_SESSION_SMART_REVIEW)
            SessionContentType.CERTIFICATION -> analytics.logEvent(AnalyticsEvent.START_SESSION_CERTIFICATION)
        }
        navController.navigate("smart_session/{contentType}".replace("{contentType}", contentType.id.toString())) {
            // launchSingleTop stops a second copy of the session from being pushed when that
            // destination is already on top. restoreState brings back any state that was saved
            // earlier for it.
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * The content type is hard-coded to MIX, so the route is path_session/<pathId>/<MIX id>. The
     * two replace calls run in order, and each fills one placeholder.
     */
    val navigateToPathSession: (UUID) -> Unit = { pathId: UUID ->
        analytics.logEvent(AnalyticsEvent.START_SESSION_PATH_MIX)
        navController.navigate(
            "path_session/{pathId}/{contentType}"
                .replace("{pathId}", pathId.toString())
                .replace("{contentType}", SessionContentType.MIX.id.toString())
        ) {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Builds the same route as the path session but puts REVIEW in the content slot, so one
     * destination serves both modes. The BackStackTreatment decides what stays below the new
     * screen.
     */
    val navigateToPathReviewSession: (UUID, BackStackTreatment) -> Unit =
        { pathId: UUID, backStackTreatment: BackStackTreatment ->
            analytics.logEvent(AnalyticsEvent.START_SESSION_PATH_REVIEW)
            navController.navigate(
                "path_session/{pathId}/{contentType}"
                    .replace("{pathId}", pathId.toString())
                    .replace("{contentType}", SessionContentType.REVIEW.id.toString())
            ) {
                // NONE leaves the stack untouched, so the review screen is pushed on top of
                // whatever is showing.
                when (backStackTreatment) {
                    BackStackTreatment.NONE -> Unit/*no-op*/
                    BackStackTreatment.REPLACE_CURRENT -> {
                        // Pops the current screen itself (inclusive), so the new screen takes its
                        // place and back skips it. The !! throws a NullPointerException if the
                        // controller has no current destination.
                        popUpTo(navController.currentDestination!!.id) {
                            inclusive = true
                        }
                    }
                    BackStackTreatment.ON_MAP -> {
                        // Pops every entry above the map screen but keeps the map (inclusive
                        // false), so back from the new screen returns to the map. Matching uses
                        // the route template string, and if no map entry is on the stack, nothing
                        // is popped.
                        popUpTo("map/{pathId}") {
                            inclusive = false
                        }
                    }
                }
                launchSingleTop = true
                restoreState = true
            }
        }

    /**
     * Handles the treatment the same way as the review session. The content item id fills the
     * contentId slot, so id X becomes how-why/X.
     */
    val navigateToHowWhyResult: (UUID, BackStackTreatment) -> Unit = { contentItemId, backStackTreatment ->
        navController.navigate("how-why/{contentId}".replace("{contentId}", contentItemId.toString())) {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Sets neither launchSingleTop nor restoreState, so with NONE a repeated call pushes another
     * copy of this screen on top of the first.
     */
    val navigateToExpWhatsNew: (BackStackTreatment) -> Unit = { backStackTreatment ->
        navController.navigate("exp_news") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
        }
    }

    /**
     * Uses a fixed route with no arguments. Only the treatment decides whether the current screen
     * or everything above the map is dropped first.
     */
    val navigateToAddCertification: (BackStackTreatment) -> Unit =
        { backStackTreatment ->
            navController.navigate("certification/add") {
                when (backStackTreatment) {
                    BackStackTreatment.NONE -> Unit/*no-op*/
                    BackStackTreatment.REPLACE_CURRENT -> {
                        popUpTo(navController.currentDestination!!.id) {
                            inclusive = true
                        }
                    }
                    BackStackTreatment.ON_MAP -> {
                        popUpTo("map/{pathId}") {
                            inclusive = false
                        }
                    }
                }
            }
        }

    /**
     * Inserts the certification id as its UUID string. No single-top flag is set, so opening
     * details for two ids in a row leaves both on the stack.
     */
    val navigateToCertificationDetails: (UUID, BackStackTreatment) -> Unit =
        { certificationId, backStackTreatment ->
            navController.navigate(
                "certification/{certificationId}".replace("{certificationId}", certificationId.toString())
            ) {
                when (backStackTreatment) {
                    BackStackTreatment.NONE -> Unit/*no-op*/
                    BackStackTreatment.REPLACE_CURRENT -> {
                        popUpTo(navController.currentDestination!!.id) {
                            inclusive = true
                        }
                    }
                    BackStackTreatment.ON_MAP -> {
                        popUpTo("map/{pathId}") {
                            inclusive = false
                        }
                    }
                }
            }
        }

    /**
     * Uses a fixed route with only the treatment applied, and no single-top or restore flags,
     * matching the other experiment screens above.
     */
    val navigateToExpScore: (BackStackTreatment) -> Unit =
        { backStackTreatment ->
            navController.navigate("exp_score") {
                when (backStackTreatment) {
                    BackStackTreatment.NONE -> Unit/*no-op*/
                    BackStackTreatment.REPLACE_CURRENT -> {
                        popUpTo(navController.currentDestination!!.id) {
                            inclusive = true
                        }
                    }
                    BackStackTreatment.ON_MAP -> {
                        popUpTo("map/{pathId}") {
                            inclusive = false
                        }
                    }
                }
            }
        }

    /**
     * Takes the route segment from type.name, so the screen behind exp_crane/{type} must read back
     * that same name string.
     */
    val navigateToExpCraneJourney: (GatingLockedType, BackStackTreatment) -> Unit = { type, backStackTreatment ->
        navController.navigate("exp_crane/{type}".replace("{type}", type.name)) {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
        }
    }

    /**
     * Takes no treatment, so the preview is always pushed on top of the current screen, with
     * single-top and state restore.
     */
    val navigateToOrbPreview: (UUID) -> Unit = { orbId ->
        navController.navigate("orb_preview/{orbId}".replace("{orbId}", orbId.toString())) {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Fills the cohort id into the route, applies the treatment, and then sets single-top and
     * restore, so reopening the same cohort while it is on top does not stack a copy.
     */
    val navigateToCohort: (UUID, BackStackTreatment) -> Unit = { cohortId, backStackTreatment ->
        navController.navigate("cohort/{cohortId}".replace("{cohortId}", cohortId.toString())) {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Logs the view before navigating, so the event is recorded even when single-top means no new
     * entry is pushed.
     */
    val navigateToProfile: (BackStackTreatment) -> Unit = { backStackTreatment ->
        analytics.logEvent(AnalyticsEvent.KNOWLEDGE_BANK_VIEW)
        navController.navigate("profile") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Follows the same pattern as the cohort action, with the team id filling the teamId slot of
     * manage_team.
     */
    val navigateToManageTeam: (UUID, BackStackTreatment) -> Unit = { teamId, backStackTreatment ->
        navController.navigate("manage_team/{teamId}".replace("{teamId}", teamId.toString())) {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * The log screens carry no arguments and take no treatment, so each is pushed on top of the
     * current screen, with single-top and restore.
     */
    val navigateToActivityLog: () -> Unit = {
        navController.navigate("activity_log") {
            launchSingleTop = true
            restoreState = true
        }
    }

    val navigateToProgressLog: () -> Unit = {
        navController.navigate("progress_log") {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Uses the same launch options as the other log screens, with its own fixed route.
     */
    val navigateToPathProgressDebugLog: () -> Unit = {
        navController.navigate("path_progress_log") {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Logs the challenge view first, then applies the treatment. For example, ON_MAP leaves the
     * stack as map then global_challenge.
     */
    val navigateToGlobalChallenge: (BackStackTreatment) -> Unit = { backStackTreatment ->
        analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_VIEW)
        navController.navigate("global_challenge") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Logs the leaderboard event and inserts the challenge id. Because there is no treatment, the
     * current screen stays below the leaderboard.
     */
    val navigateToGlobalLeaderboard: (UUID) -> Unit = { challengeId ->
        analytics.logEvent(AnalyticsEvent.DAILY_CHALLENGE_LEADERBOARD_VIEW)
        navController.navigate("global_leaderboard/{challengeId}".replace("{challengeId}", challengeId.toString())) {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Logs the edit view, then applies the same treatment and launch options as the profile
     * action.
     */
    val navigateToProfileEdit: (BackStackTreatment) -> Unit = { backStackTreatment ->
        analytics.logEvent(AnalyticsEvent.EDIT_PROFILE_VIEW)
        navController.navigate("profile_edit") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Applies the same treatment and flags as the profile actions but logs no analytics event.
     */
    val navigateToAttachEmail: (BackStackTreatment) -> Unit = { backStackTreatment ->
        navController.navigate("attach_email") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * These two knowledge-bank lists log their own events and take no treatment, so they always
     * push on top with single-top and restore.
     */
    val navigateToAllPathwayProgress: () -> Unit = {
        analytics.logEvent(AnalyticsEvent.KNOWLEDGE_BANK_PROGRESS_ALL)
        navController.navigate("all_pathway_progress") {
            launchSingleTop = true
            restoreState = true
        }
    }

    val navigateToAllPathwayPredictions: () -> Unit = {
        analytics.logEvent(AnalyticsEvent.KNOWLEDGE_BANK_MEMORY_PREDICTION_ALL)
        navController.navigate("all_pathway_predictions") {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Unlike the two lists above, this one takes a treatment, so a caller can replace the current
     * screen or return to the map first.
     */
    val navigateToAllKnowledgeBank: (BackStackTreatment) -> Unit = { backStackTreatment ->
        analytics.logEvent(AnalyticsEvent.KNOWLEDGE_BANK_KNOWLEDGE_BANK_ALL)
        navController.navigate("all_knowledge_bank") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Logs the settings view, then applies the shared treatment handling and launch flags.
     */
    val navigateToSettings: (BackStackTreatment) -> Unit = { backStackTreatment ->
        analytics.logEvent(AnalyticsEvent.SETTINGS_VIEW)
        navController.navigate("settings") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Logs a balance-view event before opening the exp_koins route, then applies the usual
     * treatment and flags.
     */
    val navigateToKoins: (BackStackTreatment) -> Unit = { backStackTreatment ->
        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_29_VIEW_BALANCE)
        navController.navigate("exp_koins") {
            when (backStackTreatment) {
                BackStackTreatment.NONE -> Unit/*no-op*/
                BackStackTreatment.REPLACE_CURRENT -> {
                    popUpTo(navController.currentDestination!!.id) {
                        inclusive = true
                    }
                }
                BackStackTreatment.ON_MAP -> {
                    popUpTo("map/{pathId}") {
                        inclusive = false
                    }
                }
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Logs the edits view and pushes the screen with single-top and restore, with no treatment.
     */
    val navigateToEdits: () -> Unit = {
        analytics.logEvent(AnalyticsEvent.EDITS_VIEW)
        navController.navigate("edits") {
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Discards popBackStack's boolean result, so calling this with nothing left to pop does
     * nothing.
     */
    val back: () -> Unit = {
        navController.popBackStack()
    }

    /**
     * Pushes the fixed test route on top with single-top and restore, like the other argument-free
     * actions.
     */
    val navigateToTestScreen: () -> Unit = {
        navController.navigate("test_screen") {
            launchSingleTop = true
            restoreState = true
        }
    }
}

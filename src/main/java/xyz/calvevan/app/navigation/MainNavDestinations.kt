/*
 * Route strings for the main navigation graph. A segment in braces, such as {pathId} in
 * "map/{pathId}", is a placeholder argument that the navigation library matches against that path
 * segment. Routes without braces are fixed paths.
 */
package xyz.calvevan.app.navigation

object MainNavDestinations {
    const val MAP = "map/{pathId}"
    const val SMART_SESSION = "smart_session/{contentType}"
    /**
     * Two placeholders, so a concrete path must supply pathId then contentType in this order.
     */
    const val PATH_SESSION = "path_session/{pathId}/{contentType}"
    const val CERTIFICATION_DETAILS = "certification/{certificationId}"
    /**
     * This shares the certification/ prefix with the details route, so a certificationId equal to
     * add would produce the same path as this route.
     */
    const val ADD_CERTIFICATION = "certification/add"
    const val ORB_PREVIEW = "orb_preview/{orbId}"
    const val COHORT_PAGE = "cohort/{cohortId}"
    const val PROFILE = "profile"
    const val EDITS = "edits"
    const val SETTINGS = "settings"
    const val EXP_KOINS = "exp_koins"
    const val EXP_SCORE = "exp_score"
    const val PATHWAY_PROGRESS_LOG = "path_progress_log"
    const val PROGRESS_LOG = "progress_log"
    const val PROFILE_EDIT = "profile_edit"
    const val DEBUG_SCREEN = "debug_screen"
    const val TEST_SCREEN = "test_screen"
    const val HOW_WHY_GRADE = "how-why/{contentId}"
    const val ALL_PATHWAY_PROGRESS = "all_pathway_progress"
    const val ALL_KNOWLEDGE_BANK = "all_knowledge_bank"
    const val ALL_PATHWAY_PREDICTIONS = "all_pathway_predictions"
    const val ACTIVITY_LOG = "activity_log"
    const val GLOBAL_CHALLENGE = "global_challenge"
    const val GLOBAL_LEADERBOARD = "global_leaderboard/{challengeId}"
    const val EXP_WHATS_NEW = "exp_news"
    const val ATTACH_EMAIL = "attach_email"
    const val EXP_CRANE_GATING7: String = "exp_crane/{type}"
    const val MANAGE_TEAM = "manage_team/{teamId}"
}

/*
 * Holds the route strings that screens are registered under and navigated to. Segments in braces
 * are argument placeholders that are filled in when navigating, and BROWSE_TILE also takes an
 * optional sectionId query argument.
 */
package xyz.calvevan.ui

object NavDestinations {
    const val HOME_ROUTE = "home"
    const val HOME_WITH_PATH = "home_path/{pathId}"
    const val ENROLL_PATH_ROUTE = "enroll/{pathId}"
    const val PROFILE_ROUTE = "profile"
    const val PROFILE_EDIT_ROUTE = "profile_edit"
    const val LOAD_PATHWAYS = "load_paths"
    const val SETTINGS = "settings"
    const val DAILY_CHALLENGE = "daily_challenge"
    const val COMS = "coms"
    const val DEBUG = "debug"
    const val HELP = "help"
    const val ECON_TRANSACTIONS = "econ_tx"
    const val EDIT_LIST = "edits"
    const val SYNC = "sync"
    const val AVATAR_CUSTOMIZATION = "avatar"
    const val STORE_OF_KNOWLEDGE = "store_of_knowledge"
    const val PRE_POST_TEST = "pre-post/{pathId}"
    const val VOTE_LIST = "vote_list"
    const val VOTE_DETAILS = "vote_details/{groupId}"

    const val ONBOARDING_ENTRY_ROUTE = "onboard"
    const val ONBOARDING_LOGIN_ROUTE = "login"
    const val ACCOUNT_CREATION = "account_creation"
    const val ONBOARDING_ENTER_CODE = "enter_code"
    /**
     * AutoNavigation compares the current destination's route with this exact template, including
     * the {code} placeholder, so a signed-out user on this screen is not redirected to onboarding.
     */
    const val DEEPLINK_LINKLOGIN_ROUTE = "link_login/{code}"

    const val LEARN_ROUTE_COURSE = "learn_course"
    const val LEARN_ROUTE_CHAPTER = "learn_chapter"
    const val LEARN_ROUTE_SMART = "learn_smart"
    const val LEARN_ROUTE_SMART_CUSTOM = "learn_smart_custom"
    /**
     * The slash before ?sectionId belongs to the template, so routes built for navigation must
     * keep the same shape to match.
     */
    const val BROWSE_TILE = "browse_tile/{pathId}/{tileId}/?sectionId={sectionId}"
    const val PUBLIC_PROFILE = "user/{handle}"
    const val REPORT_PUBLIC_PROFILE = "report/{handle}"
    const val STREAK_HISTORY = "streak_history"
    const val CHALLENGE_LEADERBOARD = "leaderboard/{challengeId}"
}

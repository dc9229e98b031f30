/*
 * Lists the events the app can log through Analytics, each tied to the text that is actually sent.
 * Code refers to the enum constant, while eventName is what gets logged, and the two often differ.
 */
package xyz.calvevan.util

/**
 * Only eventName is logged, so renaming a constant leaves logged data unchanged, but editing a
 * string changes what is recorded from then on.
 */
enum class AnalyticsEvent(val eventName: String) {
    APP_OPEN("app_open"),

    ONBOARDING_START("onboarding_start"),
    ONBOARDING_NEW("onboarding_new"),
    ONBOARDING_INTERESTS("onboarding_interests"),
    ONBOARDING_TYPE("onboarding_type"),
    ONBOARDING_REMINDER("onboarding_reminder"),
    ONBOARDING_LOGIN("onboarding_login"),
    ONBOARDING_ERROR("onboarding_error"),
    ONBOARDING_FINISH("onboarding_finish"),

    ANONYMOUS_ACCOUNT_CREATE("anon_account_create"),
    ANONYMOUS_ACCOUNT_TRY_CREATE("anon_account_try_create"),

    MAGIC_LINK_USE("magic_link_use"),
    MAGIC_LINK_SEND("magic_link_send"),
    /**
     * Its string lacks the magic_link prefix its neighbours share, so a search by that prefix will
     * not find it.
     */
    MAGIC_LINK_ACCOUNT_CONFLICT("account_conflict"),

    VIEW_PROFILE("profile_view"),
    EDIT_PROFILE("profile_edit"),

    PATH_ENROLL("path_enroll"),

    STREAK_SAVE("streak_save"),
    STREAK_HISTORY_VIEW("streak_history_view"),

    /**
     * Each start mode has its own event besides SESSION_START_ANY, and completions likewise pair
     * SESSION_COMPLETE with a per-mode event.
     */
    SESSION_START_SMART("session_start_smart"),
    SESSION_START_PATH("session_start_path"),
    SESSION_START_TILE("session_start_tile"),
    SESSION_START_ANY("session_start_any"),
    SESSION_COMPLETE("session_complete"),
    SESSION_COMPLETE_SMART("session_complete_smart"),
    SESSION_COMPLETE_PATH("session_complete_path"),
    SESSION_COMPLETE_TILE("session_complete_tile"),
    SESSION_CLOSE("session_user_close"),
    SESSION_BLOCKED("session_blocked"),

    DISCORD_LINK_CLICKED("discord_referral"),
    EMAIL_LINK_CLICKED("email_referral"),
    TWITTER_LINK_CLICKED("twitter_referral"),
    HELP_CLICKED("help_open"),

    AUDIO_START("audio_start"),
    AUDIO_END("audio_end"),

    CONTENT_EDIT("content_edit"),

    /**
     * These strings end in _no and _yes instead of echoing the constant names. For example,
     * PRACTICE_REMINDER_SENT logs practice_reminder_yes and PRACTICE_REMINDER_SENT_NOT_ENABLED
     * logs practice_reminder_yes_disabled.
     */
    PRACTICE_REMINDER_NOT_SENT("practice_reminder_no"),
    PRACTICE_REMINDER_DISABLED("practice_reminder_user_disabled"),
    PRACTICE_REMINDER_SENT("practice_reminder_yes"),
    PRACTICE_REMINDER_SENT_NOT_ENABLED("practice_reminder_yes_disabled"),
    PRACTICE_REMINDER_RUN("practice_reminder_run"),

    UI_FEATURE_PATHWAY_SWIPE("ui_pathway_swipe"),

    SESSION_METRIC_LOGGING_ERROR("session_metric_log_error"),

    STREAK_FREEZE_EARNED("streak_freeze_earned"),
    STREAK_FREEZE_USE("streak_freeze_use"),
    STREAK_FREEZE_NOTIFICATION("streak_freeze_notify"),
    STREAK_FREEZE_SESSION("streak_freeze_session"),

    VOTE_OPEN("vote_open"),

    ERROR_MAP_STATE("error_map_state"),

    KNOWLEDGE_STORE_VIEW("store_of_knowledge_view"),

    FEATURE_RATING("feature_rating"),

    SEARCH_BAR_FOCUSED("search_focused"),
    SEARCH_BAR_USED("search_used"),

    SESSION_REMINDER("session_reminder"),

    EDITS_VIEW("edits_view"),

    SESSION_WITH_MODIFIED_CONTENT_FONT("modified_content_font"),
    SESSION_WITH_MODIFIED_SYSTEM_FONT("modified_system_font"),

    /**
     * These log under the push_msg prefix, not remote_notification.
     */
    REMOTE_NOTIFICATION_NO_USER("push_msg_no_user"),
    REMOTE_NOTIFICATION_OPT_OUT("push_msg_opt_out"),
    REMOTE_NOTIFICATION_SYSTEM_DISABLED("push_msg_system_disabled"),
    REMOTE_NOTIFICATION_SHOWN("push_msg_shown"),

    MAGIC_LINK_MANUAL("magic_link_manual"),

    DAILY_CHALLENGE_VIEW("challenge_view"),
    DAILY_CHALLENGE_START("challenge_start"),
    DAILY_CHALLENGE_SHARE("challenge_share"),
    DAILY_CHALLENGE_TIMEOUT("challenge_timeout"),
    DAILY_CHALLENGE_SKIP("challenge_skip"),
    DAILY_CHALLENGE_QUIT("challenge_quit"),

    /**
     * Each round is its own constant, with round N logging challenge_N, so there is no event for a
     * round past 10.
     */
    DAILY_CHALLENGE_ROUND_1("challenge_1"),
    DAILY_CHALLENGE_ROUND_2("challenge_2"),
    DAILY_CHALLENGE_ROUND_3("challenge_3"),
    DAILY_CHALLENGE_ROUND_4("challenge_4"),
    DAILY_CHALLENGE_ROUND_5("challenge_5"),
    DAILY_CHALLENGE_ROUND_6("challenge_6"),
    DAILY_CHALLENGE_ROUND_7("challenge_7"),
    DAILY_CHALLENGE_ROUND_8("challenge_8"),
    DAILY_CHALLENGE_ROUND_9("challenge_9"),
    DAILY_CHALLENGE_ROUND_10("challenge_10"),

    HANDLE_CHECK("handle_check"),
    HANDLE_USE("handle_use"),

    PUBLIC_PROFILE_VIEW("public_profile_view"),
    AVATAR_PART_CHANGE("avatar_part_change"),
    PUBLIC_PROFILE_REPORTED("public_profile_report"),

    ANIMATION_BUG("animation_timout_bug"),

    ACCEPT_LAB_INVITATION("lab_invitation_accept"),
    DECLINE_LAB_INVITATION("lab_invitation_decline"),
}

/*
 * Enumerates retention experiment features, each with an int id and a deprecated flag; Jackson
 * writes each constant as its id, and fromId converts an id back.
 */
package xyz.calvevan.dto2.analytics

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

enum class RetentionExperimentFeature(
    @field:JsonValue
    val id: Int,
    val deprecated: Boolean,
) {
    /**
     * Has id 0 and is deprecated; Jackson uses it for unmatched ids only if the mapper enables
     * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE.
     */
    @JsonEnumDefaultValue
    UNKNOWN(0, true),
    SHOW_NOTIFICATION_OPT_IN_ONBOARDING(1, false),
    USE_WORK_MANAGER_ALERTS(2, false),
    PRACTICE_REMINDER_CONTENT_BASED(3, false),
    NO_OP(4, false),
    SEND_CHURNED_SURVEY_DAY_5(5, false),
    FITNESS_STYLE_REMINDERS(6, false),
    NO_OP_IF_LOCAL_IS_ENGLISH(7, false),
    ORB_QUESTION_REMINDER(8, false),
    NEXT_ORB_SUMMARY_REMINDER(9, false),
    NEWS_FEED(10, false),
    NEWS_FEED_START_PAGE(11, false),
    LIMIT_ONE_SESSION_TILL_7_CRANES(12, false),
    FITNESS_SCORE(13, false),
    /**
     * Ids 14 to 17 are flagged deprecated but remain valid ids that still resolve.
     */
    CONTENT_LIMIT_EC(14, true),
    CONTENT_LIMIT_HR(15, true),
    CONTENT_LIMIT_ME(16, true),
    CONTENT_LIMIT_MC(17, true),
    ONBOARDING_PROFILE_CUSTOMIZATION(18, false),
    ONBOARDING_MICRO_SMART_SESSION(19, false),
    GATING_FIRST_7_CRANES(20, false),
    PRACTICE_REMINDER_EMAIL(21, false),
    ONBOARDING_NOTIFICATION_TIME_GOAL(22, false),
    ONBOARDING_NOTIFICATION_WITH_TIME(23, false),
    ONBOARDING_NOTIFICATION_WITH_CRANE(24, false),
    ONBOARDING_NOTIFICATION_HABIT(25, false),
    ONBOARDING_MICRO_SMART_SESSION_LONG(26, false),
    ONBOARDING_DEMOGRAPHICS(27, false),
    ONBOARDING_COMMIT_OR_LEAVE(28, false),
    CONTENT_GATING_KOINS(29, false),
    ONBOARDING_AVOID_MAP(30, false),
    REVIEWS_BEFORE_SESSION(31, false),
    ;
    companion object {
        /**
         * Ids are unique, so find yields at most one match: fromId(31) gives
         * REVIEWS_BEFORE_SESSION, while 99 gives UNKNOWN.
         */
        fun fromId(id: Int): RetentionExperimentFeature = entries.find { it.id == id } ?: UNKNOWN
    }
}

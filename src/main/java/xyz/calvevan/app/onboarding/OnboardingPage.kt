/*
 * Lists the onboarding screens, each with two flags, and declaration order fixes ordinal and
 * entries order. Only LEARN_ANYTHING through JUST_5_MINS and EXP_20_JUST_5 set hasPager. WELCOME
 * and the three EXP_27 pages set only hasButton. Every other EXP entry sets neither flag.
 */
package xyz.calvevan.app.onboarding

enum class OnboardingPage(val hasPager: Boolean, val hasButton: Boolean) {
    WELCOME(hasPager = false, hasButton = true),
    LEARN_ANYTHING(hasPager = true, hasButton = true),
    REMEMBER_EVERYTHING(hasPager = true, hasButton = true),
    TRICKS(hasPager = true, hasButton = true),
    JUST_5_MINS(hasPager = true, hasButton = true),

    EXP_01_NOTIFICATION_FAKE_IT(hasPager = false, hasButton = false),

    EXP_20_JUST_5(hasPager = true, hasButton = true),
    EXP_20_CRANES_STORY(hasPager = false, hasButton = false),

    EXP_22_GOAL_SETTING(hasPager = false, hasButton = false),

    EXP_23_TIME_SETTING(hasPager = false, hasButton = false),

    EXP_24_CRANE(hasPager = false, hasButton = false),

    EXP_25_HABIT(hasPager = false, hasButton = false),

    EXP_27_EDUCATION(hasPager = false, hasButton = true),
    EXP_27_DEPTH(hasPager = false, hasButton = true),
    EXP_27_GOAL(hasPager = false, hasButton = true),

    EXP_28_COMMIT(hasPager = false, hasButton = false),

    EXP_29_KOINS_ONBOARDING(hasPager = false, hasButton = false),
}

/*
 * Enum with two cases, NONE and FIRST_WRONG, naming onboarding modal states.
 */
package xyz.calvevan.app.ui.session

enum class OnboardingModal {
    NONE,
    FIRST_WRONG,
}

/*
 * Five mock screen choices, including MARKDOWN_TESTER for the screen above.
 */
package xyz.calvevan.app.ui.mocks

enum class MockScreenType {
    NONE, QUESTIONS, RESULT_SCREENS, ONBOARDING, MARKDOWN_TESTER
}

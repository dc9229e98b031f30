/*
 * The getter builds a lambda that returns 5, matching pages 0 to 4.
 */
package xyz.calvevan.ui.onboard

internal val onboardingPageCount: () -> Int
    get() = { 5 }

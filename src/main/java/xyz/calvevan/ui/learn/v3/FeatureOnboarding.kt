/*
 * Contract for onboarding cases, each answering advanceOnClose with a yes-or-no.
 */
package xyz.calvevan.ui.learn.v3

interface FeatureOnboarding {
    fun advanceOnClose(): Boolean
}

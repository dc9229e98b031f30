/*
 * An onboarding step whose only behaviour is to report false from advanceOnClose.
 */
package xyz.calvevan.ui.learn.v3

/**
 * Onboarding step about spaced reviews; like Interleaving, it is stored as shown when dismissed
 * and is not advanced by closing it.
 */
object Spacing : FeatureOnboarding {
    override fun advanceOnClose(): Boolean {
        return false
    }
}

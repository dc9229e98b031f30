/*
 * Singleton onboarding case whose advanceOnClose always returns false.
 */
package xyz.calvevan.ui.learn.v3

object ButtonRational : FeatureOnboarding {
    override fun advanceOnClose(): Boolean {
        return false
    }
}

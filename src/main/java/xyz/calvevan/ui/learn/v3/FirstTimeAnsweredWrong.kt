/*
 * Singleton onboarding case; unlike the other shown cases, advanceOnClose returns true.
 */
package xyz.calvevan.ui.learn.v3

object FirstTimeAnsweredWrong : FeatureOnboarding {
    override fun advanceOnClose(): Boolean {
        return true
    }
}

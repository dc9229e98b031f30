package xyz.calvevan.ui.learn.v3

/**
 * Singleton onboarding case whose advanceOnClose always returns false.
 */
object Interleaving : FeatureOnboarding {
    override fun advanceOnClose(): Boolean {
        return false
    }
}

/*
 * Seven feed item kinds, whose ordinals follow their declaration order.
 */
package xyz.calvevan.app.ui.experiments.news

enum class FeedTypes {
    CHALLENGE,
    SHIELD_STATS,
    NEXT_ORB,
    FACT,
    NEWS,
    TIP,
    LEARNER
}

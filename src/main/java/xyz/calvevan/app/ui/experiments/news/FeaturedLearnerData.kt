package xyz.calvevan.app.ui.experiments.news

import java.util.UUID

/**
 * Display values for one learner. learningTime and started are plain strings, so no parsing or
 * validation happens here.
 */
data class FeaturedLearnerData(
    val username: String,
    val cranes: Int,
    val learningTime: String,
    val crowns : Int,
    val started: String,
    val like : String,
    val pathId: UUID,
)

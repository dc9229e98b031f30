package xyz.calvevan.app.ui.experiments.news

import java.util.UUID

/**
 * Display values for one learner. streakDuration and learningGoal are plain strings, so no parsing or
 * validation happens here.
 */
data class FeaturedLearnerData(
    val username: String,
    val streakCount: Int,
    val streakDuration: String,
    val shieldCount : Int,
    val learningGoal: String,
    val learningExperience : String,
    val userId: UUID,
)

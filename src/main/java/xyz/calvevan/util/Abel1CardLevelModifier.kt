package xyz.calvevan.util

import java.time.Clock
import xyz.calvevan.repo.model.ReviewStatsEntity

/**
 * Moves a card between levels 0 and 5 from each grade, tracking streaks of good and bad reviews
 * and a nemesis level for cards that keep failing.
 */
class Abel1CardLevelModifier(
    private val clock: Clock,
) : CardLevelModifier {

    override fun updated(
        card: ReviewStatsEntity,
        grade: Int
    ): ReviewStatsEntity {
        // Null fields on a new card count as level 0 with empty streaks.
        var level = card.level ?: 0
        var correctCount = card.currentCorrectCount ?: 0
        var incorrectCount = card.currentIncorrectCount ?: 0

        // The user gets good points for correct responses
        correctCount = if (grade >= 3) correctCount + 1 else 0

        // And bad points for incorrect responses.
        incorrectCount = if (grade < 3) incorrectCount + 1 else 0

        // Two correct in a row clear nemesis status; otherwise a level 0 card needs three misses
        // to become a level 2 nemesis, a levelled card two.
        val nemesisLevel = if (correctCount >= 2) {
            // The number of "good" points a user has wins over any number of "bad" points
            null
        } else if (card.nemesisLevel == null && level == 0 && incorrectCount >= 3) {
            2
        } else if (card.nemesisLevel == null && level > 0 && incorrectCount >= 2) {
            2
        } else if (card.nemesisLevel == null && level > 0 && incorrectCount == 1) {
            // Since this is only happening on the first bad review, do NOT increase its level
            1
        } else if (card.nemesisLevel == 1 && incorrectCount == 2) {
            // A second bad review raises a level 1 nemesis to level 2
            2
        } else card.nemesisLevel

        // A nemesis card never changes level. Level 0 needs two correct in a row to reach 1; above
        // that each correct answer adds one, capped at 5, so 3 then correct gives 4.
        val newLevel = if (nemesisLevel != null) level
            else if (level == 0 && correctCount > 1) 1
            else if (level > 0 && correctCount > 0) (level + 1).coerceAtMost(5)
            else level

        // Same level keeps the streaks and nemesis level; any level change resets both streaks to
        // 0 and clears nemesis.
        return if (level == newLevel) {
            card.copy(
                lastChange = clock.instant(),
                currentCorrectCount = correctCount,
                currentIncorrectCount = incorrectCount,
                level = newLevel,
                nemesisLevel = nemesisLevel
            )
        } else {
            card.copy(
                lastChange = clock.instant(),
                level = newLevel,
                nemesisLevel = null,
                currentCorrectCount = 0,
                currentIncorrectCount = 0
            )
        }
    }
}

/*
 * Moves levels through 0, 1 and MASTERY_LEVEL. updatedLevel calls nextLevel only once
 * repetitionInterval exceeds the stage's threshold. nextLevel keeps level 1 on the
 * MATCH_TO_MATCH_RECALL path. Any other level, including null, is returned unchanged.
 */
package xyz.calvevan.util

import java.time.Clock
import xyz.calvevan.repo.model.EvolvingPath
import xyz.calvevan.repo.model.ReviewStatsEntity

private val MASTERY_LEVEL = 2

class StandardReviewEvolver(
    private val clock: Clock,
    private val superMemo: SuperMemo
) : ReviewEvolver {

    override fun updatedLevel(currentLevel: Int?, spaced: ReviewStatsEntity, path: EvolvingPath): Int? {
        return when (currentLevel) {
            0 -> {
                // For example, an interval of 2 at level 0 moves to 1, while an interval of 1
                // stays at 0.
                if (spaced.repetitionInterval > 1) {
                    nextLevel(currentLevel, path)
                } else {
                    currentLevel
                }
            }

            1 -> {
                // At level 1, an interval of 7 goes to nextLevel, while an interval of 6 stays at
                // 1.
                if (spaced.repetitionInterval > 6) {
                    nextLevel(currentLevel, path)
                } else {
                    currentLevel
                }
            }

            else -> currentLevel
        }
    }

    override fun nextLevel(currentLevel: Int?, path: EvolvingPath): Int? = when (currentLevel) {
        0 -> 1
        1 -> {
            if (path != EvolvingPath.MATCH_TO_MATCH_RECALL) MASTERY_LEVEL
            else currentLevel
        }

        else -> currentLevel
    }
}

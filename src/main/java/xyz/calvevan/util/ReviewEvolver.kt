/*
 * Contract for moving a review item's nullable level forward, either directly or based on its
 * spaced-repetition stats.
 */
package xyz.calvevan.util

import xyz.calvevan.repo.model.EvolvingPath
import xyz.calvevan.repo.model.ReviewStatsEntity

interface ReviewEvolver {
    fun nextLevel(currentLevel: Int?, path: EvolvingPath): Int?
    fun updatedLevel(currentLevel: Int?, spaced: ReviewStatsEntity, path: EvolvingPath): Int?
}

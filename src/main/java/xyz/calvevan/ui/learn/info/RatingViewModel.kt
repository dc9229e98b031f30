/*
 * Exposes path rating totals from PathRatingRepository, submits star ratings in the ViewModel's
 * coroutine scope, fetches the user's own rating and turns totals into an average. pathwayRatings
 * is the repository's own StateFlow, passed straight through.
 */
package xyz.calvevan.ui.learn.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.dto.rating.PathRatingDto
import xyz.calvevan.dto.rating.PathRatingTotalsDto
import xyz.calvevan.repo.PathRatingRepository

class RatingViewModel @Inject constructor(
    private val pathRatingRepository: PathRatingRepository
) : ViewModel() {
    val pathwayRatings: StateFlow<Map<UUID, PathRatingTotalsDto>> = pathRatingRepository.pathwayRatings
    /**
     * Returns immediately, and the write is cancelled if the ViewModel is cleared first.
     */
    fun ratePathway(pathId: UUID, stars: Int) {
        viewModelScope.launch {
            pathRatingRepository.ratePathway(pathId, stars)
        }
    }

    /**
     * Weighted mean of star counts; for example, counts 1,0,0,0,3 give (1+15)/4 = 4.0. Null dto or
     * notEnoughRatings gives null; otherwise all-zero counts give NaN from Double division.
     */
    fun calculateAverage(dto: PathRatingTotalsDto?): Double? {
        return if (dto != null && !dto.notEnoughRatings) {
            (
                    dto.overallRating.oneStarCount +
                            2 * dto.overallRating.twoStarCount +
                            3 * dto.overallRating.threeStarCount +
                            4 * dto.overallRating.fourStarCount +
                            5 * dto.overallRating.fiveStarCount
                    ).toDouble() / (
                    dto.overallRating.oneStarCount +
                            dto.overallRating.twoStarCount +
                            dto.overallRating.threeStarCount +
                            dto.overallRating.fourStarCount +
                            dto.overallRating.fiveStarCount
                    )
        }
        else {
            // No average when there are no totals or too few ratings
            null
        }
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun myRating(pathId: UUID): PathRatingDto? = pathRatingRepository.getMyRating(pathId)
}

/*
 * Checks calculateAverage on hand-built totals: two weighted means and two cases that must give
 * null.
 */
package xyz.calvevan.ui.learn.info

import android.app.Application
import java.time.Instant
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.dto.rating.PathRatingTotalsDto
import xyz.calvevan.dto.rating.RatingValuesDto
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.PathRatingRepository

/** A pathway's shown rating: the stars' weighted mean, and none while too few have rated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingViewModelTest {
    private val data = OldData(Instant.parse("2024-03-20T12:00:00Z"))
    private val vm = RatingViewModel(PathRatingRepository(data.api, data.db.path2(), data.db.dtoCache(), data.mapper, data.clock))

    /**
     * Reads counts[0] to counts[4], so exactly five counts must be passed, as one- to five-star
     * totals in order.
     */
    private fun totals(notEnough: Boolean, vararg counts: Int) =
        PathRatingTotalsDto(UUID.randomUUID(), notEnough, RatingValuesDto(counts[0], counts[1], counts[2], counts[3], counts[4]))

    @Test
    fun theAverageWeighsEachStarCountAndIsHiddenWhileTooFewHaveRated() {
        // Two one-star and three five-star ratings: (2×1 + 3×5) / 5 = 17 / 5 = 3.4. Reversed
        // weights would give 2.6, so this fixes the order.
        assertEquals(3.4, vm.calculateAverage(totals(false, 2, 0, 0, 0, 3))!!, 1e-9)
        // One rating each at two, three and four stars: 9 / 3 = 3.0; zero counts add nothing.
        assertEquals(3.0, vm.calculateAverage(totals(false, 0, 1, 1, 1, 0))!!, 1e-9)
        // Same counts as the 3.4 case, but the notEnough flag gives null.
        assertNull(vm.calculateAverage(totals(true, 2, 0, 0, 0, 3)))
        // No totals at all also gives null.
        assertNull(vm.calculateAverage(null))
    }
}

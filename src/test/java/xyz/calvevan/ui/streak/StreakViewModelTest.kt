/*
 * Checks which stored streak days StreakViewModel.loadStreaksForWeek returns for a week, and what
 * WeekStatsLoader totals from them. day() writes a row at an offset from Monday 2024-03-04; by
 * default the row has one session and no reviews. The loaded keys are sorted before comparing, so
 * no order of the returned map is assumed. The model is built when the test class is made, and no
 * main dispatcher is set here.
 */
package xyz.calvevan.ui.streak

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.model.StreakEntity
import xyz.calvevan.util.EmptyAnalytics

/** The streak history's week: which stored days a week's row is built from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreakViewModelTest {
    private val data = OldData(Instant.parse("2024-03-20T10:00:00Z"))
    private val vm = StreakViewModel(
        data.streaks, data.clock,
        ItemRepository(data.api, data.db.items(), data.clock, EmptyAnalytics()),
    )
    private val monday = LocalDate.of(2024, 3, 4)

    private fun day(offset: Long, sessions: Int = 1, reviews: Int = 0) = runBlocking {
        data.db.streaks().upsert(StreakEntity.new(0, reviews = reviews, clock = data.clock, day = monday.plusDays(offset), sessionCount = sessions))
    }

    @Test
    fun aWeekRunsFromItsStartOverTheOverlapAndSkipsDaysWithoutASession() = runBlocking {
        // Rows on the Sunday before (-1), Monday (0), Thursday (3), the next Monday (7) and
        // Tuesday (8); day 5 has no session.
        listOf(-1L, 0L, 3L, 7L, 8L).forEach { day(it) }
        day(5, sessions = 0)

        // From Monday the result is 0, 3 and 7: day 7 is one day past the week, day 8 is left out,
        // and so are day -1 and the sessionless day 5.
        assertEquals(listOf(0L, 3L, 7L).map { monday.plusDays(it) }, vm.loadStreaksForWeek(monday).keys.sorted())
        // The history's loader asks from the day before the week, two days over: nine days.
        assertEquals(listOf(-1L, 0L, 3L, 7L).map { monday.plusDays(it) }, vm.loadStreaksForWeek(monday.minusDays(1), 2).keys.sorted())
    }

    @Test
    fun theWeeksTotalsCountItsSevenDaysWhenTheDayBeforeHasNoSession() = runBlocking {
        // Nothing on the Sunday before; reviews on Monday, Thursday and the next Monday.
        day(0, reviews = 1); day(3, reviews = 10); day(7, reviews = 100)
        // Starts at -1 so that a load which never writes the total fails the assertion.
        val reviews = mutableStateOf(-1)

        WeekStatsLoader(vm, monday, reviews, mutableStateOf(0L), mutableStateOf(0), mutableStateOf(emptyMap())).load()

        // 11 = 1 + 10: the next Monday's 100 reviews are left out of the week's total.
        assertEquals(11, reviews.value)
    }
}

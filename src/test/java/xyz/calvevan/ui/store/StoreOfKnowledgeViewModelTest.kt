/*
 * Checks StoreOfKnowledgeViewModel's two averages of active days per week, over four weeks and
 * over the last week. The tests write streak rows, plus a user profile with a chosen creation
 * instant, into OldData's database, then build the model. expect() polls until both averages equal
 * the expected floats, or fails after 5 s. The default time zone is UTC for each test, so the
 * model's local dates agree with the UTC dates the test writes. In the first test one model is
 * reused and refresh() is called after each change of creation date.
 */
package xyz.calvevan.ui.store

import android.app.Application
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.StreakEntity
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.Abel1CardLevelModifier
import xyz.calvevan.util.StandardReviewEvolver
import xyz.calvevan.util.SuperMemo2

/** The statistics page's active days a week: over four weeks (or the one week) back, never from before the account existed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreOfKnowledgeViewModelTest {
    private val now = Instant.parse("2024-03-20T12:00:00Z")
    private val data = OldData(now)
    private val db = data.db
    private val profile = UUID.randomUUID()
    /**
     * setDefault is JVM-wide, so the zone in force before the test is saved here and put back in
     * tearDown.
     */
    private val zone = TimeZone.getDefault()

    @Before fun setUp() { Dispatchers.setMain(Dispatchers.Unconfined); TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }
    @After fun tearDown() { Dispatchers.resetMain(); TimeZone.setDefault(zone) }

    /**
     * Upserts the same profile id each time, so every call replaces the previous creation instant.
     */
    private fun createdDaysAgo(days: Long) = runBlocking {
        db.userProfile().upsert(UserProfileEntity(profile, deviceProfile = true, created = now.minus(Duration.ofDays(days))))
    }

    private fun viewModel() = StoreOfKnowledgeViewModel(
        data.tiles, data.paths,
        ReviewRepository(db.reviewDao2(), StandardReviewEvolver(data.clock, SuperMemo2(data.clock)), data.clock,
            Abel1CardLevelModifier(data.clock), SuperMemo2(data.clock), data.context),
        UserRepository(data.api, db.userProfile(), db, db.dtoCache(), data.mapper, data.clock, data.workManager),
        data.streaks, data.clock, data.prefs, SuperMemo2(data.clock),
    )

    /**
     * Exact float equality, checked every 10 ms because the averages are filled in asynchronously.
     */
    private fun expect(vm: StoreOfKnowledgeViewModel, weeks4: Float, recent: Float) = runBlocking {
        withTimeout(5_000) {
            while (vm.averageActiveDaysPerWeek.value != weeks4 || vm.averageActiveDaysPerWeekRecent.value != recent) {
                kotlinx.coroutines.delay(10)
            }
        }
    }

    @Test
    fun activeDaysAreScaledToAWeekAndCountedOnlySinceTheAccountWasCreated() {
        // Fourteen active days in the 28 days up to today, four of them in the last seven; one more just outside the 28.
        val today = LocalDate.ofInstant(now, ZoneOffset.UTC)
        runBlocking {
            // Counted days back from today: 0 to 27 holds 14 of these (0, 1, 2, 6, 8, 10, 12, 14,
            // 16, 18, 20, 22, 24, 27), the last seven days 0 to 6 hold 4, and 28 falls outside.
            listOf(0L, 1, 2, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 27, 28).forEach {
                db.streaks().upsert(StreakEntity.new(0, clock = data.clock, day = today.minusDays(it), sessionCount = 1))
            }
        }

        createdDaysAgo(40)
        val vm = viewModel()
        // Worked: 14 active days over four weeks is 14 / 4 = 3.5, and the last week has 4.
        expect(vm, weeks4 = 3.5f, recent = 4f)

        // Ten days old: only one whole week fits, so the four-week figure is the last week's plain count.
        createdDaysAgo(10)
        vm.refresh()
        // Of the active days in the last ten, only 0, 1, 2 and 6 fall in the one whole week, so
        // both figures are 4.
        expect(vm, weeks4 = 4f, recent = 4f)

        // Three days old: not even a week fits; the days from the day of creation on are counted as they are.
        createdDaysAgo(3)
        vm.refresh()
        // Days 0 to 3 fall on or after creation, and of those only 0, 1 and 2 are active, giving 3
        // without scaling up to a week.
        expect(vm, weeks4 = 3f, recent = 3f)
    }

    @Test
    fun anAccountMadeTodayCountsTodaysStudy() {
        runBlocking {
            db.streaks().upsert(StreakEntity.new(0, clock = data.clock, day = LocalDate.ofInstant(now, ZoneOffset.UTC), sessionCount = 1))
        }
        createdDaysAgo(0)
        // Created today with a session today gives 1 for both figures, so the day of creation
        // itself counts.
        expect(viewModel(), weeks4 = 1f, recent = 1f)
    }
}

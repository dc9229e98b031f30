/*
 * Builds a full HomeViewModel by hand, using OldData's shared database, clock and API plus fresh
 * repositories for the rest. It then checks one failure path of clearCourseProgress. OldData's API
 * answers every request with 404, so any server call made during the reset fails. The test waits
 * for pathwayResetState to reach ERROR. It then reads the pathway back through the same
 * PathRepository the view model holds, to show the local enrolment was kept.
 */
package xyz.calvevan.ui.home

import android.app.Application
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.repo.AppEventRepository
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.AvatarPartRepository
import xyz.calvevan.repo.MapRepository
import xyz.calvevan.repo.MetricsRepository
import xyz.calvevan.repo.NotificationRepository
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.PrePostTestRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.ui.common.UiActionState
import xyz.calvevan.util.Abel1CardLevelModifier
import xyz.calvevan.util.ConnectionStateListener
import xyz.calvevan.util.EmptyAnalytics
import xyz.calvevan.util.SessionCookieStorage
import xyz.calvevan.util.StandardReviewEvolver
import xyz.calvevan.util.SuperMemo2

/** Resetting a pathway: nothing local is cleared unless the server has cleared it first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    /**
     * Fixed instant for OldData's clock and for the pathway's lastUserChange.
     */
    private val now = Instant.parse("2024-03-20T12:00:00Z")
    private val data = OldData(now)
    private val db = data.db
    private val path = UUID.randomUUID()

    /**
     * Unconfined main runs viewModelScope work on the calling thread, so the state flow can change
     * while the test waits inside runBlocking.
     */
    @Before fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * Each call builds a new view model, with arguments in the order of HomeViewModel's
     * constructor. All repositories share data's DAOs and clock, so whatever the view model
     * changes is visible through data.paths.
     */
    private fun viewModel(): HomeViewModel {
        // One EmptyAnalytics instance, shared by the view model, MetricsRepository and
        // AppEventRepository.
        val analytics = EmptyAnalytics()
        return HomeViewModel(
            AuthRepository(data.api, SessionCookieStorage(), ApiCredentialsManager(data.context)),
            UserRepository(data.api, db.userProfile(), db, db.dtoCache(), data.mapper, data.clock, data.workManager),
            ReviewRepository(db.reviewDao2(), StandardReviewEvolver(data.clock, SuperMemo2(data.clock)), data.clock,
                Abel1CardLevelModifier(data.clock), SuperMemo2(data.clock), data.context),
            SectionRepository(db.section2(), db.reviewDao2(), db.combinationFact(), data.facts, data.clock),
            data.tiles, data.paths, MapRepository(db.mapDao(), data.clock), data.streaks, data.sync,
            MetricsRepository(data.clock, data.api, false, analytics, db.userProfile(), db.prePostTest(), data.prefs),
            analytics, AppEventRepository(data.clock, data.api, data.prefs, analytics, data.context),
            NotificationRepository(data.prefs), data.prefs,
            PrePostTestRepository(db.prePostTest(), db.path2(), db.reviewDao2(), data.clock),
            AvatarPartRepository(db.avatarPart()), data.workManager, data.clock, ConnectionStateListener(data.context),
        )
    }

    @Test
    fun aResetTheServerRefusesEndsInErrorAndLeavesThePathwayEnrolled() = runBlocking {
        // Enrolled pathway, stored offline, last changed at now.
        db.path2().insert(PathwayEntity(path, "Path", "P", "", UUID.randomUUID(), UUID.randomUUID(), null, "#336699", 1,
            PathwayType.STANDARD, null, null, 1, null, OfflineState.OFFLINE, enrolled = true, lastUserChange = now))
        val vm = viewModel()

        // Starts the reset; the server call behind it gets 404 from the mock.
        vm.clearCourseProgress(path)

        // first suspends until ERROR shows up in the state flow; a timeout means the state never
        // reached it.
        withTimeout(5_000) { vm.pathwayResetState.first { it == UiActionState.ERROR } }
        // Still enrolled locally after the failed reset.
        assertEquals(true, data.paths.getPath(path)?.enrolled)
    }
}

/*
 * Exercises four view models against the databases, API and clock from RepoTestBase, with an
 * AccountRepo built over them. Each test inserts one account with a chosen join instant and calls
 * the view model. It then polls with eventually until the asynchronous write or state appears.
 * Dispatchers.Main is replaced by Unconfined for each test, so view model coroutines start at once
 * on the calling thread, and it is reset afterwards.
 */
package xyz.calvevan.app.ui

import android.app.Application
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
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
import xyz.calvevan.app.ui.experiments.koins.DayRewardViewModel
import xyz.calvevan.app.ui.experiments.koins.TileUnlockModalViewModel
import xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel
import xyz.calvevan.app.ui.experiments.news.FeaturedLearners
import xyz.calvevan.app.ui.profile.ProfileStampHistoryViewModel
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider
import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.EmptyAnalytics
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.data.tools.NotificationManager

/** The screens' view models: what collecting a day's chest stores and unlocking a tile costs, which learner a day features, how many months the stamp history pages through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenViewModelsTest : RepoTestBase() {
    /**
     * Built per test instance from the base's fields; balance changes made through the view models
     * are read back through this same repo.
     */
    private val accounts = AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock)

    /**
     * Only the name and the join instant matter to these tests; the random id makes each inserted
     * account a new one.
     */
    private fun joinedAt(joined: Instant) = runBlocking {
        accountDb.accountDao().insertIfNotPresent(
            AccountEntity(UUID.randomUUID(), null, "ann", joined, null, null, null, null, true, true, true, true, null)
        )
    }

    /**
     * Polls every 10 ms and fails with TimeoutCancellationException if done has not held after 5
     * seconds.
     */
    private fun eventually(done: () -> Boolean) = runBlocking { withTimeout(5_000) { while (!done()) delay(10) } }

    @Before
    fun setMain() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun collectingAChestCreditsItsKoinsAndStoresTheDayAndTheNewCount() {
        joinedAt(now)
        val prefs = ExperimentPreferenceProvider(context)
        // The collect call is asynchronous, so the stored day count is awaited first; the balance
        // is then read as 8, meaning the koins were credited in full.
        DayRewardViewModel(prefs, accounts, clock).collect(koins = 8, collectedDays = 3)
        eventually { prefs.exp29CollectedDays.value == 3 }
        assertEquals(LocalDate.now(clock), prefs.exp29LastCollect.value)
        assertEquals(8, runBlocking { accounts.getAccount()!!.koinsBalance })
    }

    @Test
    fun unlockingATileSpendsTenKoinsAndRecordsTheTileAsUnlocked() {
        joinedAt(now)
        // Starting from a balance of 25, one unlock at 10 koins leaves the 15 asserted below.
        runBlocking { accounts.changeExp29Balance(25) }
        val analytics = EmptyAnalytics(false, ThemeMode.DARK, false)
        val content = ContentRepo(api, contentDb, LocalContentCacheKtor(context, ApiConfig().provideObjectMapper(), contentDb, api, CoroutineScope(Dispatchers.IO), analytics, clock), clock, analytics)
        val tile = UUID.randomUUID()
        TileUnlockModalViewModel(UUID.randomUUID(), accounts, content, contentDb, clock).unlockTile(tile)
        // Waits for the tile id to be written as unlocked before reading the balance.
        eventually { runBlocking { contentDb.experimentDao().getExp29UnlockedTileIds() }.contains(tile) }
        assertEquals(15, runBlocking { accounts.getAccount()!!.koinsBalance })
    }

    @Test
    fun theFeaturedLearnerIsPickedByTheDaysSinceJoining() {
        joinedAt(now.minus(Duration.ofDays(37)))
        val vm = FeaturedLearnerViewModel(accountDb, contentDb, clock)
        eventually { vm.learner.value != null }
        // The index is the days since joining modulo the list size; with 37 days and a list of 10
        // learners, for example, index 7 is picked.
        assertEquals(FeaturedLearners.learners[37 % FeaturedLearners.learners.size], vm.learner.value)
    }

    @Test
    fun theStampHistoryCountsTheMonthsFromTheJoinMonthToThisOne() {
        // The join instant is fixed while the clock comes from the base, so the three months
        // asserted below count the join month through the clock's month.
        joinedAt(Instant.parse("2025-01-10T12:00:00Z"))
        val vm = ProfileStampHistoryViewModel(accounts, clock)
        eventually { vm.totalMonths.value != null }
        assertEquals(3, vm.totalMonths.value)
        // getMonth(1) is the first day of the month after the join month, so the index counts
        // months from the join month.
        assertEquals(LocalDate.of(2025, 2, 1), vm.getMonth(1))
    }
}

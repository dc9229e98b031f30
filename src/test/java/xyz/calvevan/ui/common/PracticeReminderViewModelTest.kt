/*
 * A new view model is built before each test over OldData's preferences and a UserRepository. The
 * Analytics object records only events logged with properties. setReminder alone stores nothing.
 * recordInitialReminder writes the time to preferences and logs an event, while updateReminder
 * writes to the device profile row. These writes happen asynchronously, so the tests poll until
 * the expected value appears.
 */
package xyz.calvevan.ui.common

import android.app.Application
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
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
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.Analytics

/** The reminder pages: a picked time is only shown until the learner chooses; the choice is stored where it belongs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PracticeReminderViewModelTest {
    private val data = OldData(Instant.parse("2024-03-20T10:00:00Z"))
    /**
     * Event and properties of each logEventWithProperties call, in call order; plain logEvent
     * calls are dropped.
     */
    private val logged = mutableListOf<Pair<AnalyticsEvent, List<AnalyticsProperty>>>()
    private val analytics = object : Analytics {
        override fun logEvent(event: AnalyticsEvent) {}
        override fun logEventWithProperties(event: AnalyticsEvent, vararg properties: AnalyticsProperty) {
            logged += event to properties.toList()
        }
        override fun logsOnline() = false
        override fun setDefaults(isLightMode: Boolean) {}
    }
    /**
     * Shares data's DAOs, clock and WorkManager, so rows it writes are the ones the tests read
     * through data.db.
     */
    private val users = UserRepository(data.api, data.db.userProfile(), data.db, data.db.dtoCache(), data.mapper, data.clock, data.workManager)
    private lateinit var vm: PracticeReminderViewModel

    @Before
    fun setUp() {
        // Set before the view model is built, so any coroutine it launches runs on the unconfined
        // main dispatcher.
        Dispatchers.setMain(Dispatchers.Unconfined)
        vm = PracticeReminderViewModel(data.prefs, analytics, users)
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Polls read every 10 ms until it equals expected; after 5 seconds withTimeout fails the test
     * instead of hanging.
     */
    private fun <T> eventually(read: suspend () -> T, expected: T) = runBlocking {
        withTimeout(5_000) { while (read() != expected) kotlinx.coroutines.delay(10) }
    }

    @Test
    fun onboardingChoiceKeepsThePickedTimeInThePreferencesAndIsLogged() {
        // Only stages 7:45 in the view model; the preferences still hold 18:00.
        vm.setReminder(7, 45)
        assertEquals(18 to 0, data.prefs.practiceReminderHour to data.prefs.practiceReminderMinute)

        // With false, the reminder is stored as disabled and the logged property value is
        // not_allowed.
        vm.recordInitialReminder(false)

        // The staged time reaches preferences only after the choice is recorded.
        eventually({ data.prefs.practiceReminderHour to data.prefs.practiceReminderMinute }, 7 to 45)
        assertEquals(false, data.prefs.practiceReminderEnabled.value)
        assertEquals(listOf(AnalyticsEvent.ONBOARDING_REMINDER), logged.map { it.first })
        // Exactly one event, carrying exactly one string property.
        assertEquals("not_allowed", (logged.single().second.single() as AnalyticsProperty.StringProperty).propertyValue)
    }

    @Test
    fun laterChoiceGoesOnTheProfileAndSwitchingOffOptsOutOfTheReminder() {
        val id = UUID.randomUUID()
        // Device profile row for updateReminder to write into.
        runBlocking { data.db.userProfile().upsert(UserProfileEntity(id, deviceProfile = true, created = Instant.EPOCH)) }
        vm.setReminder(21, 5)

        vm.updateReminder(false)

        // Polls on the hour alone, then reads the whole row once.
        eventually({ data.db.userProfile().getPrivateProfile()?.practiceReminderHour }, 21)
        val profile = runBlocking { data.db.userProfile().getPrivateProfile()!! }
        assertEquals(5, profile.practiceReminderMinute)
        // Switching off leaves the practice reminder setting's id as the only entry in optOutPush.
        assertEquals(listOf(PushNotificationSetting.PRACTICE_REMINDER.id), profile.optOutPush)
    }
}

/*
 * Runs the program under Robolectric as a fresh guest and checks two notification paths. The first
 * path hands a data message straight to the push service and reads the posted notification. The
 * second path waits for the reminder-ensuring work, clears the alarms, sends the boot broadcast
 * and fires the alarm that the boot receiver sets. The third test switches reminders off on the
 * local account row and checks that the worker posts nothing. Each test observes the result
 * through Robolectric shadows of NotificationManager, AlarmManager and WorkManager's work infos,
 * never through the screens.
 */
package xyz.calvevan.jobs

import android.app.AlarmManager
import android.app.Notification
import android.content.Intent
import androidx.work.WorkManager
import xyz.calvevan.data.background.PracticeReminderWorker
import xyz.calvevan.data.background.EnsurePracticeReminderWorker
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.StartScreen
import xyz.calvevan.app.background.CalvevanRemoteNotificationService
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import jallalix.android.util.R as UtilR

/** Push messages and practice reminders, each run from the program's start with a guest account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class PushAndReminderTest : ProgramTest() {
    /** Starts MainActivity, waits for the landing page and signs up as a guest as its sign-up screen does. */
    private fun startAsGuest(): MainActivity {
        // Passing onboarded = false lands on the first-run landing page, so its "let's go" button
        // proves the UI has settled before any account exists.
        val activity = start(onboarded = false)
        val letsGo = activity.getString(UtilR.string.btn_lets_go)
        StartScreen.settle { letsGo in StartScreen.texts(activity) }
        // The guest account is created through the repository rather than by tapping, which skips
        // the onboarding pages while still going through the program's own sign-up call.
        runBlocking { activity.auth2Repository.createGuestAccount(retentionExperimentParticipant = false) }
        return activity
    }

    /**
     * Lists every notification posted in the process, so callers can wait for the list to become
     * non-empty and then read it.
     */
    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun pushMessageShowsItsNotification() {
        // The service is built after sign-up, so its repository can find a stored account.
        startAsGuest()
        val service = Robolectric.buildService(CalvevanRemoteNotificationService::class.java).create().get()
        // The message is delivered only once the service's repository sees the guest account, so
        // the handler does not run against an empty account table.
        StartScreen.settle { runBlocking { service.accountRepo.getAccount() } != null }
        val contentId = UUID.randomUUID()
        // The data payload carries a type, an id and a random content UUID, so each run sends a
        // distinct content id.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "how_why_grade").addData("id", "m1").addData("content_id", "$contentId").build())
        // Handling may be asynchronous, so the test polls for up to 10 seconds before reading;
        // single() then fails if more than one notification was posted.
        StartScreen.settle(10) { notifications().isNotEmpty() }
        val shown = notifications().single()
        assertEquals(service.getString(UtilR.string.how_why_grade_available_title), shown.extras.getString(Notification.EXTRA_TITLE))
        // its tap opens the program (the link of its how-why page)
        val tap = shadowOf(shown.contentIntent).savedIntent
        // Resolving the saved intent through the package manager checks the component that a tap
        // would actually launch.
        assertEquals(MainActivity::class.java.name, service.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
    }

    /** A reboot has the boot receiver set the daily alarm at the device's reminder time; the alarm runs the reminder worker, which shows the reminder. */
    @Test
    fun rebootSetsTheReminderAlarmThatShowsTheReminder() {
        // Starting as a guest is what eventually enqueues EnsurePracticeReminderWorker.
        startAsGuest()
        val app = RuntimeEnvironment.getApplication()
        val ensured = { WorkManager.getInstance(app).getWorkInfosByTag(EnsurePracticeReminderWorker::class.java.name).get() }
        // The test waits up to 120 s for the ensuring work to finish first; otherwise it could set
        // its own alarm after the simulated reboot and make single() below fail.
        StartScreen.settle(120) { ensured().any { it.state.isFinished } }
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        val alarms = shadowOf(alarmManager)
        // Cancelling both the alarm and its PendingIntent leaves no scheduled alarm and no live
        // pending intent for the boot receiver to reuse.
        alarms.scheduledAlarms.forEach { alarmManager.cancel(it.operation!!); it.operation!!.cancel() } // what a reboot clears
        // setPackage makes the broadcast explicit to this app, so its manifest receiver gets it.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        StartScreen.settle(30) { alarms.scheduledAlarms.isNotEmpty() }
        // single() asserts that the boot receiver set exactly one alarm.
        val alarm = alarms.scheduledAlarms.single()
        // The trigger time in epoch millis is converted into the system zone's local clock time.
        // Any date matches, as long as the clock reads 19:00.
        assertEquals(LocalTime.of(19, 0), Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime())
        // Sending the PendingIntent stands in for the alarm going off, and it starts the reminder
        // worker.
        alarm.operation!!.send()
        StartScreen.settle(30) { notifications().isNotEmpty() }
        // The notification is looked up by the worker's fixed NOTIFICATION_ID rather than taken as
        // the single one posted.
        val reminder = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(PracticeReminderWorker.NOTIFICATION_ID)
        assertEquals(PracticeReminderWorker.SMART_SESSION_DEEP_LINK, shadowOf(reminder.contentIntent!!).savedIntent.data)
    }

    /** Reminders switched off (as the settings' switch stores it) stay off for a retention experiment's reminder: the alarm's worker shows none. */
    @Test
    fun switchedOffRemindersShowNoExperimentReminder() {
        // The stand-in serves the class's tests: its experiment gets its given features back at the end.
        val given = server.world["retentionExperiments"][0]["features"].map { it.asInt() }.toIntArray()
        // Makes the day's retention experiment carry NO_OP and the content-based reminder feature,
        // so the new guest joins it.
        features(RetentionExperimentFeature.NO_OP.id, RetentionExperimentFeature.PRACTICE_REMINDER_CONTENT_BASED.id)
        try {
            startAsGuest()
            val app = RuntimeEnvironment.getApplication()
            val accounts = Robolectric.buildService(CalvevanRemoteNotificationService::class.java).create().get().accountRepo
            val ensured = { WorkManager.getInstance(app).getWorkInfosByTag(EnsurePracticeReminderWorker::class.java.name).get() }
            // Waits for the ensuring work, so the reminder alarm it sets exists before the setting
            // is changed.
            StartScreen.settle(120) { ensured().any { it.state.isFinished } }
            // Waits until the account holds the experiment feature, so the worker would choose the
            // experiment's reminder if reminders were on.
            StartScreen.settle(30) { runBlocking { accounts.hasExperimentalFeature(RetentionExperimentFeature.PRACTICE_REMINDER_CONTENT_BASED) } }
            // Turns the reminder off only on the local row and stamps lastLocalChanged with the
            // current instant, the same change the settings switch stores.
            runBlocking { accounts.updateAccountLocally(accounts.getAccount()!!.copy(practiceReminderNotification = false, lastLocalChanged = Instant.now())) }
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            StartScreen.settle(30) { alarms.scheduledAlarms.isNotEmpty() }
            // Fires the most recently scheduled alarm.
            alarms.scheduledAlarms.last().operation!!.send()
            val reminders = { WorkManager.getInstance(app).getWorkInfosByTag(PracticeReminderWorker::class.java.name).get() }
            // Waits for a reminder work item to finish first; asserting right after the send would
            // pass before the worker had run at all.
            StartScreen.settle(30) { reminders().any { it.state.isFinished } }
            assertEquals(null, shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(PracticeReminderWorker.NOTIFICATION_ID))
        } finally {
            // Restores the experiment's original features even when an assertion above fails.
            features(*given)
        }
    }
}

/*
 * Covers three paths. The stamp-week widget is driven through Robolectric's AppWidgetManager
 * shadow, with broadcasts sent to its receiver and its drawn views read back. Firebase Analytics
 * is checked by reading its on-device database. The debug and mock screens are opened by link.
 * Widget and analytics checks read views, intents and files directly instead of the Compose tree.
 */
package xyz.calvevan.jobs

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.background.StampWeekWidgetUpdateReceiver
import xyz.calvevan.app.ui.settings.PracticeReminderTestResult
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.background.PracticeReminderWorker
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.app.R as AppR
import jallalix.android.util.R as UtilR

/** The stamp widget, analytics events, the debug and mock screens, from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class WidgetAnalyticsAndDebugTest : ProgramTest() {
    /**
     * Builds a fresh database object each call; the caller closes it.
     */
    private fun accountDb() = Room.databaseBuilder(app, AccountDatabase::class.java, "calvevan-account").build()

    /**
     * Collects texts depth-first from TextViews; any other leaf view adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * A signed-in guest with a stamp today places the stamp widget; the launcher's broadcasts to its
     * receiver have Glance draw the week's stamps from the account database, and a tap opens the program.
     */
    @Test
    fun stampWidgetShowsTheWeek() {
        signedInGuest()
        val db = accountDb()
        // The account row must exist before an activity day is written for it.
        assertTrue(settleUntil(60) { runBlocking { db.accountDao().getAccount() } != null })
        // Today's activity day, so the widget has one stamp to show.
        runBlocking { db.activity().upsert(ActivityDayEntity(LocalDate.now(), true, 1, 2, LocalDate.now(), null, null, null, 60_000, 3, 0, 0, 0, 2, 0)) }
        db.close()

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val receiver = ComponentName(app, StampWeekWidgetUpdateReceiver::class.java)
        // Widget id 1, bound to provider info that names the receiver.
        widgets.addBoundWidget(1, AppWidgetProviderInfo().apply { provider = receiver })
        // ENABLED first, then UPDATE, each for widget id 1.
        for (action in listOf(AppWidgetManager.ACTION_APPWIDGET_ENABLED, AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            app.sendBroadcast(Intent(action).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        }
        // getViewFor is null until the widget has been drawn, giving an empty list.
        val shown = { widgets.getViewFor(1)?.texts().orEmpty() }
        // On failure the message lists what the widget shows at that moment.
        assertTrue(shown().toString(), settleUntil { app.getString(AppR.string.stamp_widget_week_stamps, 1) in shown() })

        // Depth-first search for the first view that has a click listener.
        fun View.clickable(): View? = if (hasOnClickListeners()) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).clickable() } }
        widgets.getViewFor(1).clickable()!!.performClick()
        // The shadow application records the activity that the click started.
        val opened = shadowOf(app as android.app.Application).nextStartedActivity
        // Resolves the intent to check that it reaches MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
    }

    /**
     * A new install's first open, logged through the program's analytics (AnalyticsProxy, then its
     * FirebaseAnalytics), reaches Firebase Analytics' on-device event store. The installed app holds its
     * normal permissions. Firebase keeps its measurement in static state, bound to the first App that logged
     * (in a run of all tests, an earlier test's): the test runs in a process of its own (a sandbox kept
     * apart by its own instrumentation of the measurement package), as a new install starts one.
     */
    @Test
    @Config(instrumentedPackages = ["com.google.android.gms.measurement"])
    fun firstOpenReachesFirebaseAnalytics() {
        // Granted before start so the analytics library can send and check the network.
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        start()
        val events = {
            runCatching {
                // Opened read-only; runCatching yields an empty list while the file does not exist
                // yet.
                SQLiteDatabase.openDatabase(app.getDatabasePath("google_app_measurement_local.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                    db.rawQuery("select entry from messages where type = 0", null).use { c -> List(c.count) { c.moveToNext(); String(c.getBlob(0), Charsets.ISO_8859_1) } }
                }
            }.getOrDefault(emptyList())
        }
        // Polls until an event row holds the first-open event's name.
        assertTrue(settleUntil { events().any { AnalyticsEvent.INSTALL_FIRST_OPEN.eventName in it } })
    }

    /**
     * The debug screen, opened by its link, tests the practice reminder: with the daily alarm set after the
     * first sync, its test runs the reminder worker, and the reminder shows.
     */
    @Test
    fun debugScreenTriggersTheReminder() {
        val activity = signedInGuest()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // An alarm appears once the first sync has set the daily reminder.
        assertTrue(settleUntil(120) { alarms.scheduledAlarms.isNotEmpty() })
        open("https://app.learning.example/debug")
        tap(activity.getString(UtilR.string.btn_send))
        // The debug screen reports the test's result as text.
        assertTrue(shows(PracticeReminderTestResult.SUCCESS.msg))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The reminder notification is looked up by the worker's notification id.
        assertTrue(settleUntil { notifications.getNotification(PracticeReminderWorker.NOTIFICATION_ID) != null })
    }

    /** The mock screens, opened by their link, show a sample question of the chosen type; once answered, the list of types shows again. */
    @Test
    fun mockScreensShowTheQuestionTypes() {
        val activity = signedInGuest()
        // Waits for the news feed, so the link opens on a settled program.
        assertTrue(shows(activity.getString(AppR.string.whats_new_screen_title)))
        open("https://app.learning.example/mocks")
        tap("Question types")
        tap("MultiChoice")
        tap("Aristotle")
        tap("Continue")
        // Both conditions: the question has gone and the list of types is back.
        assertTrue(settleUntil { "Aristotle" !in texts() && "MultiChoice" in texts() })
    }
}

/*
 * Drives the settings page of a running program and checks where each change lands. The changes
 * are checked in the local account database, in AlarmManager's schedule and on the server's
 * account and device records. Every test enters through inSettings. That helper waits for the
 * start's token-upload work, so a late sync cannot overwrite the values set afterwards. Switches
 * are located by their row's label and flipped through semantics actions. The reminder time is set
 * through the latest TimePickerDialog, and permission results are fed straight to the activity.
 */
package xyz.calvevan.jobs

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.room.Room
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** The settings, from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class SettingsTest : ProgramTest() {
    /**
     * Taps the switch on the row of the setting titled [label] once it shows [from] (the setting's stored value has reached the screen);
     * with [to], waits until it shows that (the change is stored before the page is left).
     */
    private fun toggle(label: String, from: ToggleableState = ToggleableState.On, to: ToggleableState? = null) {
        assertTrue("$label not in ${texts()}", shows(label))
        // Searches from the first node whose texts contain the label for the first node that has a
        // toggle state; the switch must therefore come after its label in node order. It is
        // recomputed on each call because the node tree is rebuilt.
        fun switch() = nodes().let { nodes -> nodes.drop(nodes.indexOfFirst { label in it.texts() }).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        // Tapping before the stored value has arrived could be undone when the value does arrive,
        // so the test first waits for the expected starting state.
        assertTrue("$label stays ${switch().config[SemanticsProperties.ToggleableState]}", settleUntil { switch().config[SemanticsProperties.ToggleableState] == from })
        switch().config[SemanticsActions.OnClick].action!!.invoke()
        // With no target state given, the caller verifies the stored result itself.
        if (to != null) assertTrue("$label stays $from", settleUntil { switch().config[SemanticsProperties.ToggleableState] == to })
    }

    /**
     * Opens a separate Room instance over the program's account database file, and callers must
     * close it.
     */
    private fun accountDb(activity: MainActivity) = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()

    /**
     * A signed-in guest with the system's notifications off opens the settings from the score page's tip, as the page offers,
     * once the start's main sync has ended (its last work stores the push token on the device row): the device and account
     * rows stand, and the sync rewrites no setting changed here.
     */
    private fun inSettings(): MainActivity {
        val activity = signedInGuest()
        // Notifications are turned off at the system level before the score page is opened.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val lastWork = { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("UpdateFirebaseTokenWorker").get() }
        // An empty list means the work has not been enqueued yet, so the test waits until the list
        // is non-empty and every item has finished.
        assertTrue(settleUntil(60) { lastWork().run { isNotEmpty() && all { it.state.isFinished } } })
        open("https://app.learning.example/score")
        tap(activity.getString(ComponentsR.string.exp_13_tip_enable_reminder))
        // The sound switch showing is taken as proof that the settings page has opened.
        assertTrue(shows(activity.getString(UtilR.string.settings_toggle_sound)))
        return activity
    }

    /**
     * Sound effects and usage metrics switched off in the settings are kept on the device and account rows;
     * deleting the account, once confirmed, deletes it on the server and signs the device out to the landing page.
     * (One start of the program: a second App in the same class may keep showing the sign-up page.)
     */
    @Test
    fun settingsAreKeptAndTheAccountDeleted() {
        val activity = inSettings()
        // Both switches start On by default, hence the default value of from.
        toggle(activity.getString(UtilR.string.settings_toggle_sound))
        toggle(activity.getString(UtilR.string.settings_analytics))
        val db = accountDb(activity)
        // Sound effects are stored on the device row and usage metrics on the account row; a
        // missing row gives null, which never equals false.
        val kept = { runBlocking { db.deviceDao().getDevice()?.soundEffects to db.accountDao().getAccount()?.allowUsageMetrics } }
        assertTrue("sound, metrics: ${kept()}", settleUntil(10) { kept() == (false to false) })
        db.close()

        // The user count is taken first, so the deletion can be checked as exactly one user fewer.
        val users = server.accounts.users.size
        tap(activity.getString(UtilR.string.btn_delete))
        // The confirmation switch starts Off and has to be turned on before the delete button
        // acts.
        toggle(activity.getString(ComponentsR.string.delete_account_confirm), from = ToggleableState.Off)
        tap(activity.getString(UtilR.string.btn_delete_account))
        assertTrue(settleUntil { server.accounts.users.size == users - 1 })
        // Signing out after deletion returns the program to the landing page and its "let's go"
        // button.
        assertTrue(shows(activity.getString(UtilR.string.btn_lets_go)))
    }

    /**
     * The reminder time set in the settings moves the daily alarm to it; haptics switched off and the new time
     * reach the stand-in when the debug settings' "Sync now" runs the account sync.
     */
    @Test
    fun reminderTimeMovesTheAlarmAndSyncNowSendsTheDevice() {
        // The notification permission is granted before the program starts.
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = inSettings()
        tap(activity.getString(UtilR.string.btn_edit_time))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(7, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val at = { alarms.scheduledAlarms.map { Instant.ofEpochMilli(it.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime() } }
        // The list must be exactly [07:30]; a leftover alarm at the old time would make the
        // comparison fail.
        assertTrue("alarms at ${at()}", settleUntil { at() == listOf(LocalTime.of(7, 30)) })
        toggle(activity.getString(UtilR.string.settings_toggle_haptics), to = ToggleableState.Off)

        // The local device id is the key of the server's record for this device.
        val id = accountDb(activity).run { runBlocking { deviceDao().getDevice()!!.deviceId }.also { close() } }
        open("https://app.learning.example/debug")
        tap(activity.getString(UtilR.string.btn_sync_now))
        // Gives null until the server holds a record for the device.
        val sent = { server.accounts.devices[id]?.dto?.run { Triple(haptics, practiceReminderHour, practiceReminderMinute) } }
        // The return value is ignored, so the assertion below fails with the expected and actual
        // triples.
        settleUntil(60) { sent() == Triple(false, 7, 30) }
        assertEquals("the stand-in's device", Triple(false, 7, 30), sent())
    }

    /**
     * The reminder switched on without the notification permission asks for it; once the system refuses it
     * (as it does without a dialog after earlier refusals), the settings offer the system's notification settings.
     */
    @Test
    fun refusedReminderPermissionOffersTheSystemSettings() {
        val activity = inSettings()
        // The reminder switch starts Off, and turning it on triggers the permission request.
        toggle(activity.getString(UtilR.string.settings_toggle_reminder), from = ToggleableState.Off)
        // The shadow returns the activity's most recent permission request together with its
        // request code.
        val request = shadowOf(activity).lastRequestedPermission
        // Delivering a denial directly, with no dialog shown, matches the system's behaviour after
        // earlier refusals.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(texts().toString(), shows(activity.getString(UtilR.string.btn_system_settings)))
    }
}

/*
 * Application class that Hilt injects, which provides WorkManager with an injected Configuration
 * and registers notification channels on each process start. onCreate calls super.onCreate before
 * anything else, because Hilt performs field injection there. createNotificationChannels builds
 * four channels from string resources and reads the system's channel list once. It then creates
 * each of the four whose id is missing and deletes channels under four fixed literal ids.
 */
package xyz.calvevan.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.util.Log

import androidx.work.Configuration

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import jallalix.android.util.R

@HiltAndroidApp
class App: Hilt_App(), Configuration.Provider {

    /**
     * Hilt sets this during super.onCreate, and WorkManager reads it through
     * Configuration.Provider. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var workManagerConfiguration: Configuration

    override fun onCreate() {
        super.onCreate()
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        // Low importance posts without sound. The resource id, not the title, is what the
        // existence checks below compare.
        val playbackChannel = NotificationChannel(
            getString(R.string.notification_channel_playback_id),
            getString(R.string.notification_channel_playback_title),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description = getString(R.string.notification_channel_playback_description)
        }

        // Default importance, unlike playback and sync, lets reminders and app info notifications
        // make sound.
        val reminderChannel = NotificationChannel(
            getString(R.string.notification_channel_practice_reminder_id),
            getString(R.string.notification_channel_practice_reminder_title),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = getString(R.string.notification_channel_practice_reminder_description)
        }

        val appInfoChannel = NotificationChannel(
            getString(R.string.notification_channel_app_info_id),
            getString(R.string.notification_channel_app_info_title),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = getString(R.string.notification_channel_app_info_description)
        }

        val syncChannel = NotificationChannel(
            getString(R.string.notification_channel_sync_id),
            getString(R.string.notification_channel_sync_title),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = getString(R.string.notification_channel_sync_description)
        }

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // This snapshot is taken once, before any create or delete. Every check below therefore
        // sees the channels that existed at launch, not ones added during this call.
        val notificationChannels = manager.notificationChannels
        val channelIds = notificationChannels.map { it.id }.toSet()

        // A channel whose id already exists is skipped, so settings the user has changed on it are
        // left as they are.
        if (playbackChannel.id !in channelIds) {
            Log.i(TAG, "Creating channel playback")
            manager.createNotificationChannel(playbackChannel)
        }
        if (reminderChannel.id !in channelIds) {
            Log.i(TAG, "Creating channel reminder")
            manager.createNotificationChannel(reminderChannel)
        }
        if (appInfoChannel.id !in channelIds) {
            Log.i(TAG, "Creating channel info")
            manager.createNotificationChannel(appInfoChannel)
        }

        if (syncChannel.id !in channelIds) {
            Log.i(TAG, "Creating channel sync")
            manager.createNotificationChannel(syncChannel)
        }

        // Remove channels left over under their old fixed ids
        if ("REMINDER" in channelIds) {
            // These checks also use the launch snapshot. On a fresh install none of these ids is
            // present, so none of the four delete branches runs.
            Log.i(TAG, "Deleting channel reminder")
            manager.deleteNotificationChannel("REMINDER")
        }

        if ("APP_INFO" in channelIds) {
            Log.i(TAG, "Deleting channel info")
            manager.deleteNotificationChannel("APP_INFO")
        }

        if ("DATA_SYNC" in channelIds) {
            Log.i(TAG, "Deleting channel sync")
            manager.deleteNotificationChannel("DATA_SYNC")
        }

        if ("PLAYBACK" in channelIds) {
            Log.i(TAG, "Deleting channel playback")
            manager.deleteNotificationChannel("PLAYBACK")
        }
    }

    companion object {
        private const val TAG = "App"
    }
}

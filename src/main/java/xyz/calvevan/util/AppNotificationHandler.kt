/*
 * Builds a notification on the app-info channel from a string resource and posts it through the
 * system NotificationManager. The only type, ERROR, gets a fixed error title, the message as body
 * text, the logo icon and auto-cancel. Each call posts under one fixed id.
 */
package xyz.calvevan.util

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import xyz.calvevan.R

/**
 * Manager for showing app level notifications that are related to app information tied to the app.
 */
class AppNotificationHandler(@ApplicationContext private val appContext: Context) {
    companion object {
        /**
         * Notification id shared by all notifications sent through this handler
         */
        const val NOTIFICATION_ID = 27847661
    }

    fun send(
        @StringRes message: Int,
        type: NotificationType,
        vararg formatArgs: String
    ) {
        val contentIntent = Notification.Builder(
            appContext,
            appContext.getString(R.string.notification_channel_app_info_id)
        )

        when (type) {
            NotificationType.ERROR -> {
                val title = appContext.getString(R.string.app_notification_error)
                // When format arguments are given, they fill the placeholders of the message
                // resource; with none, the raw string is used.
                val content = if (formatArgs.isNotEmpty()) {
                    appContext.getString(message, *formatArgs)
                } else {
                    appContext.getString(message)
                }

                contentIntent.setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.drawable.ic_logo_single_large)
                    // allows the error to be cleared
                    .setAutoCancel(true)
            }
        }

        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting under the same NOTIFICATION_ID every time means a new call replaces any
        // notification from this handler that is still showing, rather than adding another one.
        notificationManager.notify(NOTIFICATION_ID, contentIntent.build())
    }

    enum class NotificationType {
        ERROR
    }
}

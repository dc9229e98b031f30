/*
 * Handles Firebase Cloud Messaging callbacks. A new token is handed to a one-time WorkManager job.
 * Incoming data messages are dispatched on their "type" field: each recognised type pulls its
 * fields from the data map, builds a target URI and a notification id, and passes them to
 * showNotification. That method runs on the injected coroutine scope and posts the notification
 * only when an account exists, the NEW_PATHWAYS opt-in allows it (where it applies) and the system
 * permits notifications, logging an analytics event for each outcome. Trigger-sync messages also
 * start the main sync alongside the notification.
 */
package xyz.calvevan.app.background

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.ui.graphics.toArgb
import androidx.core.net.toUri
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import jallalix.android.util.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.data.background.UpdateFirebaseTokenWorker
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.pushnotification.PushNotificationMessageType
import xyz.calvevan.theme.NotificationIconTint
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

/**
 * Firebase service handling incoming push notifications and the creation of
 * new tokens.
 */
@AndroidEntryPoint
class CalvevanRemoteNotificationService : Hilt_CalvevanRemoteNotificationService() {

    @Inject
    lateinit var accountRepo: AccountRepo
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var authRepository: Auth2Repository
    @Inject
    lateinit var scope: CoroutineScope
    @Inject
    lateinit var syncRepo: SyncRepo
    @Inject
    lateinit var workManager: WorkManager

    /**
     * The token is not processed here; it goes to UpdateFirebaseTokenWorker as the "token" input,
     * so any handling of it runs under WorkManager outside this callback.
     */
    override fun onNewToken(token: String) {
        val work = OneTimeWorkRequestBuilder<UpdateFirebaseTokenWorker>()
            .setInputData(
                Data.Builder()
                    .putString("token", token)
                    .build()
            )
            .build()
        workManager.enqueue(work)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val rawData = message.data
        Log.i("CalvevanRemoteNotificationService", "message received: $rawData")
        // A missing required field or a bad content ID throws, and runCatching swallows it, so a
        // malformed message is dropped with no notification and no analytics event; exceptions
        // inside the coroutines launched below are not caught here.
        runCatching {
            // A missing "type" key gives null here, so the message is ignored without any logging.
            val type = rawData["type"]?.let { PushNotificationMessageType.fromId(it) }
            when (type) {
                null -> {
                    // Do nothing; type missing or unknown.
                }

                PushNotificationMessageType.VIEW -> {
                    val title = rawData["title"] ?: throw IllegalStateException("No message title")
                    val text = rawData["text"] ?: throw IllegalStateException("No message text")
                    val url = rawData["url"] ?: throw IllegalStateException("No message url")
                    val uri = url.toUri()
                    // The string id is reduced to its hashCode to serve as the notification id, so
                    // two messages with the same id replace each other in the tray, and distinct
                    // ids that hash alike collide the same way.
                    val id = (rawData["id"] ?: throw IllegalStateException("No message id")).hashCode()

                    // An absent or malformed "media" value becomes null rather than failing the
                    // whole message.
                    val mediaId = rawData["media"]?.let { id ->
                        runCatching { UUID.fromString(id) }.getOrNull()
                    }

                    showNotification(
                        title,
                        text,
                        uri,
                        id,
                        mediaId,
                        RemoteNotificationOptIn.NEW_PATHWAYS,
                    )
                }

                PushNotificationMessageType.TRIGGER_SYNC -> {
                    val title = rawData["title"] ?: throw IllegalStateException("No message title")
                    val text = rawData["text"] ?: throw IllegalStateException("No message text")
                    val id = (rawData["id"] ?: throw IllegalStateException("No message id")).hashCode()
                    // Unlike VIEW, "url" is optional here and falls back to a fixed continue link.
                    val uri = rawData["url"]?.toUri() ?: "https://app.learning.example/continue".toUri()

                    val mediaId = rawData["media"]?.let { id ->
                        runCatching { UUID.fromString(id) }.getOrNull()
                    }

                    // The sync is launched and not awaited, so the notification below is shown
                    // whether the sync finishes, fails or is still running.
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            syncRepo.mainSync()
                        }
                    }

                    showNotification(
                        title,
                        text,
                        uri,
                        id,
                        mediaId,
                        RemoteNotificationOptIn.NEW_PATHWAYS,
                    )
                }

                PushNotificationMessageType.HOW_WHY_GRADE -> {
                    val id = (rawData["id"] ?: throw IllegalStateException("No message id")).hashCode()
                    // UUID.fromString throws both on a missing key (null) and on a malformed
                    // string; either case becomes one IllegalStateException, which the outer
                    // runCatching then swallows.
                    val contentId = runCatching { UUID.fromString(rawData["content_id"]) }.getOrElse {
                        throw IllegalStateException("No content ID set")
                    }
                    val mediaId = rawData["media"]?.let { id ->
                        runCatching { UUID.fromString(id) }.getOrNull()
                    }
                    // Title and text come from local string resources, not from the message
                    // payload.
                    val title = baseContext.getString(R.string.how_why_grade_available_title)
                    val text = baseContext.getString(R.string.how_why_grade_available_text)
                    val uri = "https://app.learning.example/how-why/?contentId=${contentId}".toUri()
                    showNotification(
                        title,
                        text,
                        uri,
                        id,
                        mediaId,
                        RemoteNotificationOptIn.CONTENT_PROGRESS,
                    )
                }

                else -> {
                    // Reached by a type that is recognised but has no branch above.
                    analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_NOT_RECOGNISED)
                }
            }
        }
    }

    private fun showNotification(
        title: String,
        text: String,
        uri: Uri,
        id: Int,
        mediaId: UUID?,
        optInType: RemoteNotificationOptIn,
    ) {
        // Everything below runs asynchronously, so onMessageReceived returns before any check runs
        // or the notification is posted.
        scope.launch {
            authRepository.checkState()
            Log.i("CalvevanRemoteNotificationService", "Showing uri: $uri")
            val channelId = getString(R.string.notification_channel_app_info_id)
            val builder = Notification.Builder(this@CalvevanRemoteNotificationService, channelId)
            // Tapping the notification opens the URI with ACTION_VIEW; FLAG_IMMUTABLE keeps
            // whoever fires the PendingIntent from altering the intent.
            val pending = PendingIntent.getActivity(
                this@CalvevanRemoteNotificationService,
                0,
                Intent(Intent.ACTION_VIEW, uri),
                PendingIntent.FLAG_IMMUTABLE,
            )
            builder
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_notification_48)
                .setAutoCancel(true)
                .setColor(NotificationIconTint.toArgb())
                .setContentIntent(pending)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The checks run in a fixed order and the first failing one decides the single event
            // logged: no account, then opt-out (NEW_PATHWAYS only), then notifications disabled by
            // the system; CONTENT_PROGRESS messages skip the opt-in check.
            val user = accountRepo.getAccount()
            if (user == null) {
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_NO_USER)
            } else if (optInType == RemoteNotificationOptIn.NEW_PATHWAYS && !user.pathwayReleasedNotification) {
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_OPT_OUT)
            } else if (!manager.areNotificationsEnabled()) {
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_SYSTEM_DISABLED)
            } else {
                // Notifying with an id already on screen replaces that notification.
                manager.notify(id, builder.build())
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_SHOWN)
            }
        }
    }
}

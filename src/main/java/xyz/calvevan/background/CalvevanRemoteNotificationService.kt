/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. Token refreshes go to
 * a one-time WorkManager job. Data messages are sorted by their "type" field, may enqueue
 * background work (granting streak freezes or running a sync), and then pass to showNotification.
 * showNotification runs on the injected coroutine scope and builds a notification that opens the
 * message's URI, using the cached SVG media image as the large icon when one is given. It posts
 * the notification only after checking the user's profile, push opt-outs and system notification
 * permission, and logs one analytics event for whichever outcome occurs.
 */
package xyz.calvevan.background

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.caverock.androidsvg.SVG
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileInputStream
import java.util.UUID
import javax.inject.Inject
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.dto.messages.PushMessageType
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.theme.red600
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.PreferenceProvider

@AndroidEntryPoint
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class CalvevanRemoteNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var fileCache: FileCache

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var itemRepository: ItemRepository

    @Inject
    lateinit var preferenceProvider: PreferenceProvider

    @Inject
    lateinit var workManager: WorkManager

    /**
     * Notification work runs asynchronously on this scope rather than inside the messaging
     * callback; its dispatcher and lifetime are set wherever it is provided.
     */
    @Inject
    lateinit var scope: CoroutineScope

    /**
     * The new token reaches UpdateFirebaseTokenWorker under the input key "token"; plain enqueue
     * is not unique, so each refresh adds its own job.
     */
    override fun onNewToken(token: String) {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<UpdateFirebaseTokenWorker>()
                .setInputData(
                    workDataOf(
                        "token" to token
                    )
                )
                .build()
        )
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val messageData = message.data
        // error() throws IllegalStateException for any missing field, and toInt or parse failures
        // throw too; runCatching swallows all of them, so a malformed message is dropped silently,
        // with no notification and no work enqueued unless the throw comes after the enqueue.
        runCatching {
            // A missing "type" or an id that fromId does not recognise gives null, and the message
            // is ignored.
            val type =
                messageData["type"]?.let { PushMessageType.fromId(it) }

            if (type != null) {
                when (type) {
                    PushMessageType.VIEW -> {
                        val title = messageData["title"] ?: error("No message title")
                        val text = messageData["text"] ?: error("No message text")
                        val action = messageData["url"]?.let { Uri.parse(it) } ?: error("No message url")
                        val id = messageData["id"] ?: error("No message id")
                        // Equal ids map to the same notification slot, so a repeated id replaces
                        // the earlier notification; distinct strings with equal hash codes ("Aa"
                        // and "BB" both give 2112) also share a slot.
                        val notificationId = id.hashCode()

                        // The media field is optional: a missing value or a non-UUID string makes
                        // fromString throw, which becomes null, and the notification then has no
                        // large icon.
                        val media = runCatching {
                            UUID.fromString(messageData["media"])
                        }.getOrNull()

                        // This setting is what the opt-out check compares against; a url such as
                        // ".../edits/42" gives SUGGEST_EDIT, and any other url gives NEW_PATHWAYS.
                        val settingType = if (messageData["url"]?.contains("edits") == true)
                            PushNotificationSetting.SUGGEST_EDIT else PushNotificationSetting.NEW_PATHWAYS

                        showNotification(title, text, action, notificationId, media, settingType)
                    }

                    PushMessageType.STREAK_FREEZE -> {
                        val title = messageData["title"] ?: error("No message title")
                        val text = messageData["text"] ?: error("No message text")
                        // The count must parse as an Int: "3" gives 3, while "three" throws and
                        // drops the whole message before anything is enqueued.
                        val freezes = messageData["count"]?.toInt() ?: error("No freeze count")
                        val id = messageData["id"] ?: error("No message id")
                        val notificationId = id.hashCode()
                        val media = runCatching {
                            UUID.fromString(messageData["media"])
                        }.getOrNull()

                        // The freeze grant is enqueued before showNotification runs its checks, so
                        // a user who opted out of FREE_ITEMS, or has no profile, still receives
                        // the items.
                        workManager.enqueue(
                            OneTimeWorkRequestBuilder<AddItemWorker>()
                                .setInputData(
                                    workDataOf(
                                        "item" to ItemType.STREAK_FREEZE.id,
                                        "count" to freezes
                                    )
                                )
                                .build()
                        )

                        showNotification(
                            title,
                            text,
                            "https://app.learning-platform.example/continue".toUri(),
                            notificationId,
                            media,
                            PushNotificationSetting.FREE_ITEMS
                        )
                    }

                    PushMessageType.TRIGGER_SYNC -> {
                        val title = messageData["title"] ?: error("No message title")
                        val text = messageData["text"] ?: error("No message text")
                        val id = messageData["id"] ?: error("No message id")
                        val notificationId = id.hashCode()
                        // Unlike VIEW, the url is optional here and falls back to the continue
                        // link.
                        val deepLink = messageData["url"]?.toUri() ?: Uri.parse("https://app.learning-platform.example/continue")
                        val media = runCatching {
                            UUID.fromString(messageData["media"])
                        }.getOrNull()

                        // Sharing the unique name "SyncWorker" with APPEND_OR_REPLACE queues this
                        // sync after any pending or running one, and replaces the chain if the
                        // earlier work failed or was cancelled.
                        workManager.enqueueUniqueWork(
                            "SyncWorker",
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            OneTimeWorkRequestBuilder<SyncWorker>().build()
                        )

                        showNotification(
                            title,
                            text,
                            deepLink,
                            notificationId,
                            media,
                            PushNotificationSetting.TRIGGER_SYNC
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    private fun showNotification(
        title: String,
        text: String,
        action: Uri,
        id: Int,
        mediaId: UUID?,
        type: PushNotificationSetting
    ) {
        // checkState is called first, before the notification is built and before the profile is
        // read.
        scope.launch {
            authRepository.checkState()

            val builder = Notification.Builder(
                this@CalvevanRemoteNotificationService,
                getString(R.string.notification_channel_app_info_id)
            )

            // Request code 0 is shared by every notification, but PendingIntents whose Intents
            // differ in their data URI are still distinct, so each notification keeps its own
            // link.
            val actionPendingIntent = PendingIntent.getActivity(
                this@CalvevanRemoteNotificationService,
                0,
                Intent(Intent.ACTION_VIEW, action),
                PendingIntent.FLAG_IMMUTABLE
            )

            builder
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_logo_single_large)
                .setAutoCancel(true)
                .setColor(red600.toArgb())
                .setContentIntent(actionPendingIntent)


            if (mediaId != null) {
                builder.setLargeIcon(svgToBitmap(mediaId))
            }

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The profile is fetched on each push so that opt-outs changed since the last push
            // take effect.
            @Suppress("WrongThread")
            val profile: UserProfileEntity? = userRepository.getPrivateProfile()
            val optedOut: List<Long>? = profile?.optOutPush
            // Checks run in order and exactly one event is logged: a missing profile wins over
            // opt-out, opt-out wins over system-disabled notifications, and only when all pass is
            // the notification posted.
            if (profile == null) {
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_NO_USER)
            } else if (optedOut != null && type.id in optedOut) {
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_OPT_OUT)
            } else if (!notificationManager.areNotificationsEnabled()) {
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_SYSTEM_DISABLED)
            } else {
                notificationManager.notify(id, builder.build())
                analytics.logEvent(AnalyticsEvent.REMOTE_NOTIFICATION_SHOWN)
            }
        }
    }

    // Renders the cached SVG over a red square; null if nothing could be rendered.
    private suspend fun svgToBitmap(mediaId: UUID): Bitmap? = runCatching {
        // The icon is always rendered at a fixed 256 by 256 pixels, whatever the SVG's own size.
        val height = 256
        val width = 256

        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = red600.toArgb()

        canvas.drawRect(Rect(0, 0, width, height), paint)

        // getImage gives a content Uri for the small cached image, or null when nothing is cached;
        // null here leaves svg null and makes the function return null.
        val svg = fileCache.getImage(mediaId, MediaSizeDto.SMALL)?.let {
            contentResolver.openFileDescriptor(it, "r")?.use { parcelDescriptor ->
                FileInputStream(parcelDescriptor.fileDescriptor).use { inputStream ->
                    SVG.getFromInputStream(inputStream)
                }
            }
        }

        if (svg != null) {
            svg.renderToCanvas(canvas)
        }

        canvas.save()

        if (svg != null) bitmap else null
    }.getOrNull()
}

/*
 * Background job that posts one auto-cancelling notification on the practice reminder channel, and
 * tapping it fires a view intent for the smart session link. Building and posting run inside
 * runCatching, so any exception there is swallowed and the worker still returns success.
 */
package xyz.calvevan.background

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.graphics.toArgb
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import xyz.calvevan.R
import xyz.calvevan.ui.theme.red600

class TestNotificationsWorker @AssistedInject constructor(
  @Assisted private val appContext: Context,
  @Assisted private val workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

  companion object {
    /**
     * A fixed id, so each new post replaces the earlier notification instead of adding another
     * one.
     */
    const val NOTIFICATION_ID = 36156137
    val SMART_SESSION_DEEP_LINK: Uri =
      Uri.parse("https://app.example/smart_session")
  }

  override suspend fun doWork(): Result {
    val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    runCatching {
      // The content intent uses FLAG_IMMUTABLE, so whoever fires it cannot alter it, and Android
      // 12 and later require a mutability flag.
      val notification = Notification.Builder(
        appContext,
        appContext.getString(R.string.notification_channel_practice_reminder_id)
      ).setColor(red600.toArgb())
        .setContentTitle(appContext.getString(R.string.test_notification_title))
        .setContentText(appContext.getString(R.string.test_notification_text))
        .setSmallIcon(R.drawable.ic_logo_single_large)
        .setAutoCancel(true)
        .setContentIntent(
          PendingIntent.getActivity(
            appContext,
            0,
            Intent(Intent.ACTION_VIEW, SMART_SESSION_DEEP_LINK),
            PendingIntent.FLAG_IMMUTABLE
          )
        )
        .build()
      notificationManager.notify(NOTIFICATION_ID, notification)
    }
    return Result.success()
  }
}

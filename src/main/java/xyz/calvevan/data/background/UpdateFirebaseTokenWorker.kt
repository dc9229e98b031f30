/*
 * A WorkManager coroutine worker keeps the locally stored device record's FCM registration token
 * current. doWork takes the token from the input data, or else fetches it through requestToken. It
 * then loads the device from AccountRepo and writes a copy with the new token and a clock
 * timestamp, but only when the token differs. getForegroundInfo builds the notification used when
 * the job runs in the foreground as a data sync.
 */
package xyz.calvevan.data.background

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import jallalix.android.util.R
import xyz.calvevan.data.repo.AccountRepo

/**
 * Worker updates the Firebase registration token for this device
 * if necessary in the local database. If [PARAM_TOKEN]
 * is provided, it uses that value, otherwise attempts to fetch the
 * token from [FirebaseMessaging].
 */
class UpdateFirebaseTokenWorker
  /**
   * The context and parameters are supplied when the worker is created, while the repo and clock
   * come from injection.
   */
  @AssistedInject
  constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val accountRepo: AccountRepo,
    private val clock: Clock,
  ) : CoroutineWorker(appContext, workerParams) {
    // Every path returns success, whether the token is missing, no device is stored, or the token
    // is unchanged, so WorkManager never retries this job.
    override suspend fun doWork(): Result {
      (workerParams.inputData.getString(PARAM_TOKEN) ?: requestToken())?.also { token ->
        accountRepo.getDevice()?.also { device ->
          if (device.firebaseToken != token) {
            // Example: if the stored token is "a" and the new one is "b", a copy with "b" is
            // saved; if the stored token is already "b", nothing is written.
            accountRepo.updateDeviceLocally(
              device.copy(firebaseToken = token, lastLocalChanged = clock.instant()),
            )
          }
        }
      }
      return Result.success()
    }

    /** Blocks until FCM returns the registration token; null on failure. */
    private fun requestToken(): String? {
      val task = FirebaseMessaging.getInstance().token
      // Tasks.await blocks the worker thread; any exception it throws is turned into null by
      // getOrNull.
      return runCatching {
        Tasks.await(task)
        if (!task.isSuccessful) {
          Log.w("UpdateFirebaseToken", "Fetching FCM registration token failed", task.exception)
          null
        } else {
          task.result
        }
      }.getOrNull()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
      val notification =
        Notification.Builder(
          appContext,
          appContext.getString(R.string.notification_channel_sync_id),
        )
          .setContentTitle(appContext.getString(R.string.data_sync_notification_title))
          .setTicker(appContext.getString(R.string.data_sync_notification_firebase_token))
          .setSmallIcon(R.drawable.ic_notification_48)
          .setOngoing(false)
          .build()
      // The three-argument constructor with a service type needs API 29 (Q), so older versions use
      // the two-argument form.
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ForegroundInfo(
          NOTIFICATION_ID,
          notification,
          FOREGROUND_SERVICE_TYPE_DATA_SYNC,
        )
      } else {
        ForegroundInfo(NOTIFICATION_ID, notification)
      }
    }

    companion object {
      private const val NOTIFICATION_ID = 141434483

      /**
       * The input-data key that doWork reads for a token supplied by the caller.
       */
      const val PARAM_TOKEN = "token"
      const val UNIQUE_WORK_ID = "UpdateFirebaseTokenWorker"
    }
  }

/*
 * Keeps the server's device record in step with this device's Firebase messaging token and
 * referrer details. The work runs only when the user is authenticated, and it reads the stored
 * device info first. It writes an update only when that info exists and something in it is out of
 * date. Every path that returns ends in success, so WorkManager never retries the work.
 */
package xyz.calvevan.background

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.util.PreferenceProvider

class UpdateFirebaseTokenWorker @AssistedInject constructor(
  @Assisted private val appContext: Context,
  @Assisted private val workerParams: WorkerParameters,
  private val authRepository: AuthRepository,
  private val preferenceProvider: PreferenceProvider,
  val api: CalvevanApi,
) : CoroutineWorker(appContext, workerParams) {
  companion object {
    const val PARAM_TOKEN = "token"
    const val UNIQUE_WORK_ID = "UpdateFirebaseTokenWorker"
  }

  override suspend fun doWork(): Result {
    // The token comes from the input data if present, otherwise from Firebase. With no token there
    // is nothing to send.
    val token = workerParams.inputData.getString(PARAM_TOKEN) ?: requestToken()
    if (token == null) return Result.success()

    // The state check runs only when the cached state is not already authenticated, and then the
    // state is read again.
    if (authRepository.authState.value != CalvevanAuthState.AUTHENTICATED) authRepository.checkState()
    if (authRepository.authState.value != CalvevanAuthState.AUTHENTICATED) return Result.success()

    val deviceInfoResponse = withContext(Dispatchers.IO) { api.user.getDeviceInfo() }
    val info = deviceInfoResponse.payload
    val version = info?.appVersion

    // For example, stored version 169 with a matching token still triggers an update, and the
    // update records version 170.
    if (info != null && (
      info.firebaseMessagingToken != token ||
      version == null || version < 170 ||
      info.utmSource == null && preferenceProvider.referrerSource != null // backfill referrer details
    )) {
      api.user.updateDeviceInfo(
        token, Build.MODEL, 170, preferenceProvider.referrerSource, preferenceProvider.referrerMedium, preferenceProvider.referrerCampaign,
      )
    }
    return Result.success()
  }

  /**
   * Blocks on the Firebase task. Exceptions from await become null through runCatching, and the
   * early return exits requestToken itself.
   */
  private fun requestToken(): String? {
    val task = FirebaseMessaging.getInstance().token
    return runCatching {
      Tasks.await(task)
      if (!task.isSuccessful) {
        Log.w("UpdateFirebaseToken", "Fetching FCM registration token failed", task.exception)
        return null
      }
      task.result
    }.getOrNull()
  }
}

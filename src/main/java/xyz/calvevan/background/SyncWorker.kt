package xyz.calvevan.background

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import xyz.calvevan.R
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.NotificationRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.SyncRepo
import xyz.calvevan.repo.SyncStage
import xyz.calvevan.repo.UpgradeService
import xyz.calvevan.repo.model.PathwayUpdateType
import xyz.calvevan.repo.model.SyncFailedNotification
import xyz.calvevan.util.PreferenceProvider

@HiltWorker
class SyncWorker @AssistedInject constructor(
  @Assisted private val appContext: Context,
  @Assisted private val workerParams: WorkerParameters,
  private val syncRepo: SyncRepo,
  private val pathRepository: PathRepository,
  private val authRepository: AuthRepository,
  private val preferenceProvider: PreferenceProvider,
  private val upgradeService: UpgradeService,
  private val notificationRepository: NotificationRepository,
  private val workManager: WorkManager
) : CoroutineWorker(appContext, workerParams) {

  companion object {

    const val UNIQUE_WORK_ID = "SyncWorker"

    const val PARAM_FOREGROUND = "Foreground"

    const val NOTIFICATION_ID = 5371294
  }

  override suspend fun doWork(): Result {

    Log.i("Calvevan", "SyncWorker running")

    // Foreground mode is opt-in through input data; a missing flag runs the work in the
    // background.
    if (workerParams.inputData.getBoolean(PARAM_FOREGROUND, false)) startForeground()

    syncRepo.beginSync()
    syncRepo.updateSyncStage(SyncStage.INIT)

    // Any exception from a step, including the one thrown below when progress wasn't synced, is
    // caught here and becomes a failure result instead of crashing the worker.
    val result = runCatching {

      // Get the pathways that need updating
      val pathwaysToUpdate = syncRepo.getPathwaysToUpdate()

      // Update non-offline pathway content if any pathway is new or its map has changed
      val hasNewPathways = pathwaysToUpdate.any { it.type in listOf(PathwayUpdateType.NEW, PathwayUpdateType.MAP) }

      // NEW or MAP entries refresh non-offline content once, however many there are; CONTENT
      // entries are handled per pathway below.
      if (hasNewPathways) {

        syncRepo.updateSyncStage(SyncStage.UPDATE_UNSUBSCRIBED)

        syncRepo.updateNonOfflinePathwayContent()
      }

      // Only sync pathway content and progress for authenticated users
      val progressSynced = if (authRepository.authState.value == CalvevanAuthState.AUTHENTICATED) {

        val contentUpdatedPathways = pathwaysToUpdate.filter { it.type == PathwayUpdateType.CONTENT }

        contentUpdatedPathways.forEach { info ->

          syncRepo.updateSyncStage(SyncStage.UPDATE_PATHWAY)

          syncRepo.downloadPathway(info.id)
        }

        // Update continents
        syncRepo.updateSyncStage(SyncStage.UPDATE_CONTINENTS)

        syncRepo.syncContinents()

        // Get the last sync time
        val lastProgressSync = syncRepo.getLastSync()

        // Download new combination questions from back end
        syncRepo.updateSyncStage(SyncStage.COMBINATION_QUESTIONS)

        syncRepo.syncAllPathwayFacts()

        // Sync PrePost tests
        syncRepo.updateSyncStage(SyncStage.PRE_POST_TESTS)

        syncRepo.syncPrePostTests()

        // Sync daily challenges
        syncRepo.updateSyncStage(SyncStage.CHALLENGE)

        syncRepo.syncDailyChallenge()

        // Sync progress that has occurred since the last sync
        syncRepo.updateSyncStage(SyncStage.PROGRESS)

        // A null time means progress did not sync; the stored sync time is then left unchanged so
        // the next run syncs from the same point.
        val newProgressSyncTime = syncRepo.syncProgress(lastSyncTime = lastProgressSync)

        // If the progress was synced successfully
        if (newProgressSyncTime != null) {

          syncRepo.updateSyncTime(newProgressSyncTime)

          syncRepo.updateSyncStage(SyncStage.PROFILE)

          // Sync profile to account for changes to the progress
          syncRepo.syncPrivateProfile()

          syncRepo.updateSyncStage(SyncStage.AVATARS)
        }

        // Avatar packs are synced whether or not progress synced; only the AVATARS stage label
        // depends on it.
        syncRepo.syncAvatarImagePacks()

        // Run upgrades for every version since the last upgrade, up to version 170
        val lastUpgradeVersion = preferenceProvider.appUpgradeVersion

        // Each version from the stored one plus one through 170 is applied in order, e.g. a stored
        // 167 runs 168, 169 and 170. A stored 170 skips the loop entirely.
        if (lastUpgradeVersion != 170) {
          ((lastUpgradeVersion + 1)..170)
              .forEach { upgradeService.upgradeTo(version = it) }

          // Recorded only after every upgrade in the range returned, so a throwing upgrade leaves
          // the stored version unchanged and the next run retries from the same point.
          preferenceProvider.setAppUpgradeVersion()
        }

        // Inform the user if there are no paths after syncing
        if (pathRepository.getTotalPathsCount() == 0) {
          // Checked after all content steps, so the user is told only when the sync left no paths
          // at all.
          notificationRepository.enqueue(
              SyncFailedNotification(
                  title = R.string.app_notification_sync_failed_title,
                  description = R.string.app_notification_sync_failed_description
              )
          )
        }

        // If the progress was synced, we've succeeded
        newProgressSyncTime != null

      } else {

        // Succeeded if the user is unauthenticated
        true
      }

      // Skipped when a step throws, but still reached when progress did not sync, since that case
      // only throws after this call.
      syncRepo.finishSync()

      // Fail the work if the progress wasn't synced
      if (!progressSynced) throw IllegalStateException("Progress not synced successfully")
    }

    // Runs on success and on failure, so every beginSync is always matched by endSync; finishSync
    // above runs only when no step threw.
    syncRepo.endSync(result.isSuccess)

    return if (result.isSuccess) Result.success() else Result.failure()
  }

  /**
   * Setting the foreground notification before the sync begins keeps the cancel action available
   * for the whole run.
   */
  @Suppress("DEPRECATION")
  private suspend fun startForeground() {

    // Create a canceling pending intent
    val cancelIntent = workManager.createCancelPendingIntent(id)

    // Format the notification so that it can be used in the background

    val channelId = appContext.getString(R.string.notification_channel_sync_id)

    val notificationBuilder = Notification.Builder(appContext, channelId)
        .setContentTitle(appContext.getString(R.string.app_notification_sync_in_progress))
        .setTicker(appContext.getString(R.string.app_notification_sync_in_progress))
        .setSmallIcon(R.drawable.ic_logo_single_large)
        .setOngoing(true)
        .addAction(
            Notification.Action.Builder(
                Icon.createWithResource(appContext, R.drawable.ic_cancel),
                appContext.getString(R.string.app_notification_sync_cancel),
                cancelIntent
            ).build()
        )

    // The three-argument ForegroundInfo that declares a data sync service type is used only from
    // API 29.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

      // Use a specific foreground services type on Android 10+
      setForeground(
          ForegroundInfo(
              NOTIFICATION_ID,
              notificationBuilder.build(),
              ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
          )
      )
    } else {

      // Use the default foreground services type
      setForeground(ForegroundInfo(NOTIFICATION_ID, notificationBuilder.build()))
    }
  }
}

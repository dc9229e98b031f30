/*
 * Runs the app's data sync by queuing background workers and waiting for them to finish, and
 * exposes a shared syncing flag while it does. Each public sync method sets the flag, enqueues its
 * work, polls the work state every 500 ms and clears the flag in a finally block. mainSync also
 * runs version-upgrade steps before and after the workers, copies onboarding choices into the
 * account and device rows, and marks the content database as synced at least once. accountSync and
 * certificationSync wait for any running sync first, while mainSync starts at once.
 */
package xyz.calvevan.app.data

import android.util.Log
import androidx.concurrent.futures.await
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.BuildConfig
import xyz.calvevan.app.background.WidgetsUpdateWorker
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.app.data.util.UpgradeService
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.background.CacheFeatureImagesWorker
import xyz.calvevan.data.background.CertificationUpdateWorker
import xyz.calvevan.data.background.DirectoryUpdateWorker
import xyz.calvevan.data.background.EnsurePracticeReminderWorker
import xyz.calvevan.data.background.FileCacheCleanupWorker
import xyz.calvevan.data.background.ProgressSyncWorker
import xyz.calvevan.data.background.RebuildKnowledgeBankWorker
import xyz.calvevan.data.background.SyncAccountWorker
import xyz.calvevan.data.background.UpdateFirebaseTokenWorker
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class SyncRepo(
    private val apiClient: CalvevanApiClient,
    @PublishedApi internal val workManager: WorkManager,
    private val contentDb: ContentDatabase,
    private val accountDb: AccountDatabase,
    private val upgradeService: UpgradeService,
    private val preferenceProvider: PreferenceProvider,
    private val clock: Clock,
    private val auth2Repository: Auth2Repository,
) {
    @PublishedApi
    internal val _syncing = MutableStateFlow(false)
    val syncing = _syncing as StateFlow<Boolean>
    /**
     * A missing or null stored value counts as false, so a fresh install reports never synced.
     */
    val everSynced: Flow<Boolean> = contentDb.contentDatabaseSettings().observeEverSynced().map { it == true }

    /**
     * Polls the flag every 500 ms instead of collecting the flow, and returns at once when no sync
     * is running.
     */
    suspend fun waitForSyncComplete() {
        withContext(Dispatchers.IO) {
            while (syncing.value) {
                delay(500)
            }
        }
    }

    suspend fun accountSync() {
        waitForSyncComplete()
        withContext(Dispatchers.IO) {
            _syncing.value = true
            try {
            val syncAccountWork = OneTimeWorkRequestBuilder<SyncAccountWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            // The awaited result only confirms the request was enqueued, not that it ran, so the
            // loop below polls until it finishes.
            workManager.enqueue(syncAccountWork).result.await()
            while (true) {
                // get() blocks the thread, which is why the loop runs on Dispatchers.IO.
                val workInfo = workManager.getWorkInfoById(syncAccountWork.id).get()
                if (workInfo?.state?.isFinished == true) {
                    break
                }
                delay(500)
            }
            } finally {
                // Runs on success, failure or cancellation, so the flag is never left set.
                _syncing.value = false
            }
        }
    }

    /**
     * Follows the same wait, enqueue, poll and clear steps as accountSync, but for the
     * certification worker.
     */
    suspend fun certificationSync() {
        waitForSyncComplete()
        withContext(Dispatchers.IO) {
            _syncing.value = true
            try {
            val certificationUpdate = OneTimeWorkRequestBuilder<CertificationUpdateWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            workManager.enqueue(certificationUpdate).result.await()
            while (true) {
                val workInfo = workManager.getWorkInfoById(certificationUpdate.id).get()
                if (workInfo?.state?.isFinished == true) {
                    break
                }
                delay(500)
            }
            } finally {
                _syncing.value = false
            }
        }
    }

    suspend fun mainSync() {
        _syncing.value = true
        try {
        withContext(Dispatchers.IO) {
            // Creates the settings row first so that resetSyncFlags and setEverSynced below have a
            // row to update.
            if (contentDb.contentDatabaseSettings().getSettings() == null) {
                contentDb.contentDatabaseSettings()
                    .insertEntity(ContentDatabaseSettingsEntity())
            }
            val startTime = System.currentTimeMillis()
            val upgradeVersion = (preferenceProvider.upgradeVersion.value)
            // run the pending upgrade steps up to the current version 405
            if (upgradeVersion != BuildConfig.VERSION_CODE) {
                // The range covers each version after the stored one up to the current one. Stored
                // 402 with VERSION_CODE 405 calls upgradePreSyncTo for 403, 404 and 405. A stored
                // value above VERSION_CODE gives an empty range.
                for (upgradeToVersion in (upgradeVersion + 1)..BuildConfig.VERSION_CODE) {
                    upgradeService.upgradePreSyncTo(upgradeToVersion)
                }
            }

            contentDb.contentDatabaseSettings().resetSyncFlags()
            val dbDevice = accountDb.deviceDao().getDevice()
            // Writes only when the stored flag differs from the system setting, and stamps
            // lastLocalChanged so the change counts as a local edit.
            if (dbDevice != null && dbDevice.systemNotificationsEnabled != preferenceProvider.areNotificationsEnabled()) {
                accountDb.deviceDao()
                    .update(
                        dbDevice.copy(
                            systemNotificationsEnabled = preferenceProvider.areNotificationsEnabled(),
                            lastLocalChanged = clock.instant()
                        )
                    )
            }

            // Expedited requests fall back to ordinary work when the expedited quota is used up.
            // The widget update and the certification update in this method are not expedited.
            val directoryUpdate = OneTimeWorkRequestBuilder<DirectoryUpdateWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            val progressSync = OneTimeWorkRequestBuilder<ProgressSyncWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            val updateKnowledgeBank = OneTimeWorkRequestBuilder<RebuildKnowledgeBankWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            val updateHomeScreenWidgets = OneTimeWorkRequestBuilder<WidgetsUpdateWorker>().build()
            val accountSync = OneTimeWorkRequestBuilder<SyncAccountWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
            val certificationUpdate = OneTimeWorkRequestBuilder<CertificationUpdateWorker>().build()

            // The two chains run in parallel, and the steps inside each chain run one after
            // another. Under WorkManager's rules, a failed step also fails the steps after it in
            // its chain.
            val mainSyncWork = WorkContinuation.combine(
                listOf(
                    workManager
                        .beginWith(directoryUpdate)
                        .then(progressSync)
                        .then(updateKnowledgeBank)
                        .then(updateHomeScreenWidgets),
                    workManager
                        .beginWith(accountSync)
                        .then(certificationUpdate)
                )
            )

            mainSyncWork.enqueue().result.await()
            while (true) {
                // Covers every request in both chains. An empty list counts as finished so the
                // loop cannot spin forever.
                val workInfos = mainSyncWork.workInfos.get()
                if (workInfos.isEmpty() || workInfos.all { it.state.isFinished }) {
                    break
                }
                delay(500)
            }

            // Runs after the workers finish, so it reads the device and account rows as the sync
            // left them.
            copyOnboardingData()

            // Post-sync steps use the same version range. The stored version is marked current
            // only after both phases have run.
            if (upgradeVersion != BuildConfig.VERSION_CODE) {
                for (upgradeToVersion in (upgradeVersion + 1)..BuildConfig.VERSION_CODE) {
                    upgradeService.upgradePostSyncTo(upgradeToVersion)
                }
                preferenceProvider.setUpgradedToCurrentVersion()
            }
            // Cleared here, before the follow-up work is queued, so waiters can proceed. The
            // finally block clears it again on any failure.
            _syncing.value = false

            contentDb.contentDatabaseSettings().setEverSynced(true)

            // KEEP leaves a pending or running request in place instead of adding a second one,
            // and the 15 s delay holds image caching back until after the sync.
            workManager.enqueueUniqueWork(
                "CacheFeatureImagesWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<CacheFeatureImagesWorker>()
                    .setInitialDelay(Duration.ofSeconds(15)).build()
            )
            workManager.enqueue(
                OneTimeWorkRequestBuilder<FileCacheCleanupWorker>().build()
            )
            workManager.enqueue(OneTimeWorkRequestBuilder<EnsurePracticeReminderWorker>().build())
            workManager.enqueueUniqueWork(
                "UpdateFirebaseTokenWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<UpdateFirebaseTokenWorker>().build()
            )
            // Milliseconds divided by 1000f, so 2500 ms logs as 2.5 seconds.
            Log.i(
                "CalvevanApp",
                "finished main sync in ${(System.currentTimeMillis() - startTime) / 1000f} seconds"
            )
        }
        } finally {
            _syncing.value = false
        }
    }

    /**
     * Copies the reminder time and profile choices from onboarding into the local rows, and pushes
     * the account to the server.
     */
    private suspend fun copyOnboardingData() {
        withContext(Dispatchers.IO) {
            // With no onboarding data, nothing is copied.
            val onboardingData = auth2Repository.onboardingData.value ?: return@withContext
            // The reminder time is copied only when both hour and minute are set. A lone hour or
            // minute is ignored.
            if (onboardingData.reminderHour != null && onboardingData.reminderMinute != null) {
                accountDb.deviceDao().getDevice()?.let {
                    accountDb.deviceDao()
                        .update(
                            it.copy(
                                practiceReminderHour = onboardingData.reminderHour!!,
                                practiceReminderMinute = onboardingData.reminderMinute!!,
                                lastLocalChanged = clock.instant()
                            )
                        )
                }
            }
            // If either field is set, both are written, so a null one replaces the stored value
            // with null.
            if (onboardingData.educationLevel != null || onboardingData.learningDepth != null) {
                accountDb.accountDao().getAccount()?.let {
                    accountDb.accountDao()
                        .update(
                            it.copy(
                                educationLevelCoarse = onboardingData.educationLevel,
                                learningDepth = onboardingData.learningDepth,
                                lastLocalChanged = clock.instant()
                            )
                        )
                    // Reads the row back after the update so the sent DTO matches what was stored,
                    // including the new lastLocalChanged.
                    accountDb.accountDao().getAccount()?.let {
                        apiClient.profile().updateAccount(it.toDto())
                    }
                }
            }
        }
    }
}

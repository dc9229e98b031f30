/*
 * Recomputes each enrolled certification's ability, true score, true-score error, pacing and
 * due-review count, and writes them to that enrollment's activity row for the day. It then sends
 * every activity row changed since the stored sync time to the server. Rows the server returns are
 * upserted in one account-database transaction. Only after that is the server's sync time stored.
 * The local pass runs first, so the rows sent already carry this run's values.
 */
package xyz.calvevan.data.background

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.CertificationActivityEntity
import xyz.calvevan.data.tools.CertificationUpdateService

class CertificationUpdateWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val accountDatabase: AccountDatabase,
    private val contentDatabase: ContentDatabase,
    private val certificationUpdateService: CertificationUpdateService,
    private val api: CalvevanApiClient,
    private val clock: Clock,
) : CoroutineWorker(appContext, workerParams) {
    /**
     * All steps are database or network calls, hence the IO dispatcher. The worker reports success
     * on every path, including when the sync response is not OK.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val today = LocalDate.now(clock)
        val now = clock.instant()
        val enrolled = accountDatabase.certification().getAllEnrolled()
        for (enrollment in enrolled) {
            // An enrollment that has not begun yet gets its row keyed on its start date. For
            // example, if today is day 5 and the start is day 10, the row is keyed on day 10; on
            // day 12 it is keyed on day 12.
            val startDate = if (today.isBefore(enrollment.startDate)) enrollment.startDate else today

            val updatedAbility = certificationUpdateService.calculateUpdatedAbility(enrollment)
            // The true score and its error are both derived from the updated ability distribution,
            // so the ability must be computed first.
            val trueScore = certificationUpdateService.calculateTrueScore(
                enrollment,
                updatedAbility.distribution
            )
            val trueScoreError = certificationUpdateService.calculateTrueScoreError(
                enrollment,
                trueScore,
                updatedAbility.distribution
            )
            val activity = accountDatabase.certification().getActivity(enrollment.id, startDate)
            // Only the last pacing entry is used. If the list is empty, lastOrNull gives null and
            // the orb counts below fall back to 0.
            val pacing = certificationUpdateService.getPacing(startDate, enrollment)
                .lastOrNull()
            val dueReviewCount = certificationUpdateService.getDueReviewCount(enrollment)
            // The update call receives no target orbs and a single due-review count, while
            // creation passes target orbs and the due-review count twice.
            if (activity != null) {
                accountDatabase.certification().update(
                    activity.update(
                        updatedAbility.distribution.mean,
                        updatedAbility.distribution.std,
                        trueScore,
                        trueScoreError,
                        updatedAbility.timestamp,
                        pacing?.actualOrbs ?: 0,
                        dueReviewCount,
                        now,
                    )
                )
            } else {
                // This is the first write of this enrollment's row for that date.
                accountDatabase.certification().insertIfNotPresent(
                    CertificationActivityEntity.create(
                        enrollment.id,
                        startDate,
                        updatedAbility.distribution.mean,
                        updatedAbility.distribution.std,
                        trueScore,
                        trueScoreError,
                        updatedAbility.timestamp,
                        pacing?.targetOrbs ?: 0,
                        pacing?.actualOrbs ?: 0,
                        dueReviewCount,
                        dueReviewCount,
                        now,
                    )
                )
            }
        }

        val settings = contentDatabase.contentDatabaseSettings().getSettings()
        // With no settings row, the epoch start is used, so every activity change is sent.
        val changesSince = settings?.lastCertificationSync ?: Instant.ofEpochMilli(0)
        val changedActivities =
            accountDatabase.certification()
                .getAllActivitiesChangedSince(changesSince)
        val changedActivityDtos = changedActivities.map { it.toDto() }

        Log.i("CertificationUpdateWorker", "sending cert activity updates: ${changedActivityDtos.size}")
        val response = api.certification().syncProgress(changedActivityDtos, changesSince)
        val payload = response.payload
        // On this path the sync time is not advanced, so the next run sends the same range again.
        if (response.result != ApiResultType.OK || payload == null) {
            return@withContext Result.success()
        }
        Log.i("CertificationUpdateWorker", "applying cert activity updates: ${payload.updates?.size}")
        // The transaction applies all incoming rows together or none of them.
        accountDatabase.withTransaction {
            for (update in payload.updates!!) {
                val incoming = CertificationActivityEntity.fromDto(update)
                accountDatabase.certification().upsert(incoming)
            }
        }
        // This write happens after the account transaction commits and goes to the content
        // database, outside that transaction.
        contentDatabase.contentDatabaseSettings().updateLastCertificationSync(payload.updatedSyncTime)

        Result.success()
    }

    companion object {
        const val UNIQUE_WORK_ID = "CertificationUpdateWorker"
    }
}

package xyz.calvevan.repo

import androidx.room.withTransaction
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.CalvevanOptionEntity
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.RoundEntity
import xyz.calvevan.repo.model.ThingType

class SyncRepo(
    private val database: AppDatabase,
    private val api: CalvevanApi,
    private val clock: Clock,
) {
    suspend fun syncAllPathwayFacts() {
        withContext(Dispatchers.IO) {
            // A null payload or version map ends the sync without changes.
            val pathwayFactVersionDtos = api.factApi.getPathCombinationFactVersionsDto().payload ?: return@withContext
            val factVersions = pathwayFactVersionDtos.versions ?: return@withContext
            // Negative versions are dropped before comparing.
            val versionsFilteredVersions = factVersions.filter { it.value >= 0 }

            versionsFilteredVersions.forEach { (pathId, version) ->
                val path = database.path2().getPathEntity(pathId)
                if (path?.offlineState == OfflineState.OFFLINE) {
                    // Path is kept offline, is the stored fact version up to date?
                    val thingFactVersion = database.thingVersion().get(pathId, ThingType.PATHWAY_FACTS)
                    // A missing stored version counts as -1, so any version of 0 or more triggers
                    // a download.
                    if ((thingFactVersion?.version ?: -1) < version) {
                        downloadPathwayFacts(pathId)
                    }
                }
            }
        }
    }

    suspend fun syncPrePostTests() {
        withContext(Dispatchers.IO) {
            val payload = api.prePostTestApi.getAllActivePrePostTestVersions().payload ?: return@withContext
            val versionsById = payload.versions ?: return@withContext

            versionsById.forEach { (pathId, version) ->
                val path = database.path2().getPath(pathId)
                val postPreTest = database.prePostTest().getPrePostTest(pathId)

                // A test is fetched for the first time only for enrolled offline paths; an
                // existing test is refreshed whenever the server version is newer, whatever the
                // path state.
                if (postPreTest == null && path != null &&
                    path.offlineState == OfflineState.OFFLINE && path.enrolled
                ) {
                    // Load pre post test
                    downloadPrePostTest(pathId)
                } else if (postPreTest != null && postPreTest.version < version) {
                    // update pre post test
                    downloadPrePostTest(pathId)
                }
            }
        }
    }

    suspend fun syncDailyChallenge() {
        withContext(Dispatchers.IO) {
            // now is read once so the lookup and the remote request agree on the day; created
            // reads the clock again and can differ if the call spans midnight.
            val now = LocalDate.now(clock)
            val challengeEntity = database.challenge().getEntity(now)
            // A stored challenge for today means nothing is fetched, so the challenge is
            // downloaded at most once per day.
            if (challengeEntity != null) return@withContext

            val payload = api.challengeApi.getActiveChallenge(now).payload ?: return@withContext
            val reviewEntities = payload.rounds.flatMap { it.reviews.values }.map { ReviewEntity.fromDto(it) }

            database.withTransaction {
                // Only one challenge is kept: older days are removed in the same transaction that
                // inserts the new one, so readers never see both or neither.
                database.challenge().deleteAll()

                database.challenge().insert(
                    DailyChallengeEntity(
                        jobId = payload.jobId,
                        questions = payload.questions,
                        created = LocalDate.now(clock),
                    ),
                )

                database.round().insert(payload.rounds.map { RoundEntity.fromDto(it) })
                database.review().insert(reviewEntities)
                database.option().insert(
                    reviewEntities
                        .map { it.id to it.options }
                        .flatMap { (reviewId, options) -> options.mapIndexed { i, option -> CalvevanOptionEntity.fromDto(option, reviewId.value, i + 1) } },
                )
            }
        }
    }
}

/*
 * Repository over the Room account database, the remote API client, a local file cache, a
 * notification manager and WorkManager. Reads are either Room flows passed through or suspend
 * getters moved onto Dispatchers.IO. Local edits copy the stored entity and stamp lastLocalChanged
 * from the injected clock. Sync methods take server lists, delete local rows whose ids are absent,
 * then fetch details only for entries that are missing or older locally. Every "today", cutoff and
 * timestamp comes from the injected Clock, so a fixed clock pins all date logic.
 */
package xyz.calvevan.data.repo

import androidx.room.withTransaction
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.background.CertificationUpdateWorker
import xyz.calvevan.data.background.DirectoryUpdateWorker
import xyz.calvevan.data.cache.CertificationDefinitionDtoFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.data.entity.account.DeviceEntity
import xyz.calvevan.data.entity.account.ExperimentalFeatureEntity
import xyz.calvevan.data.entity.account.GeneralRatingEntity
import xyz.calvevan.data.entity.account.TeamCohortEntity
import xyz.calvevan.data.entity.account.TeamMembershipEntity
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationSyncDto
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.dto2.content.team.ContentTeamMemberDto
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.profile.DeviceDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.dto2.rating.GeneralRatingType

class AccountRepo(
    private val api: CalvevanApiClient,
    internal val accountDatabase: AccountDatabase,
    private val notificationManager: NotificationManager,
    private val localFileCache: LocalFileCache,
    private val workManager: WorkManager,
    internal val clock: Clock,
) {
    val account = accountDatabase.accountDao().observeAccount()

    val device = accountDatabase.deviceDao().observeDevice()

    fun observeUsableAvatarParts() = accountDatabase.avatarPartDao().observeAllUsable()

    fun observeCrownCount() = accountDatabase.activity().observeCrownCount()

    fun observeTeamMemberships() = accountDatabase.team().observeAll()

    fun observeStampCount() = accountDatabase.activity().observeStampCount()

    /**
     * Emits the current streak length whenever the activity rows around today change. today is
     * read once when collection starts, and every emission is measured against that date. Rows are
     * queried from yesterday to tomorrow; the first row in DAO order that has a streak start wins.
     * With no such row the flow emits 0.
     */
    fun observeStreakLength(): Flow<Int> = flow<Int> {
        val today = LocalDate.now(clock)
        accountDatabase
            .activity()
            .observe(
                today.minusDays(1),
                today.plusDays(1)
            )
            .collect { days ->
                // Days between the streak start recorded for yesterday/today and today
                val streakStart = days.firstNotNullOfOrNull { it.streakStartLocalDate }
                emit(
                    streakStart?.let {
                        // Example: a streak start three days before today gives DAYS.between = 3,
                        // so 3 is emitted. abs turns a start date after today into a positive
                        // count as well.
                        abs(ChronoUnit.DAYS.between(it, today).toInt()).coerceAtLeast(0)
                    } ?: 0
                )
            }
    }.flowOn(Dispatchers.IO)

    fun observeLongestStreak() = accountDatabase.activity().observeLongestStreak()

    fun observeMostReviews() = accountDatabase.activity().observeMostReviews()

    fun observeMostLearningTime() = accountDatabase.activity().observeMostLearningTime()

    fun observeTotalLearningTime() = accountDatabase.activity().observeTotalLearningTime()

    fun observeActivity(date: LocalDate = LocalDate.now(clock)) =
        accountDatabase.activity().observe(date)

    fun observeFirstActivity() = accountDatabase.activity().observeFirst()

    /**
     * Runs the one-shot query off the main thread; the observe variants above return Room flows
     * directly.
     */
    suspend fun getFirstActivity() = withContext(Dispatchers.IO) {
        accountDatabase.activity().getFirst()
    }

    /**
     * Downloads the pack only when it is not stored yet or its stored packVersion is below
     * availableVersion. Otherwise the network is skipped and only the userAccess flag is corrected
     * when it differs. Example: stored version 3, available 3, stored userAccess false,
     * userSelectable true: only the pack row is updated. Stored version 2, available 3: full
     * download.
     */
    suspend fun downloadAvatarImagePackIfNotUpToDate(
        packId: UUID,
        userSelectable: Boolean,
        availableVersion: Int,
    ) {
        withContext(Dispatchers.IO) {
            val existingPack = accountDatabase.avatarPartDao().getPack(packId)
            if (existingPack == null || existingPack.packVersion < availableVersion) {
                downloadAvatarImagePack(packId, userSelectable)
            } else if (existingPack.userAccess != userSelectable) {
                accountDatabase.avatarPartDao().updatePackEntity(existingPack.copy(userAccess = userSelectable))
            }
        }
    }

    suspend fun makePacksNotSelectableIfNotInList(packIds: List<UUID>) {
        withContext(Dispatchers.IO) {
            accountDatabase.avatarPartDao().makePacksNotSelectableIfNotInList(packIds)
        }
    }

    /**
     * Fetches the pack and turns it into part entities. A null payload leaves the database
     * untouched. Body parts carry an image media id and no color. Color parts carry a color and no
     * media id or pathway requirement. The constructor arguments are positional, so their order
     * must match AvatarPartEntity.
     */
    suspend fun downloadAvatarImagePack(packId: UUID, userSelectable: Boolean) {
        withContext(Dispatchers.IO) {
            val imagePack = api.profile().getAvatarImagePack(packId).payload
            if (imagePack != null) {
                val imageParts = imagePack.bodyImages.map {
                    AvatarPartEntity(
                        packId,
                        it.partId,
                        AvatarPartType.BODY,
                        it.active,
                        it.imageMediaId,
                        null,
                        null,
                        it.requiresPathwayRecordCompletion,
                    )
                }
                val colorParts = imagePack.colors.map {
                    AvatarPartEntity(
                        packId,
                        it.partId,
                        AvatarPartType.COLOR,
                        it.active,
                        null,
                        null,
                        it.color,
                        null,
                    )
                }
                // The writes done by saveAvatarPackParts run in one Room transaction, so the pack
                // and all its parts are committed or rolled back together.
                accountDatabase.withTransaction {
                    saveAvatarPackParts(packId, imageParts, colorParts, imagePack, userSelectable)
                }
            }
        }
    }

    /**
     * Delegates on Dispatchers.IO to the overload that takes the part type first.
     */
    suspend fun updateAvatarPartLocally(packId: UUID, partId: String, partType: AvatarPartType) {
        withContext(Dispatchers.IO) {
            updateAvatarPartLocally(partType, packId, partId)
        }
    }

    /**
     * Stores the server account under three cases. With no local row the account is inserted with
     * a koins balance of 0. With the same userId the row is replaced but the local koinsBalance is
     * carried over. With a different userId everything is deleted first.
     */
    suspend fun updateAccount(dto: AccountDto) {
        withContext(Dispatchers.IO) {
            val localAccount = accountDatabase.accountDao().getAccount()
            if (localAccount == null) {
                accountDatabase.accountDao().insertIfNotPresent(
                    AccountEntity.fromDto(dto, 0)
                )
            } else if (localAccount.userId == dto.userId) {
                accountDatabase.accountDao().update(
                    AccountEntity.fromDto(dto, localAccount.koinsBalance)
                )
            } else {
                // A different user signed in, so the old row is removed before insert. The new
                // account starts with a koins balance of 0.
                accountDatabase.accountDao().deleteAll()
                accountDatabase.accountDao().insertIfNotPresent(
                    AccountEntity.fromDto(dto, 0)
                )
            }
        }
    }

    suspend fun updateDevice(dto: DeviceDto) {
        withContext(Dispatchers.IO) {
            // The device row is replaced from the DTO without reading the local row first.
            accountDatabase.deviceDao().upsert(DeviceEntity.fromDto(dto))
        }
    }

    /**
     * Internal helper that lets code elsewhere in the module run DAO work on Dispatchers.IO, the
     * same way the methods here do.
     */
    internal suspend fun <T> roomIO(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Runs the block inside a Room transaction. Unlike roomIO it does not switch dispatcher
     * itself.
     */
    internal suspend fun <T> roomTransaction(block: suspend () -> T): T = accountDatabase.withTransaction(block)

    suspend fun getAccount() = withContext(Dispatchers.IO) {
        accountDatabase.accountDao().getAccount()
    }

    suspend fun getDevice() = withContext(Dispatchers.IO) {
        accountDatabase.deviceDao().getDevice()
    }

    suspend fun updateDeviceLocally(entity: DeviceEntity) {
        withContext(Dispatchers.IO) {
            accountDatabase.deviceDao().update(entity)
        }
    }

    /**
     * Does nothing when no device row exists. Otherwise it records the new theme together with the
     * clock instant of the change.
     */
    suspend fun updateThemeLocally(themeMode: ThemeMode) {
        withContext(Dispatchers.IO) {
            val device = accountDatabase.deviceDao().getDevice()
            if (device != null) {
                accountDatabase.deviceDao().update(
                    device.copy(
                        theme = themeMode,
                        lastLocalChanged = clock.instant()
                    )
                )
            }
        }
    }

    suspend fun updateAccountLocally(entity: AccountEntity) {
        withContext(Dispatchers.IO) {
            accountDatabase.accountDao().update(entity)
        }
    }

    /**
     * Returns the streak length in days, or null when no source has one. Four sources are tried in
     * order and the first non-null result wins: today's activity row, yesterday's activity row,
     * today's first stamp-earning session, then yesterday's. A stamp session with a null
     * streakStart yields null, so the chain moves on to the next source. Example: no activity
     * rows, and a stamp session today whose streakStart is two days back: the result is 2.
     */
    suspend fun getCurrentStreakLength() = withContext(Dispatchers.IO) {
        val today = LocalDate.now(clock)
        accountDatabase.activity().get(today)?.streakStartLocalDate?.let {
            abs(ChronoUnit.DAYS.between(it, today).toInt()).coerceAtLeast(minimumValue = 0)
        } ?: accountDatabase.activity().get(today.minusDays(1))?.streakStartLocalDate?.let {
            abs(ChronoUnit.DAYS.between(it, today).toInt()).coerceAtLeast(minimumValue = 0)
        } ?: accountDatabase.session().getAllFor(today).firstOrNull { it.stampEarned() }?.let {
            it.streakStart?.let {
                abs(ChronoUnit.DAYS.between(it, today).toInt()).coerceAtLeast(minimumValue = 0)
            }
        } ?: accountDatabase.session().getAllFor(today.minusDays(1)).firstOrNull { it.stampEarned() }?.let {
            it.streakStart?.let {
                abs(ChronoUnit.DAYS.between(it, today).toInt()).coerceAtLeast(minimumValue = 0)
            }
        }
    }

    /**
     * Today's activity row decides when it exists and gives a stamp value. Otherwise any
     * stamp-earning session today counts.
     */
    suspend fun hasStamp() = withContext(Dispatchers.IO) {
        val today = LocalDate.now(clock)
        accountDatabase.activity().get(today)?.stamp ?: accountDatabase.session().getAllFor(today).
            any { it.stampEarned() }
    }

    /**
     * The default upper bound is the day after today by the clock. Bound inclusivity is left to
     * the DAO query.
     */
    suspend fun getActivities(from: LocalDate, to: LocalDate = LocalDate.now(clock).plusDays(1)) = withContext(Dispatchers.IO) {
        accountDatabase.activity().get(from, to)
    }

    suspend fun getStampCount(from: LocalDate, to: LocalDate = LocalDate.now(clock).plusDays(1)) = withContext(Dispatchers.IO) {
        accountDatabase.activity().getStampCount(from, to)
    }

    /**
     * Returns the payload only on an OK result and null otherwise. A failure and an OK result with
     * a null payload look the same to callers.
     */
    suspend fun checkAndReserveHandle(handle: String) = withContext(Dispatchers.IO) {
        val result = api.account().checkAndTemporarilyReserveHandle(handle)
        if (result.result == ApiResultType.OK) {
            result.payload
        } else {
            null
        }
    }

    /**
     * The local activeHandle changes only after the server confirms with OK. With no local account
     * row nothing is written.
     */
    suspend fun confirmHandle(handle: String) {
        withContext(Dispatchers.IO) {
            val result = api.account().confirmReservedHandle(handle)
            if (result.result == ApiResultType.OK) {
                accountDatabase.accountDao().getAccount()?.let {
                    accountDatabase.accountDao().update(
                        it.copy(
                            activeHandle = handle
                        )
                    )
                }
            }
        }
    }

    suspend fun getSession(id: UUID) = withContext(Dispatchers.IO) {
        accountDatabase.session().get(id)
    }

    /**
     * Adds the activity row's sessionCount (0 if no row) to the number of stamp-earning sessions
     * stored for that date. Example: a row with 2 and one stamp session gives 3.
     */
    suspend fun getSessionCount(date: LocalDate) = withContext(Dispatchers.IO) {
        (accountDatabase.activity().get(date)?.sessionCount ?: 0) +
            accountDatabase.session().getAllFor(date).count { it.stampEarned() }
    }

    suspend fun getGlobalChallenge(date: LocalDate) = withContext(Dispatchers.IO) {
        accountDatabase.challenge().getGlobal(date)
    }

    /**
     * Stores the challenge flagged as global. An existing row is kept rather than overwritten.
     */
    suspend fun insertGlobalChallenge(dto: DailyChallengeDto) {
        withContext(Dispatchers.IO) {
            accountDatabase.challenge().insertIfNotPresent(ChallengeEntity.fromDto(dto, true))
        }
    }

    /**
     * Like the other ignore methods below, this is a no-op without a device row. Otherwise it sets
     * its hide flag and stamps lastLocalChanged.
     */
    suspend fun ignorePracticeReminderActions() {
        withContext(Dispatchers.IO) {
            val deviceEntity = accountDatabase.deviceDao().getDevice()
            if (deviceEntity != null) {
                accountDatabase.deviceDao().update(
                    deviceEntity.copy(
                        lastLocalChanged = clock.instant(),
                        hideActivatePracticeReminderAction = true
                    )
                )
            }
        }
    }

    suspend fun ignoreAppRatingActions() {
        withContext(Dispatchers.IO) {
            val deviceEntity = accountDatabase.deviceDao().getDevice()
            if (deviceEntity != null) {
                accountDatabase.deviceDao().update(
                    deviceEntity.copy(
                        lastLocalChanged = clock.instant(),
                        ignoreAppRatingAction = true
                    )
                )
            }
        }
    }

    suspend fun ignorePlaystoreRatingActions() {
        withContext(Dispatchers.IO) {
            val deviceEntity = accountDatabase.deviceDao().getDevice()
            if (deviceEntity != null) {
                accountDatabase.deviceDao().update(
                    deviceEntity.copy(
                        lastLocalChanged = clock.instant(),
                        ignoreStoreRatingAction = true
                    )
                )
            }
        }
    }

    /**
     * Syncs memberships with the server list. Memberships and cohorts not referenced are deleted
     * first, along with invitation notifications for teams no longer pending. An empty list
     * therefore clears all of them. The steps run without a transaction, so a network failure
     * midway leaves the earlier writes in place.
     */
    suspend fun updateTeamMemberships(updated: List<ContentTeamMemberDto>) {
        withContext(Dispatchers.IO) {
            accountDatabase.team().deleteAllNotIn(updated.map { it.teamId })
            accountDatabase.team().deleteAllCohortsNotIn(updated.mapNotNull { it.cohortId })
            notificationManager.deleteAllTeamInvitationsNotIn(updated.filter {
                it.status == ContentTeamMemberStatus.PENDING_INVITATION
            }.map { it.teamId })
            updated.forEach {
                // The old membership must be read before the upsert below. Otherwise every pending
                // invitation would look already known and no notification would be created.
                val membership = accountDatabase.team().getMembership(it.teamId)
                accountDatabase.team().upsert(
                    TeamMembershipEntity.fromDto(it, clock.instant())
                )
                val cohortId = it.cohortId
                if (cohortId != null) {
                    val cohort = accountDatabase.team().getCohort(cohortId)
                    // The cohort is fetched only when it is missing or its stored updated value is
                    // older than cohortLastUpdated. A null payload keeps the old cohort.
                    if (cohort == null || cohort.updated < it.cohortLastUpdated) {
                        val result = api.team().getTeamCohort(it.teamId, cohortId)
                        if (result.payload != null) {
                            accountDatabase.team().upsert(
                                TeamCohortEntity.fromDto(result.payload!!)
                            )
                        }
                    }
                }
                // Only a pending invitation seen for the first time notifies. Repeating the sync
                // with the same list creates no duplicate.
                if (membership == null
                    && it.status == ContentTeamMemberStatus.PENDING_INVITATION) {
                    notificationManager.createTeamInvitationNotification(
                        teamId = it.teamId,
                        cohortId = it.cohortId,
                    )
                }
            }
        }
    }

    /**
     * Deletes certifications and their records missing from the list. It then refetches a
     * certification when it is not stored, when the server change is newer, or when the server
     * reports an enrollment that the local row lacks. Unchanged entries cost no network call.
     */
    suspend fun updateCertifications(updated: List<CertificationSyncDto>) {
        withContext(Dispatchers.IO) {
            accountDatabase.certification().deleteAllNotIn(
                updated.map { it.certificationId }
            )
            accountDatabase.certification().deleteAllRecordsNotIn(
                updated.map { it.certificationId }
            )
            for (it in updated) {
                val existing = accountDatabase.certification().get(it.certificationId)
                if (existing == null || existing.lastServerChange < it.lastServerChange ||
                    (existing.enrolledAt == null && it.enrolledAt != null)) {
                    val result = api.certification().getCertification(it.teamId,
                        it.certificationId)
                    if (result.payload != null) {
                        accountDatabase.certification().upsert(
                            CertificationEntity.fromSyncDto(
                                result.payload!!, it.enrolledAt,
                                it.priorMean,
                                it.priorStd,
                            )
                        )
                        val cacheKey = CertificationDefinitionDtoFileCacheKey(
                            teamId = result.payload!!.teamId,
                            certificationId = result.payload!!.certificationId,
                        )
                        // The cached definition for this certification is invalidated first and
                        // then read back through getAs. If getAs gives null, the records are left
                        // as they were.
                        localFileCache.invalidate(cacheKey)
                        // Pathway record ids are gathered across all milestones, in milestone then
                        // content order.
                        localFileCache.getAs(cacheKey, CertificationDefinitionDto::class.java)?.let { dto ->
                            val pathwayRecordIds = dto.milestones.flatMap { m ->
                                m.content.map { a -> a.pathwayRecordId }
                            }
                            // The old records are replaced by the new ids inside one transaction,
                            // so readers never see a half-replaced set.
                            accountDatabase.withTransaction {
                                replaceCertificationRecords(it, pathwayRecordIds)
                            }
                        }
                    }
                }
            }
        }
    }

    suspend fun rateApp(stars: Int, comment: String?) {
        withContext(Dispatchers.IO) {
            // One row per rating type, keyed by APP_OVERALL, so a new rating overwrites the
            // previous stars and comment.
            accountDatabase.generalRating().upsert(GeneralRatingEntity(
                id = GeneralRatingType.APP_OVERALL,
                rating = stars,
                comment = comment,
                lastChange = clock.instant()
            ))
        }
    }

    suspend fun completeOpenSessions() {
        withContext(Dispatchers.IO) {
            // Passes today's date by the clock. Which sessions count as unfinished is decided by
            // the DAO.
            accountDatabase.session().cancelAllUnfinishedSessions(today =
                LocalDate.now(clock))
        }
    }

    suspend fun isRetentionExperimentParticipant() = withContext(Dispatchers.IO) {
        // Counts as a participant when at least one experimental feature row is stored.
        accountDatabase.experimentalFeatures().totalCount() > 0
    }

    /**
     * Stores the experiment's features only after every filter passes. A null payload, a device
     * type list without ANDROID_APP, or any UNKNOWN feature returns early, and nothing is written.
     */
    suspend fun loadRetentionExperiment() {
        withContext(Dispatchers.IO) {
            val experiment = api.account().getRetentionExperiment(LocalDate.now(clock)).payload ?:
                return@withContext

            // Only the language code is compared, so any English region counts as English.
            val isEnglish = Locale.getDefault().language == Locale("en").language
            if (DeviceType.ANDROID_APP !in experiment.deviceTypes) return@withContext

            if (RetentionExperimentFeature.UNKNOWN in experiment.features) return@withContext

            // An English device skips the whole experiment when NO_OP_IF_LOCAL_IS_ENGLISH is
            // listed.
            if (isEnglish && RetentionExperimentFeature.NO_OP_IF_LOCAL_IS_ENGLISH in experiment.features) {
                return@withContext
            }

            // Each feature is upserted with the current instant as enabled.
            // clearOldExperimentFeatures later ages rows out by this value.
            for (feature in experiment.features) {
                accountDatabase.experimentalFeatures().upsert(
                    ExperimentalFeatureEntity(
                        feature = feature,
                        enabled = clock.instant(),
                    )
                )
            }
        }
    }

    suspend fun hasExperimentalFeature(feature: RetentionExperimentFeature): Boolean {
        return withContext(Dispatchers.IO) {
            accountDatabase.experimentalFeatures().getFeatureExists(feature) > 0
        }
    }

    /**
     * The DAO's existence count is mapped to a boolean; any count above 0 means the feature is
     * active.
     */
    fun observeRetentionExperimentFeature(feature: RetentionExperimentFeature): Flow<Boolean> = accountDatabase
        .experimentalFeatures()
        .observeFeatureExists(feature)
        .map { it > 0 }

    fun observeTeamCohortsWithPages(): Flow<List<TeamCohortEntity>> =
        accountDatabase.team().observeTeamCohortsWithPages()

    suspend fun clearAllExperimentFeatures() {
        withContext(Dispatchers.IO) {
            accountDatabase.experimentalFeatures().deleteAll()
        }
    }

    /**
     * Cutoff example: the clock instant minus 31 days. Rows enabled before that are deleted, and
     * rows from the last 31 days stay.
     */
    suspend fun clearOldExperimentFeatures() {
        withContext(Dispatchers.IO) {
            accountDatabase.experimentalFeatures().deleteOlderThan(
                clock.instant().minus(Duration.ofDays(31))
            )
        }
    }

    /**
     * The diff is handed to the DAO unchanged, so the sign of diff sets the direction of the
     * change.
     */
    suspend fun changeExp29Balance(diff: Int) {
        withContext(Dispatchers.IO) {
            accountDatabase.accountDao().changeExp29Balance(diff)
        }
    }

    /**
     * The DAO decides which memberships count as locally changed.
     */
    suspend fun getChangedTeamMemberships(): List<TeamMembershipEntity> = withContext(Dispatchers.IO) {
        accountDatabase.team().getAllMembershipsWithLocalChanges()
    }

    /**
     * Local enrollment is written only when the server answers OK with a payload. The enrolled
     * time comes from the server, and the priors come from the arguments.
     */
    suspend fun enrollCertification(certificationEntity: CertificationEntity, priorMean: Float, priorStd: Float) {
        withContext(Dispatchers.IO) {
            val result = api.certification().enroll(certificationEntity.teamId, certificationEntity.id, priorMean, priorStd)
            if (result.result == ApiResultType.OK && result.payload != null) {
                accountDatabase.certification().setEnrolled(
                    id = result.payload!!.certificationId,
                    enrolledAt = result.payload!!.enrolledAt!!,
                    priorMean = priorMean,
                    priorStd = priorStd,
                )
            }
            // The work chain is enqueued whether or not enrollment succeeded. The directory update
            // is expedited and runs as normal work when the expedited quota is exhausted. The
            // certification update starts only after it finishes successfully.
            workManager.beginWith(OneTimeWorkRequest.Builder(DirectoryUpdateWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build())
                .then(OneTimeWorkRequest.Builder(CertificationUpdateWorker::class.java)
                    .build()
                ).enqueue()
        }
    }

    /**
     * Makes no API call when the certification is not stored locally. On an OK result, its
     * activities are deleted before the row is marked unenrolled, and the certification row itself
     * is kept. On any other result the local data stays unchanged.
     */
    suspend fun removeCertification(certificationId: UUID) {
        withContext(Dispatchers.IO) {
            val certificationEntity = accountDatabase.certification().get(certificationId) ?:
                return@withContext
            val result = api.certification().unenroll(certificationEntity.teamId, certificationEntity.id)
            if (result.result == ApiResultType.OK) {
                accountDatabase.certification().deleteActivities(certificationEntity.id)
                accountDatabase.certification().setUnEnrolled(certificationId)
            }
        }
    }
}

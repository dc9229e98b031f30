package xyz.calvevan.repo

import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.repo.db.AppDatabase

sealed class SyncStatus {
    object Idle : SyncStatus()
    object InProgress : SyncStatus()
    /**
     * Carries the failure text for observers of syncStatus.
     */
    data class Error(val message: String) : SyncStatus()
}

@Singleton
class SyncRepo @Inject constructor(
    private val database: AppDatabase,
    private val apiService: ApiService,
    private val sectionAppRepo: SectionAppRepo,
    private val streakRepo: StreakRepo,
    private val userProfileRepo: UserProfileRepo,
    private val combinationFactRepo: CombinationFactRepo,
    private val reviewRepo: ReviewRepo,
    private val appScope: AppScope,
    private val prePostTestRepo: PrePostTestRepo,
    private val appHealthRepo: AppHealthRepo,
    private val connectionRepo: ConnectionRepo,
    private val buildConfig: BuildConfig,
    private val appHealthMetricsRepo: AppHealthMetricsRepo,
    private val localProgressRepo: LocalProgressRepo
) {

    private val TAG = "SyncRepo"
    /**
     * Only the read-only view below is exposed. Status changes go through this private flow, which
     * starts as Idle.
     */
    private val _syncStatus = MutableStateFlow<SyncStatus>(SyncStatus.Idle)
    val syncStatus = _syncStatus.asStateFlow()

    /**
     * Collects the local progress updates changed since [lastSync] across sections, reviews,
     * pathways, streaks, fact review links and pre/post tests.
     */
    suspend fun getLocalProgressUpdates(lastSync: Instant): List<ProgressUpdateDto> {
        // Updates are appended by category: sections, reviews, pathways, streaks, fact review
        // links, then pre/post tests. This order also decides which member of a shared-time group
        // comes first and keeps the unshifted time.
        val updateDtos = mutableListOf<ProgressUpdateDto>()
        // section stats
        database.section2().getAllSectionStatsModifiedSince(lastSync = lastSync)
            .forEach { sectionStatsEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.SECTION,
                        time = sectionStatsEntity.lastChange,
                        id = sectionStatsEntity.sectionId,
                        pathwayId = database.section2()
                            .getPathIdForSection(sectionId = sectionStatsEntity.sectionId),
                        firstTime = sectionStatsEntity.firstRead,
                        data = sectionStatsEntity.toProgressUpdate()
                    )
                )
            }

        // review stats
        database.reviewDao2().getAllStatsEntitiesModifiedSince(lastSync = lastSync)
            .forEach { reviewEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.REVIEW,
                        time = reviewEntity.lastChange,
                        id = reviewEntity.reviewId,
                        pathwayId = database.reviewDao2()
                            .getPathIdForReview(reviewId = reviewEntity.reviewId),
                        firstTime = reviewEntity.firstReviewed,
                        data = reviewEntity.toProgressUpdate()
                    )
                )
            }

        // path stats
        database.path2()
            .getAllPathEntitiesModifiedSince(lastSync).forEach { pathEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.PATHWAY,
                        time = pathEntity.lastUserChange,
                        id = pathEntity.id,
                        pathwayId = pathEntity.id,
                        firstTime = pathEntity.firstEnrolled,
                        data = pathEntity.toProgressUpdate()
                    )
                )
            }

        // private profile, if exists
        database.userProfile().getPrivateProfile()?.id?.let { userProfileId ->
            // list streaks
            database.streaks().getAllChangedAfter(lastSync).forEach { streakLog ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.STREAK,
                        time = streakLog.lastChange,
                        id = userProfileId,
                        data = streakLog.toProgressUpdate()
                    )
                )
            }
        }

        // fact review links
        database.combinationFact().getAllStatsEntitiesModifiedSince(lastSync = lastSync)
            .forEach { factReviewLinkEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.FACT_REVIEW_LINK,
                        time = factReviewLinkEntity.lastChange,
                        id = factReviewLinkEntity.factId,
                        data = factReviewLinkEntity.toProgressUpdate()
                    )
                )
            }

        // path pre and post test progress
        database.prePostTest().getAllPathTestsModifiedSince(lastSync = lastSync)
            .forEach { prePostEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.PRE_POST_TEST,
                        time = prePostEntity.lastUserChange,
                        id = prePostEntity.pathId,
                        pathwayId = prePostEntity.pathId,
                        data = prePostEntity.toProgressUpdate()
                    )
                )
            }

        // ensure unique timestamps: updates sharing a time are spread apart by one millisecond each
        val uniqueUpdates = updateDtos.map { it.time.toEpochMilli() }.toSet().size
        // The check counts distinct millisecond values, while the grouping below keys on the full
        // Instant. Two times that differ only below a millisecond pass this check as a clash but
        // land in separate groups, so they are not shifted.
        val finalProgressUpdates = if (uniqueUpdates != updateDtos.size) {
            val udpatesGrouped = updateDtos.groupBy { it.time }
            // The result follows group order, not the order the updates were collected in. groupBy
            // keeps keys in first-seen order, so every update sharing a time is pulled up next to
            // the first one with that time.
            udpatesGrouped.flatMap { (_, items) ->
                if (items.size <= 1) {
                    // A single update with its time keeps that time unchanged.
                    items
                } else {
                    // Each item in a group is shifted by its index in the group. For example,
                    // three updates at 10:00:00.000 become 10:00:00.000, 10:00:00.001 and
                    // 10:00:00.002. The first item keeps its time, and the order within the group
                    // decides which item gets which offset.
                    items.mapIndexed { idx, item ->
                        item.copy(time = item.time.plusMillis(idx.toLong()))
                    }
                }
            }
        } else {
            // Without clashes the original collection order is kept, and the result is a new list
            // separate from the mutable builder.
            updateDtos.toList()
        }

        // With no changes since lastSync the result is an empty list. Streak updates are included
        // only when a private profile exists, and they use that profile's id.
        return finalProgressUpdates
    }

}

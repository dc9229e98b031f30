/*
 * Builds a learning session for each kind the engine offers (path, smart review, smart new
 * content, smart mix, certification mix) and hands it to the session store before returning it.
 * Each builder runs on the IO dispatcher and follows the same steps. It picks due reviews, either
 * straight from a repo query or from the load-balancing getDueReviews. It enriches each review
 * with its path and orb through createDueReviewInfo, and optionally picks one unfinished orb. It
 * then derives streak start and stamp state from yesterday's and today's activity and sessions.
 * The injected Clock drives every date and cutoff, so the results can be reproduced under a fixed
 * clock.
 */
package xyz.calvevan.data.engine

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.entity.account.SessionContentType.MIX
import xyz.calvevan.data.entity.account.SessionContentType.NEW
import xyz.calvevan.data.entity.account.SessionContentType.REVIEW
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.account.SessionOrigin.PATH
import xyz.calvevan.data.entity.account.SessionOrigin.SMART
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.repo.ActivityRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.data.tools.DueReviewSortOrder
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature.CONTENT_GATING_KOINS
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature.REVIEWS_BEFORE_SESSION
import xyz.calvevan.util.extensions.atLocalDayStart
import xyz.calvevan.util.extensions.atLocalMidnight

/**
 * Holds no mutable state. Every decision comes from repo and DAO queries made at call time, plus
 * the two constants declared below.
 */
class LearningEngineMaya(
    private val contentRepo: ContentRepo,
    private val activityRepo: ActivityRepo,
    private val contentDatabase: ContentDatabase,
    private val accountDatabase: AccountDatabase,
    private val clock: Clock,
    private val certificationUpdateService: CertificationUpdateService,
) : LearningEngine {

    // avg reviews per orb to estimate number of reviews in the time period
    private val avgReviewsPerOrb = 5

    // for Experiment3_1: maximum review load added per day before no new orbs are selected
    private val exp31MaxReviewLoadPerDay = 8

    /**
     * Returns a MIX session tied to pathId. The path's due reviews are capped at reviewsTarget,
     * and at most one new orb comes from the path's first unfinished tile. pathId must exist in
     * the pathway table, because the lookup below is force-unwrapped and throws when the path is
     * missing.
     */
    override suspend fun createPathSession(pathId: UUID, newOrbTarget: Int, reviewsTarget: Int): SessionEntity =
        withContext(Dispatchers.IO) {
            val sessionDate = LocalDate.now(clock)

            val reviewedPathRefs = contentRepo.getDueReviewsForPath(
                on = clock.instant().atLocalMidnight(),
                pathId = pathId,
                limit = reviewsTarget
            ).map { createDueReviewInfo(it) }

            val selectedOrb: UUID? = run {
                // fill up session with new orbs only if there are less than 24 reviews
                if (reviewedPathRefs.size < LearningEngine.REVIEWS_TARGET) {

                    // check for Experiment3_1 feature. Limit review load by returning no new content if the daily load is reached
                    val exp31Feature =
                        accountDatabase.experimentalFeatures().getFeatureExists(REVIEWS_BEFORE_SESSION)
                    // A feature count of 0 means the experiment is off, so new content is always
                    // allowed. When it is on, a load of 8 first-time failures against the limit of
                    // 8 gives 8 < 8, which is false, so no orb is selected.
                    return@run if (exp31Feature == 0 || exp31ReviewLoadAddedToday() < exp31MaxReviewLoadPerDay) {
                        val pathway = contentDatabase.pathwayDao().get(pathId)!!

                        // select from all unfinished tiles in this path a orb
                        val tile = contentDatabase.tileDao().getFirstUnfinishedTile(pathway.contentItemId)
                        // The result is null when the path has no unfinished tile, or when that
                        // tile has no unfinished orb. The session then carries only reviews.
                        tile?.let {
                            contentDatabase.orbDao().getFirstUnfinishedOrbForTile(it.contentItemId)?.contentItemId
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            // A null streak start means yesterday earned no stamp, so the streak is treated as
            // starting on the session date.
            val streakStart = getStreakStart()
            val session = SessionEntity.createNewSession(
                sessionDate,
                streakStart ?: sessionDate,
                hasStamp(sessionDate),
                PATH,
                MIX,
                clock.instant(),
                pathId,
                selectedOrb,
                dueReviewRefs = reviewedPathRefs.map { it.entity.contentItemId },
                dueReviewPathRefs = reviewedPathRefs.map { it.pathId },
                dueReviewOrbRefs = reviewedPathRefs.map { it.orbId },
                dueReviewNextReviewMins = reviewedPathRefs.map { it.nextReviewMin },
                dueReviewSpacingMins = reviewedPathRefs.map { it.spacingMin },
            )

            // The returned value is the locally built entity, not a row read back from the
            // database. Whatever insertIfNotPresent decides, callers get this object.
            accountDatabase.session().insertIfNotPresent(session)
            return@withContext session
        }

    /**
     * Returns a REVIEW-only session with no path or orb. The review list comes from the
     * load-balancing getDueReviews, using its default newOrbTarget.
     */
    override suspend fun createSmartSessionReview(reviewsTarget: Int): SessionEntity = withContext(Dispatchers.IO) {
        val sessionDate = LocalDate.now(clock)

        val reviews = getDueReviews(reviewsTarget = reviewsTarget).map {
            createDueReviewInfo(it)
        }
        val streakStart = getStreakStart()
        val session = SessionEntity.createNewSession(
            sessionDate,
            streakStart ?: sessionDate,
            hasStamp(sessionDate),
            SMART,
            REVIEW,
            clock.instant(),
            null,
            null,
            dueReviewRefs = reviews.map { it.entity.contentItemId },
            dueReviewPathRefs = reviews.map { it.pathId },
            dueReviewOrbRefs = reviews.map { it.orbId },
            dueReviewNextReviewMins = reviews.map { it.nextReviewMin },
            dueReviewSpacingMins = reviews.map { it.spacingMin },
        )

        accountDatabase.session().insertIfNotPresent(session)
        return@withContext session
    }

    /**
     * Returns a NEW-only session with an empty review list. Unlike the mix builder, the chosen
     * path is stored as pathRef even when it yields no orb, so the session can have a path but a
     * null orb.
     */
    override suspend fun createSmartSessionNewContent(newOrbTarget: Int): SessionEntity = withContext(Dispatchers.IO) {
        val sessionDate = LocalDate.now(clock)

        val path = selectPath()
        val selectedOrb =
            path?.contentItemId?.let { pathId ->
                contentDatabase.tileDao().getFirstUnfinishedTile(pathId)?.let {
                    contentDatabase.orbDao().getFirstUnfinishedOrbForTile(it.contentItemId)?.contentItemId
                }
            }

        val streakStart = getStreakStart()
        val session = SessionEntity.createNewSession(
            sessionDate,
            streakStart ?: sessionDate,
            hasStamp(sessionDate),
            SMART,
            NEW,
            clock.instant(),
            path?.contentItemId,
            selectedOrb,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        )

        accountDatabase.session().insertIfNotPresent(session)
        return@withContext session
    }

    /**
     * Reviews are limited to paths of enrolled certifications, taken youngest-first up to
     * reviewsTarget. A new certification orb is added in two cases. One is when some certification
     * activity is below its orb target and fewer than 15 reviews are due. The other is when no
     * activity is unfinished and nothing is due. For example, an unfinished activity with 20 due
     * reviews gives no orb and all 20 reviews, while one with 10 due reviews gives an orb plus
     * those 10.
     */
    override suspend fun createCertificationSmartSessionMix(reviewsTarget: Int): SessionEntity =
        withContext(Dispatchers.IO) {
            val dueReviewTimestamp = clock.instant().atLocalMidnight()
            val sessionDate = LocalDate.now(clock)

            val certifications = accountDatabase.certification().getAllEnrolled()
            val certificationActivities = certifications.mapNotNull {
                accountDatabase.certification().getLatestActivity(it.id)
            }

            // 1. If certifications with unfinished activities, do those first
            val anyUnfinishedCertificationActivities = certificationActivities.any { it.orbProgress < it.orbTarget }

            // Get reviewable reviews from all enrolled certifications
            val certificationPathIds = certifications.flatMap {
                // Paths shared by several certifications collapse in the set, so each path is
                // queried only once.
                certificationUpdateService.getAllPathIds(it)
            }.toSet()

            // 1. identify the due reviews from pathways, get the maximum amount
            val dueReviews = contentDatabase.multiReviewDao()
                .getDueYoungestFirstFromPathways(dueReviewTimestamp, certificationPathIds)
                .take(reviewsTarget)
                .map { createDueReviewInfo(it) }

            // If certifications with unfinished orbs
            val nextOrb = when {
                // unfinished certification activities and less than 15 due reviews, add a new orb
                anyUnfinishedCertificationActivities && dueReviews.size < 15 -> getCertificationNextOrb(certifications)

                // prioritize certifications, no due reviews, get new orbs
                !anyUnfinishedCertificationActivities && dueReviews.isEmpty() -> getCertificationNextOrb(certifications)

                // otherwise no new orb, return only due reviews
                else -> null
            }

            // take max. 15 reviews if adding new orb from certification
            val limitedDueReviews = when (nextOrb) {
                null -> dueReviews
                else -> dueReviews.take(15)
            }

            // pathRef and orbRef both come from the same pair, so they are either both set or both
            // null.
            val streakStart = getStreakStart()
            val session = SessionEntity.createNewSession(
                sessionDate,
                streakStart ?: sessionDate,
                hasStamp(sessionDate),
                origin = SMART,
                contentType = MIX,
                now = clock.instant(),
                pathRef = nextOrb?.first?.contentItemId,
                orbRef = nextOrb?.second?.contentItemId,
                dueReviewRefs = limitedDueReviews.map { it.entity.contentItemId },
                dueReviewPathRefs = limitedDueReviews.map { it.pathId },
                dueReviewOrbRefs = limitedDueReviews.map { it.orbId },
                dueReviewNextReviewMins = limitedDueReviews.map { it.nextReviewMin },
                dueReviewSpacingMins = limitedDueReviews.map { it.spacingMin },
            )

            accountDatabase.session().insertIfNotPresent(session)
            return@withContext session
        }

    /**
     * Returns the next orb of the enrolled certification whose latest activity has the newest
     * lastChanged. It returns null when no certification has any activity. The stable sort
     * followed by reverse means that among equal timestamps, the last one in list order wins.
     */
    private suspend fun getCertificationNextOrb(certifications: List<CertificationEntity>): Pair<PathwayEntity, OrbEntity>? {
        // enrolled certification with most recent activity (e.g. last join, latest orb finished)
        val certificationId =
            certifications.mapNotNull { accountDatabase.certification().getLatestActivity(it.id) }
                .sortedBy { it.lastChanged }
                .reversed()
                .firstOrNull()?.certificationId ?: return null

        // Throws if the winning activity's certificationId matches none of the passed
        // certifications.
        val certification = certifications.firstOrNull { it.id == certificationId }!!
        return certificationUpdateService.getNextOrb(certification)
    }

    /**
     * Returns a MIX session: load-balanced due reviews, plus one orb from a randomly selected path
     * when the reviews stay below LearningEngine.REVIEWS_TARGET.
     */
    override suspend fun createSmartSessionMix(newOrbTarget: Int, reviewsTarget: Int): SessionEntity = withContext(
        Dispatchers.IO
    ) {
        val sessionDate = LocalDate.now(clock)

        // 1. Get all due reviews
        val dueReviewRefs = getDueReviews(newOrbTarget = newOrbTarget, reviewsTarget = reviewsTarget).map {
            createDueReviewInfo(it)
        }

        var selectedPath: UUID? = null
        var selectedOrb: UUID? = null

        // fill up session with new orbs only if there are less than 24 reviews
        if (dueReviewRefs.size < LearningEngine.REVIEWS_TARGET) {
            val path = selectPath()
            if (path != null) {
                val tile = contentDatabase.tileDao().getFirstUnfinishedTile(path.contentItemId)
                selectedOrb = tile?.let {
                    contentDatabase.orbDao().getFirstUnfinishedOrbForTile(it.contentItemId)?.contentItemId
                }
                // The path is recorded only together with an orb, so pathRef and orbRef are either
                // both set or both null.
                if (selectedOrb != null) {
                    selectedPath = path.contentItemId
                }
            }
        }

        val streakStart = getStreakStart()
        val session = SessionEntity.createNewSession(
            sessionDate,
            streakStart ?: sessionDate,
            hasStamp(sessionDate),
            origin = SMART,
            contentType = MIX,
            now = clock.instant(),
            pathRef = selectedPath,
            orbRef = selectedOrb,
            dueReviewRefs = dueReviewRefs.map { it.entity.contentItemId },
            dueReviewPathRefs = dueReviewRefs.map { it.pathId },
            dueReviewOrbRefs = dueReviewRefs.map { it.orbId },
            dueReviewNextReviewMins = dueReviewRefs.map { it.nextReviewMin },
            dueReviewSpacingMins = dueReviewRefs.map { it.spacingMin },
        )

        accountDatabase.session().insertIfNotPresent(session)
        return@withContext session
    }

    /**
     * Returns a random active, unfinished pathway that still has an unfinished tile, or null. It
     * also returns null when the review-first experiment is on and today's added load has reached
     * the daily cap.
     */
    private suspend fun selectPath(): PathwayEntity? = withContext(Dispatchers.IO) {
        // Experiment: if "reviews first" Experiment and more then exp31MaxReviewLoadPerDay reviews added today, don't return
        // an new orb
        val exp31Feature = accountDatabase.experimentalFeatures().getFeatureExists(REVIEWS_BEFORE_SESSION)
        // Unlike the check in createPathSession, this blocks only when the feature count is
        // positive. For a feature that is off, both checks agree.
        if (exp31Feature > 0 && exp31ReviewLoadAddedToday() >= exp31MaxReviewLoadPerDay) {
            return@withContext null
        }

        // Experiment: if "content gating" Experiment and only orbs from path with unlocked tile will be selected
        val exp29Feature =
            accountDatabase.experimentalFeatures().getFeatureExists(CONTENT_GATING_KOINS) != 0
        // The unlocked tile ids are loaded even when the gating experiment is off. In that case
        // they are simply ignored by the filter below.
        val exp29TileUnlocks = contentDatabase.experimentDao().getExp29UnlockedTileIds()

        // 1. Get a random unfinished active path that still has an unfinished tile
        val path = contentDatabase.pathwayDao()
            .getAllUnfinishedActivePathways()
            .shuffled()
            .firstNotNullOfOrNull {
                // Only the first unfinished tile is checked against the unlock set. A path whose
                // first unfinished tile is still locked is skipped, even if later tiles are
                // unlocked.
                val tile = contentDatabase.tileDao().getFirstUnfinishedTile(it.contentItemId)
                when {
                    tile == null -> null
                    // exp29: check if pathway has unlocked content
                    exp29Feature && tile.contentItemId !in exp29TileUnlocks -> null
                    else -> it
                }
            }
        return@withContext path
    }

    /**
     * Returns the date the current streak began, judged from yesterday. A stamped activity row
     * takes precedence. Otherwise the earliest streakStart among yesterday's stamp-earning
     * sessions is used. It returns null when yesterday earned no stamp, which ends the streak.
     */
    private suspend fun getStreakStart(): LocalDate? {
        val yesterday = LocalDate.now(clock).minusDays(1)
        val activity = accountDatabase.activity().get(yesterday)
        if (activity?.stamp == true) return activity.streakStartLocalDate
        val streakStart =
            accountDatabase.session().getAllFor(yesterday).filter { it.stampEarned() }.mapNotNull { it.streakStart }
                .minOrNull()
        return streakStart
    }

    /**
     * Chooses today's reviews so that the week's load stays level, using roughly 5 reviews per orb
     * as the load estimate. Given reviewsTarget 24, newOrbTarget 2, no orbs completed, 30 due
     * today, a week count of 10 and 4 newly due tomorrow, B1 cuts the load to 30 - (30 - 14) / 2 =
     * 22. B2 then sees 22 + 10 ≥ 24, so the method finishes fast with f1 + f2.
     */
    override suspend fun getDueReviews(now: Instant?, newOrbTarget: Int, reviewsTarget: Int): List<MultiReviewEntity> {
        // The optional now only moves the due cutoff. Orbs completed are still counted for the
        // clock's current date.
        val timestamp = (now ?: clock.instant()).atLocalMidnight()

        // A1. orbs completed today
        val orbsCompletedToday = activityRepo.getOrbsCompletedOn(LocalDate.now(clock))

        // A2. future review load
        val dueReviewLoadToday = contentRepo.getDueReviewCount(timestamp)
        val dueReviewLoad1Week = contentRepo.getDueReviewCount(timestamp, maxRepetitionInterval = 7)
        val dueReviewLoadTomorrow = timestamp.plus(1, ChronoUnit.DAYS).atLocalMidnight()
        // Subtracting today's count leaves only the reviews that become due during the extra day.
        val dueReviewLoadTomorrowCount = contentRepo.getDueReviewCount(dueReviewLoadTomorrow) - dueReviewLoadToday

        // A3. load to level out
        val orbsToComplete = max(newOrbTarget - orbsCompletedToday, 0)
        val loadOfAllOrbsToComplete = orbsToComplete * avgReviewsPerOrb
        val loadOfTargetNewOrb = newOrbTarget * avgReviewsPerOrb

        // B1. overhang control: Increase review count to balance the review load over the week.
        var reviewLoadToday = dueReviewLoadToday
        if (dueReviewLoad1Week > reviewsTarget) {
            // The week count replaces today's load here rather than being added to it.
            reviewLoadToday = dueReviewLoad1Week
        } else if (dueReviewLoadToday > (dueReviewLoadTomorrowCount + loadOfTargetNewOrb) ||
            dueReviewLoadToday > reviewsTarget
        ) {
            val diffNeeded = max(dueReviewLoadToday - (dueReviewLoadTomorrowCount + loadOfTargetNewOrb), 0)
            // Only half the excess is removed, truncated, so today's load moves toward tomorrow's
            // instead of matching it. The floor on the next line keeps it from dropping below the
            // week count.
            reviewLoadToday -= (diffNeeded / 2f).toInt()
            reviewLoadToday = max(reviewLoadToday, dueReviewLoad1Week)
        }

        // B2. overhang control: Calculate if overhang is controlled after adding new content
        val overhangControlled =
            reviewLoadToday + loadOfAllOrbsToComplete >= reviewsTarget || dueReviewLoadTomorrowCount == 0 || reviewLoadToday + loadOfAllOrbsToComplete >= dueReviewLoadTomorrowCount + loadOfTargetNewOrb

        // E1. select reviews for today
        val reviewsToday = mutableSetOf<UUID>()
        // f1 holds only young reviews with a repetition number of 0 to 2, drawn from at most
        // min(load, target) youngest due reviews.
        val f1 = contentRepo.getAllDueReviews(
            timestamp,
            limit = minOf(reviewLoadToday, reviewsTarget),
            DueReviewSortOrder.YOUNGEST_FIRST
        ).filter { it.repetitionNumber < 3 } // for early finish, we pick from only 3 rep reviews, the rest is important for our load control
        reviewsToday.addAll(f1.map { it.contentItemId })

        // f2 fills the remaining slots with random due reviews not already in f1. This keeps f1 +
        // f2 at or below reviewsTarget, with no duplicates.
        val f2 = contentRepo.getAllDueReviews(
            timestamp,
            limit = minOf(reviewLoadToday, reviewsTarget),
            DueReviewSortOrder.RANDOM
        ).filter { it.contentItemId !in reviewsToday }.take(max(reviewsTarget - f1.size, 0))
        // The set now holds every selected id, so the tomorrow query below cannot pick a review
        // twice.
        reviewsToday.addAll(f2.map { it.contentItemId })

        // 0. fast finish
        if (overhangControlled) return f1 + f2

        // C1. to level out overhang, get additional reviews due by tomorrow that are not selected yet
        val f3 = contentRepo.getAllDueReviews(
            on = dueReviewLoadTomorrow, sortOrder = DueReviewSortOrder.OLDEST_FIRST
        ).filter { it.contentItemId !in reviewsToday }
            .filter { it.repetitionInterval > 1 }.sortedBy { it.repetitionInterval }.reversed()
            .take(max(reviewsTarget - reviewLoadToday - loadOfAllOrbsToComplete, 0))

        // E2.
        return f1 + f2 + f3
    }

    /**
     * The orb lookup runs only when a path was found. A review without a path therefore gets null
     * for the path, the orb, nextReviewMin and spacingMin, and those nulls go straight into the
     * session's parallel lists.
     */
    private suspend fun createDueReviewInfo(multiReviewEntity: MultiReviewEntity): DueReviewInfo {
        val dueReviewPath = contentDatabase.multiReviewDao().getFirstPath(multiReviewEntity.contentItemId)
        val dueReviewOrb = when {
            dueReviewPath != null -> contentDatabase.multiReviewDao().getFirstOrb(multiReviewEntity.contentItemId)
            else -> null
        }

        val dueReview = DueReviewInfo(
            entity = multiReviewEntity,
            orbId = dueReviewOrb?.contentItemId,
            pathId = dueReviewPath?.contentItemId,
            nextReviewMin = dueReviewOrb?.nextReviewMin,
            spacingMin = dueReviewOrb?.spacingMin

        )
        return dueReview
    }

    /**
     * A date counts as stamped if its activity row says so, or if any session on that date earned
     * a stamp. The activity row is checked first so the session query can be skipped.
     */
    private suspend fun hasStamp(date: LocalDate): Boolean = withContext(Dispatchers.IO) {
        val activity = accountDatabase.activity().get(date)
        if (activity?.stamp == true) return@withContext true

        val sessions = accountDatabase.session().getAllFor(date)
        return@withContext sessions.any { it.stampEarned() }
    }

    /**
     * Measures the review load added today as the number of reviews first answered in today's
     * window that have exactly one incorrect answer in total.
     */
    private suspend fun exp31ReviewLoadAddedToday(): Int = withContext(Dispatchers.IO) {
        val repo = contentDatabase.multiReviewDao()

        // use amount of reviews first answered today
        val responses = repo.getFirstAnsweredBetween(clock.instant().atLocalDayStart(), clock.instant().atLocalMidnight())
        // only count first time failing card => don't bias towards repetitions of same review
        val addedReviews = responses.count { it.totalIncorrectCount == 1 }
        addedReviews
    }
}

/*
 * Builds the session data for five kinds of study session: a tile, a pathway, review-only variants
 * of those two, and a daily "smart" mix. Each method gathers sections and due reviews from the
 * repositories and wraps each review as a PathAttachedReview or a NonAttachedReview tinted with a
 * path colour. It then trims the lists to the counts in SessionConfig and passes them to
 * SessionHelper, or asks SessionHelper for a no-content result with a BlockedReason when nothing
 * is found. The smart session first derives review budgets from due counts taken at local midnight
 * via the injected clock, then fills any spare room with new sections drawn from enrolled offline
 * paths.
 */
package xyz.calvevan.engine

import androidx.compose.ui.graphics.Color
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.collections.take
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn
import xyz.calvevan.dto.metric.SessionOrigin
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.engine.session.SessionData
import xyz.calvevan.repo.MapRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.model.BaseReview
import xyz.calvevan.data.tools.DueReviewSortOrder
import xyz.calvevan.repo.model.NonAttachedReview
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.PathAttachedReview
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.ui.learn.v3.BlockedReason
import xyz.calvevan.ui.theme.combinationQuestionColor
import xyz.calvevan.util.atLocalMidnight
import xyz.calvevan.util.parse

class Maya2Engine(
    private val sessionHelper: SessionHelper,
    private val reviewRepository: ReviewRepository,
    private val pathRepository: PathRepository,
    private val sectionRepository: SectionRepository,
    private val mapRepository: MapRepository,
    private val clock: Clock
) : LearningEngine {

    /**
     * Conversion rate between sections and reviews, used in both directions: 4 sections count as 6
     * reviews, and 6 spare review slots become 4 sections.
     */
    val averageReviewsPerSection = 1.5f

    override suspend fun createSessionForTile(tileId: UUID, sessionConfig: SessionConfig): SessionData {
        // The repository picks one path for the tile, and its base colour tints every review built
        // below, including those that belong to no section.
        val pathway = pathRepository.getRandomPathForTile(tileId)!!
        val pathColor = Color.parse(pathway.baseColor)

        val sections = sectionRepository.getAllSectionsForTile(tileId, pathway.id, false)
        // Only OfflineSection entries can become new sections, and the first newSectionTarget of
        // them are kept in repository order.
        val newSections = sections.filterIsInstance<OfflineSection>().take(sessionConfig.newSectionTarget)
        val initialReviews = mutableListOf<PathAttachedReview>()
        newSections.forEach { section ->
            val reviews = reviewRepository.getNewReviewsForSection(section.id)
            reviews.forEach {
                initialReviews.add(
                    PathAttachedReview(
                        data = it,
                        sectionId = section.id,
                        tileId = section.tileId,
                        path = pathway,
                        color = pathColor,
                    )
                )
            }
        }

        // A due review with a sectionId is tied to the chosen path and this tile. Without a
        // sectionId it keeps only the path colour.
        val dueReviews = reviewRepository.getDueReviewsForTile(tileId)
        val mappedDueReviews = dueReviews.map { review ->
            if (review.sectionId != null) {
                PathAttachedReview(
                    data = review,
                    sectionId = review.sectionId,
                    tileId = tileId,
                    path = pathway,
                    color = pathColor,
                )
            } else {
                NonAttachedReview(
                    data = review,
                    color = pathColor
                )
            }
        }

        // New reviews of STANDARD depth use up the review budget first. With reviewsTarget 20 and
        // 6 such new reviews, at most 14 shuffled due reviews are kept, and the budget never drops
        // below 0.
        return if (newSections.isNotEmpty() || mappedDueReviews.isNotEmpty()) {
            sessionHelper.createDataForContent(
                origin = SessionOrigin.TILE,
                config = sessionConfig,
                newSections = newSections,
                dueReviews = mappedDueReviews.shuffled().take((sessionConfig.reviewsTarget -  initialReviews.count { it.data.contentDepth == ContentDepth.STANDARD }).coerceAtLeast(0)),
                newReviews = initialReviews,
            )
        } else {
            sessionHelper.createDataNoContent(
                origin = SessionOrigin.TILE,
                noContentReason = BlockedReason.NO_CONTENT,
            )
        }
    }

    override suspend fun createSessionForPathway(pathId: UUID, sessionConfig: SessionConfig): SessionData {
        val pathway = pathRepository.getPath(pathId)!!
        val pathColor = Color.parse(pathway.baseColor)

        val tilesMetadata = mapRepository.getHex(pathId)

        val allSections = mutableListOf<OfflineSection>()
        val allReviews = mutableListOf<BaseReview>()
        val initialReviews = mutableListOf<PathAttachedReview>()

        // Only tiles with sections still uncompleted can supply new sections. The `return@forEach`
        // skips the remaining tiles once newSectionTarget is reached.
        tilesMetadata.filter { it.sectionsCompletedCount != it.sectionsCount } // NOT DONE
            .forEach { tileMetadata ->
                if (allSections.size >= sessionConfig.newSectionTarget) return@forEach
                val sections = sectionRepository.getAllSectionsForTile(tileId = tileMetadata.tileId, usePath = pathId, false)
                // Takes only the remaining quota. With target 3, a first tile yielding 2 sections
                // leaves room for 1 from the next tile.
                val newSections = sections.filterIsInstance<OfflineSection>().take((sessionConfig.newSectionTarget - allSections.size).coerceAtLeast(0))
                allSections.addAll(newSections)
                newSections.forEach { section ->
                    val reviews = reviewRepository.getNewReviewsForSection(section.id)
                    reviews.forEach {
                        initialReviews.add(
                            PathAttachedReview(
                                data = it,
                                sectionId = section.id,
                                tileId = section.tileId,
                                path = pathway,
                                color = pathColor,
                            )
                        )
                    }
                }
            }

        // Due reviews are collected from every tile of the path, including tiles whose sections
        // are all completed.
        tilesMetadata.forEach { tileMetadata ->
            val dueReviews = reviewRepository.getDueReviewsForTile(tileMetadata.tileId)
            val mappedDueReviews = dueReviews.map { review ->
                if (review.sectionId != null) {
                    PathAttachedReview(
                        data = review,
                        sectionId = review.sectionId,
                        tileId = tileMetadata.tileId,
                        path = pathway,
                        color = pathColor,
                    )
                } else {
                    NonAttachedReview(
                        data = review,
                        color = pathColor
                    )
                }
            }
            // All due reviews are pooled before the shuffle, so tiles are mixed together in the
            // session.
            allReviews.addAll(mappedDueReviews)

        }

        // Returns a content session when there are new sections or due reviews. Otherwise it
        // returns a PATH no-content result with NO_CONTENT.
        return if (allSections.isNotEmpty() || allReviews.isNotEmpty()) {
            sessionHelper.createDataForContent(
                origin = SessionOrigin.PATH,
                config = sessionConfig,
                newSections = allSections,
                dueReviews = allReviews.shuffled().take((sessionConfig.reviewsTarget -  initialReviews.count { it.data.contentDepth == ContentDepth.STANDARD }).coerceAtLeast(0)),
                newReviews = initialReviews,
            )
        } else {
            sessionHelper.createDataNoContent(origin = SessionOrigin.PATH, BlockedReason.NO_CONTENT)
        }
    }

    override suspend fun createReviewSessionForTile(tileId: UUID,  sessionConfig: SessionConfig): SessionData {
        val pathway = pathRepository.getRandomPathForTile(tileId)!!
        val pathColor = Color.parse(pathway.baseColor)
        val dueReviews = reviewRepository.getDueReviewsForTile(tileId)
        val mappedDueReviews = dueReviews.map { review ->
            if (review.sectionId != null) {
                PathAttachedReview(
                    data = review,
                    sectionId = review.sectionId,
                    tileId = tileId,
                    path = pathway,
                    color = pathColor,
                )
            } else {
                NonAttachedReview(
                    data = review,
                    color = pathColor
                )
            }
        }

        // A review-only session needs at least one due review. It takes a random subset of at most
        // reviewsTarget.
        return if (mappedDueReviews.isNotEmpty()) {
            sessionHelper.createDataForReviews(
                origin = SessionOrigin.TILE,
                config = sessionConfig,
                dueReviews = mappedDueReviews.shuffled().take(sessionConfig.reviewsTarget),
            )
        } else {
            sessionHelper.createDataNoContent(origin = SessionOrigin.TILE, BlockedReason.NO_CONTENT)
        }
    }

    override suspend fun createReviewSessionForPathway(pathId: UUID, sessionConfig: SessionConfig): SessionData {
        val pathway = pathRepository.getPath(pathId)!!
        val pathColor = Color.parse(pathway.baseColor)
        // Tiles come from getMapTileEntities here, whereas the mixed pathway session uses getHex.
        val tilesMetadata = mapRepository.getMapTileEntities(pathId)

        val allReviews = mutableListOf<BaseReview>()
        tilesMetadata.forEach { tileMetadata ->
            val dueReviews = reviewRepository.getDueReviewsForTile(tileMetadata.tileId)
            val mappedDueReviews = dueReviews.map { review ->
                if (review.sectionId != null) {
                    PathAttachedReview(
                        data = review,
                        sectionId = review.sectionId,
                        tileId = tileMetadata.tileId,
                        path = pathway,
                        color = pathColor,
                    )
                } else {
                    NonAttachedReview(
                        data = review,
                        color = pathColor
                    )
                }
            }
            allReviews.addAll(mappedDueReviews)
        }

        // Due reviews from all tiles are shuffled together before being cut to reviewsTarget.
        return if (allReviews.isNotEmpty()) {
            sessionHelper.createDataForReviews(
                origin = SessionOrigin.PATH,
                config = sessionConfig,
                dueReviews = allReviews.shuffled().take(sessionConfig.reviewsTarget),
            )
        } else {
            sessionHelper.createDataNoContent(origin = SessionOrigin.PATH, BlockedReason.NO_CONTENT)
        }
    }

    override suspend fun createSmartSession(sessionConfig: SessionConfig): SessionData {

        // -- START GATHER STATS -- //
        val sectionsReadToday = sectionRepository.getSectionsReadCountOnDay(Instant.now(clock))
        // Counts are taken at local midnight of today, of tomorrow, and over a seven-day span, all
        // read from the injected clock.
        val allDueReviewsToday = reviewRepository.getAllDueReviewsCount(Instant.now(clock).atLocalMidnight())
        val allDueReviewsThisWeekCount =  reviewRepository.getAllDueReviewsCount(Instant.now(clock).atLocalMidnight(), 7)
        val allDueReviewsTomorrowCount =  reviewRepository.getAllDueReviewsCount(Instant.now(clock).plus(1, ChronoUnit.DAYS).atLocalMidnight())
        // The expected change in due reviews overnight: 30 due today and 34 tomorrow gives 4. The
        // value can be negative.
        val predictedIncrease = allDueReviewsTomorrowCount - allDueReviewsToday

        // Review slots still open for new content today. With newSectionTarget 4 and 1 section
        // read, this is 1.5 × 3 = 4.5, and it becomes 0 once the target is met.
        val contentCapacityInReviews = averageReviewsPerSection * (sessionConfig.newSectionTarget - sectionsReadToday).coerceAtLeast(0)
        val maxNewSections = sessionConfig.newSectionTarget
        // Caps the full new-content load at 4 × 1.5 = 6. In the rule below, with reviewsTarget 20,
        // a week count of 15, 30 due today and an increase of 4, the first branch fails and the
        // second holds since 30 > 4 + 6. The result is 30 − ((30 − 10) / 2) = 20, kept at least at
        // the week count of 15.
        val maxContentCapacityInReviews = averageReviewsPerSection * maxNewSections

        // -- END GATHER STATS -- //

        var allowedReviewsCount = when {
            // MORE REVIEWS DUE THIS WEEK THAN THE TARGET - KEEP THE WEEK COUNT
            allDueReviewsThisWeekCount > sessionConfig.reviewsTarget -> allDueReviewsThisWeekCount
            // TOO MANY REVIEWS TODAY - CUT HALF OF THE EXCESS, BUT NOT BELOW THE WEEK COUNT
            allDueReviewsToday > predictedIncrease + maxContentCapacityInReviews || allDueReviewsToday > sessionConfig.reviewsTarget -> {
                (allDueReviewsToday - ( (allDueReviewsToday - (predictedIncrease + maxContentCapacityInReviews)).coerceAtLeast(0f) / 2f ).toInt())
                    .coerceAtLeast(allDueReviewsThisWeekCount)
            }
            // OTHERWISE, SHOW ALL REVIEWS DUE TODAY
            else -> allDueReviewsToday
        }

        // Decides whether to pull some of tomorrow's reviews forward. With allowed 5, capacity
        // 4.5, target 20 and an increase of 8: 9.5 < 20, the increase is not 0, and 9.5 < 8 + 6,
        // so it is true. With allowed 20, the first test already gives false.
        val bleedPredictor = if ( allowedReviewsCount + contentCapacityInReviews >= sessionConfig.reviewsTarget) {
            false
        } else if (predictedIncrease == 0) {
            false
        } else if ( allowedReviewsCount + contentCapacityInReviews < predictedIncrease + maxContentCapacityInReviews ) {
            true
        } else {
            false
        }

        // CREATE DUE REVIEWS
        val priorityReviews = reviewRepository.getAllDueReviews(
            limit = allowedReviewsCount.coerceAtMost(sessionConfig.reviewsTarget),
            sortOrder = DueReviewSortOrder.YOUNGEST_FIRST
        ).filter { (it.repetitionNumber?:0) < 3 }
        // The ids of the youngest-first reviews are recorded before they are used. Those reviews
        // were fetched up to min(allowedReviewsCount, reviewsTarget) and kept only below
        // repetition 3, with a missing number counting as 0. The random fetch and the bleed fetch
        // both exclude these ids, so no review is picked twice.
        val dueReviewIds = priorityReviews.map { it.id }.toMutableSet()
        // Fills what the priority list left of reviewsTarget with random due reviews not already
        // chosen. With target 20 and 12 priority reviews, at most 8 are added.
        val randomReviews = reviewRepository.getAllDueReviews(
            limit = allowedReviewsCount.coerceAtMost(sessionConfig.reviewsTarget),
            sortOrder = DueReviewSortOrder.RANDOM
        ).filter { !dueReviewIds.contains(it.id) }.take((sessionConfig.reviewsTarget - priorityReviews.size).coerceAtLeast(0))
        dueReviewIds.addAll(randomReviews.map { it.id })
        // An empty list when the bleed prediction is false, so only today's picks are used.
        val predictedBleed = if (!bleedPredictor) {
            emptyList()
        } else {

            // Takes tomorrow's due reviews not already picked whose interval is above 1, with a
            // missing interval counting as 0, and orders them longest interval first.
            val allReviews = reviewRepository.getAllDueReviews(
                on = Instant.now(clock).plus(1, ChronoUnit.DAYS).atLocalMidnight(),
                sortOrder = DueReviewSortOrder.OLDEST_FIRST
            ).filter { !dueReviewIds.contains(it.id) }.filter { (it.repetitionInterval?:0f) > 1f }.sortedBy { it.repetitionInterval }.reversed()
            // Takes up to reviewsTarget − allowed − capacity (truncated). With 20, 5 and 4.5 this
            // takes 11.
            allReviews.take(
                (sessionConfig.reviewsTarget - allowedReviewsCount - contentCapacityInReviews.toInt()).coerceAtLeast(0)
            )
        }

        // Order here is priority, then random, then bleed, but every branch below shuffles this
        // list before use.
        val dueReviews = listOf(priorityReviews, randomReviews, predictedBleed).flatten()

        // CREATE NEW LESSONS IF SOME ROOM IS LEFT
        if (dueReviews.size < sessionConfig.reviewsTarget ) {
            // AVAILABLE NEW SLOTS
            val spareReviewsCount = (sessionConfig.reviewsTarget - dueReviews.size).coerceAtLeast(0)
            // CONVERTED INTO SECTIONS COUNT: REVIEW COUNT / AVERAGE REVIEW COUNT
            val availableNewSections = ( spareReviewsCount / averageReviewsPerSection ).toInt()
                .coerceAtMost(sessionConfig.newSectionTarget)
            // FINAL SECTION COUNT: MIN OF PREFERRED AVAILABLE VS. FULFILLING DAILY TARGET OF SECTIONS
            val preferredSectionCount = (sessionConfig.newSectionMax - sectionsReadToday).coerceIn( 0..availableNewSections )
            // PATHS WITHOUT ANY NEW SECTIONS LEFT
            val exhaustedPaths = mutableSetOf<UUID>()
            // Reaching this point means dueReviews fell short of reviewsTarget. The spare slots
            // are converted to sections, so 6 spare slots give 4 sections, capped at
            // newSectionTarget. preferredSectionCount is newSectionMax minus sections read today,
            // clamped to 0..that figure.
            val newSections = mutableListOf<OfflineSection>()
            val firstSectionReviews = mutableListOf<BaseReview>()

            val paths = pathRepository.getAllPaths()
            val pathIds = paths
                .filter { it.enrolled && it.offlineState == OfflineState.OFFLINE }
                .map { it.id }
                .shuffled()
            // Visits enrolled offline paths in random order and stops adding once
            // preferredSectionCount is reached. Each path adds up to preferredSameSectionsPerPath,
            // so the total can pass preferredSectionCount by less than that amount.
            pathIds.forEach { pathId ->

                if (exhaustedPaths.size == pathIds.size || newSections.size >= preferredSectionCount) return@forEach

                val tiles = mapRepository.getHex(pathId)
                // Collects the OfflineSection entries from every tile of the path that still has
                // uncompleted sections.
                val pathAllSections = tiles
                    .filter { it.sectionsCompletedCount != it.sectionsCount }
                    .flatMap { hex ->
                        sectionRepository.getAllSectionsForTile(hex.tileId, pathId, false).filterIsInstance(OfflineSection::class.java)
                    }
                // Drops sections already picked from an earlier path, so a section reachable from
                // several paths is added once.
                val pathNewSections = pathAllSections.filter { section ->
                    newSections.firstOrNull { it.id == section.id } == null
                }

                // A path with nothing new is recorded in exhaustedPaths and skipped.
                if ( pathNewSections.isEmpty() ) {
                    exhaustedPaths.add(pathId)
                    return@forEach
                }
                val pickedSections = pathNewSections.take(sessionConfig.preferredSameSectionsPerPath.coerceAtMost(pathNewSections.size))
                newSections.addAll(pickedSections)
                pickedSections.forEach { section ->
                    val path = pathRepository.getRandomPathForTile(section.tileId)!!
                    val pathColor = Color.parse(path.baseColor)
                    val review = reviewRepository.getNewReviewsForSection(section.id)
                    review.forEach { d ->
                        firstSectionReviews.add(
                            PathAttachedReview(
                                data = d,
                                sectionId = section.id,
                                tileId = section.tileId,
                                path = path,
                                color = pathColor,
                            )
                        )
                    }
                }
            }

            // With no new sections, no due reviews and the daily section target already met, the
            // result is blocked with MAYA rather than NO_CONTENT.
            if (newSections.isEmpty() && dueReviews.isEmpty() && sectionsReadToday >= sessionConfig.newSectionTarget) {
                return sessionHelper.createDataNoContent(origin = SessionOrigin.SMART, BlockedReason.MAYA)
            }
            if (newSections.isEmpty() && dueReviews.isEmpty()) {
                return sessionHelper.createDataNoContent(origin = SessionOrigin.SMART, BlockedReason.NO_CONTENT)
            }

            // As in the tile session, STANDARD new reviews reduce how many due reviews are kept.
            // The kept reviews are then regrouped by path.
            return sessionHelper.createDataForContent(
                origin = SessionOrigin.SMART,
                config = sessionConfig,
                newSections = newSections,
                dueReviews = mapToBaseReviewsSortedByPath(
                    dueReviews.shuffled().take((sessionConfig.reviewsTarget - firstSectionReviews.count { it.data.contentDepth == ContentDepth.STANDARD }).coerceAtLeast(0))
                ),
                newReviews = firstSectionReviews,
            )

        } else {
            // When due reviews already fill reviewsTarget, no new sections are looked up and the
            // session holds reviews only.
            return sessionHelper.createDataForReviews(
                origin = SessionOrigin.SMART,
                config = sessionConfig,
                dueReviews = mapToBaseReviewsSortedByPath(dueReviews.shuffled().take(sessionConfig.reviewsTarget)),
            )
        }
    }

    /**
     * Rebuilds SessionReview entries as session reviews with a colour, looking up a path for each
     * review that has a tile.
     */
    private suspend fun mapToBaseReviewsSortedByPath(list: List<SessionReview>): List<BaseReview> {
        val mapped = list.map {
            val pathAccent = if (it.tileId != null) {
                pathRepository.getRandomPathForTile(it.tileId)
            } else { null }
            it to pathAccent
        }.map { ( review, path ) ->
            val accent = when {
                // Colour priority: the path's base colour, then the link-facts colour for
                // LINK_FACTS reviews, then red.
                path?.baseColor != null -> Color.parse(path.baseColor)
                review.reviewSource == ReviewSource.LINK_FACTS -> combinationQuestionColor
                else -> Color.Red
            }

            // Needs a section, a tile and a found path to attach a review. Failing any one of
            // these, it becomes a NonAttachedReview with the chosen colour.
            if (review.sectionId != null && review.tileId != null && path != null) {
                PathAttachedReview(
                    data = review,
                    sectionId = review.sectionId,
                    tileId = review.tileId,
                    path = path,
                    color = accent,
                )
            } else {
                NonAttachedReview(
                    data = review,
                    color = accent
                )
            }
        }

        // Groups reviews by path id, with unattached reviews (null id) first. sortedBy is stable,
        // so the shuffled order is kept within each group.
        return mapped.sortedBy { (it as? PathAttachedReview)?.path?.id }
    }
}

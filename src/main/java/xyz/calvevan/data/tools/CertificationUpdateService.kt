/*
 * Works out a learner's progress through a certification made of milestones, each listing pathway
 * records with a planned number of content days. Every public method first loads the certification
 * definition from the local file cache and fails with a RuntimeException if it is missing. It then
 * reads review, orb, tile and pathway rows from the content database, and the latest stored
 * activity from the account database. From these it produces an updated IRT ability estimate, a
 * true score and its error, per-day target and actual orb counts (pacing), due review counts and
 * the next orb to study. The companion holds pure calculations over milestone durations and
 * session estimates that need no database.
 */
package xyz.calvevan.data.tools

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.CertificationDefinitionDtoFileCacheKey
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationMilestoneDefinitionDto
import xyz.calvevan.dto2.certification.IrtDataDto
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.irt.AbilityDistributionUpdater
import xyz.calvevan.irt.IrtAbilityDistributionDto
import xyz.calvevan.irt.IrtResponseDto
import xyz.calvevan.irt.TrueScore
import xyz.calvevan.util.extensions.atLocalMidnight

/**
 * The current time and current date always come from the injected clock. Conversions between dates
 * and instants use the system default time zone. Database work runs inside
 * withContext(Dispatchers.IO).
 */
class CertificationUpdateService(
    private val accountDatabase: AccountDatabase,
    internal val contentDatabase: ContentDatabase,
    private val localFileCache: LocalFileCache,
    private val clock: Clock,
) {
    /**
     * Builds a new ability estimate from the review results collected since the last stored
     * estimate. Reviews are taken from every pathway in the definition that has some progress. It
     * returns an IrtAbilityUpdate. The distribution inside it has the type that calculateTrueScore
     * and calculateTrueScoreError take.
     */
    suspend fun calculateUpdatedAbility(
        certification: CertificationEntity,
    ) = withContext(Dispatchers.IO) {
        val now = clock.instant()

        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        // The latest stored activity supplies the starting ability and the cut-off time for
        // reviews. With no activity, the certification's prior is used and the cut-off is the
        // epoch, so all answered reviews count.
        val previous = accountDatabase.certification().getLatestActivity(certification.id)

        // Each field falls back separately, first to the activity, then to the certification
        // prior, then to a standard normal (mean 0, std 1).
        val currentAbility = IrtAbilityUpdate(
            distribution = IrtAbilityDistributionDto(
                mean = previous?.abilityMean ?: certification.priorMean ?: 0f,
                std = previous?.abilityStd ?: certification.priorStd ?: 1f
            ),
            timestamp = previous?.abilityTimestamp ?: Instant.ofEpochMilli(0)
        )

        // The prior mean follows the current estimate, but the prior std is fixed at 0.4 and is
        // not taken from the stored distribution.
        val updater = AbilityDistributionUpdater(
            priorMean = currentAbility.distribution.mean,
            priorStd = 0.4f
        )

        val recordIds = certificationDefinition.milestones.flatMap { it.content }.map { it.pathwayRecordId }
        // Records whose pathway is not in the content database are dropped here.
        val pathways = recordIds.mapNotNull { contentDatabase.pathwayDao().getForRecord(it) }

        // Only pathways with progress above zero are queried. Each contributes the ids of reviews
        // answered and changed after the current estimate's timestamp.
        val abilityUpdate = pathways
            .filter { it.progressExcludingSuspended > 0f }
            .flatMap {
                contentDatabase.multiReviewDao().getAllIdsAnsweredAndChangedSinceForPathway(
                    pathId = it.contentItemId,
                    changedSince = currentAbility.timestamp
                )
            }.mapNotNull { id ->
                val item = contentDatabase.multiReviewDao().get(id) ?: return@mapNotNull null
                // Stored IRT data for the item's last review type wins. Otherwise the per-type
                // defaults from getDefaultIrtData are used.
                val irtParams = contentDatabase.multiReviewDao().getIrtData(
                    reviewId = item.contentItemId,
                    reviewType = item.lastReviewType
                ) ?: getDefaultIrtData(item.lastReviewType)

                // A suspended item, or one on an incorrect streak, counts as wrong. It is overdue
                // when suspended or when its next review date, taken at local midnight, has
                // already passed.
                IrtResponseDto(
                    difficulty = irtParams.difficulty,
                    discrimination = irtParams.discrimination,
                    correct = if (item.suspended || item.incorrectStreak != 0) 0 else 1,
                    overdue = item.suspended || item.nextReview!!.atLocalMidnight().isBefore(now),
                )
            }

        // Only update the ability once enough responses have been collected
        if (abilityUpdate.size > 15) {
            // At 16 or more responses the estimate is updated and stamped with now. Below that the
            // old estimate and its timestamp are kept, so the same reviews are collected again on
            // the next call, together with newer ones.
            IrtAbilityUpdate(updater.update(abilityUpdate), now)
        } else {
            currentAbility
        }
    }

    /**
     * Scores the learner against the content they are expected to have reached by today. If no
     * pathway has a non-zero target yet, it falls back to a score over all content with no
     * answers.
     */
    suspend fun calculateTrueScore(
        certification: CertificationEntity,
        ability: IrtAbilityDistributionDto,
    ) = withContext(Dispatchers.IO) {
        val now = clock.instant()

        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        // A fixed start date takes precedence over the enrolment date, which is converted to a
        // date in the system zone. A certification with neither cannot be scored.
        val certStartDate = certification.fixedStartDate
            ?: certification.enrolledAt?.atZone(ZoneId.systemDefault())?.toLocalDate()
            ?: throw RuntimeException("The user is not enrolled in this certification")

        // Before the start date the day count is clamped to zero.
        val daysSinceCertStarted =
            ChronoUnit.DAYS.between(certStartDate, LocalDate.now(clock)).coerceAtLeast(0).toInt()

        val targetCompletionByRecord = getTargetCompletionByRecord(certificationDefinition, daysSinceCertStarted)
        // Records whose target fraction is 0 contribute nothing. This covers milestones that start
        // exactly today.
        val allItems = targetCompletionByRecord.filterValues { it != 0f }.flatMap { (recordId, targetPercent) ->
            val pathway = contentDatabase.pathwayDao().getForRecord(recordId)
                ?: return@flatMap emptyList<IrtResponseDto>()
            val orbCount = contentDatabase.orbDao().getOrbCountForPath(pathway.contentItemId)
            // The target is one orb past the fractional share, capped at the pathway size. For
            // example, 10 orbs at a target of 0.5 give 5 + 1 = 6 orbs, and a target of 1.0 gives
            // all 10.
            val targetOrbCount = ((orbCount * targetPercent).toInt() + 1).coerceAtMost(orbCount)
            // The target fraction is applied a second time to the target count, so 6 target orbs
            // at 0.5 give 3. Unreviewed items in those first 3 orbs are scored as wrong and
            // overdue.
            val expectedReviewedOrbCount = (targetOrbCount * targetPercent).toInt()
            val pathwayItems = mutableListOf<IrtResponseDto>()
            var orbCursor = 0
            // Only the first targetOrbCount orbs of the pathway are taken into account
            for (tile in contentDatabase.tileDao().getAllForPathway(pathway.contentItemId)) {
                // Orbs are visited tile by tile, in the order the DAOs return them. orbCursor is
                // the position of the current orb within the pathway.
                for (orb in contentDatabase.orbDao().getAllForTile(tile.contentItemId)) {
                    // Every review item of the orb is included, whether or not it was ever
                    // answered.
                    val itemsAnsweredIds = contentDatabase.multiReviewDao().getAllForOrb(orb.contentItemId)
                    pathwayItems += itemsAnsweredIds.map { reviewedItem ->
                        val irtData = getIrtParamsForReview(reviewedItem)

                        // Checks are applied in order. A suspended item is wrong, and an
                        // unreviewed item inside the expected orbs is wrong. A zero incorrect
                        // streak is correct and a positive streak is wrong. Any other streak value
                        // leaves the answer unknown (null).
                        val response = when {
                            reviewedItem.suspended -> 0
                            orbCursor < expectedReviewedOrbCount && reviewedItem.lastReview == null -> 0
                            reviewedItem.incorrectStreak == 0 -> 1
                            reviewedItem.incorrectStreak > 0 -> 0
                            else -> null
                        }
                        // Overdue is also set for an item whose next review date has passed, but
                        // only if its recall likelihood at now is below 0.8.
                        IrtResponseDto(
                            difficulty = irtData.difficulty,
                            discrimination = irtData.discrimination,
                            correct = response,
                            overdue = reviewedItem.suspended ||
                                    (reviewedItem.lastReview == null && orbCursor < expectedReviewedOrbCount) ||
                                    (reviewedItem.nextReview?.atLocalMidnight()?.isBefore(now) == true
                                            && (reviewedItem.recallLikelihood(now) < 0.8f))
                        )
                    }
                    orbCursor += 1
                    // Both loops stop as soon as targetOrbCount orbs have been processed. The
                    // second check ends the tile loop after the inner loop breaks.
                    if (orbCursor >= targetOrbCount) break
                }
                if (orbCursor >= targetOrbCount) break
            }
            pathwayItems
        }

        // An empty result means no target was reached, or no matching pathway or review items
        // exist.
        if (allItems.isEmpty()) {
            getInitialTrueScore(certification, certificationDefinition, ability)
        } else {
            TrueScore.calculate(
                theta = ability.mean,
                responses = allItems,
            )
        }
    }

    /**
     * Scores the current ability against every review item of every pathway in the definition. All
     * pathways are included, regardless of targets or progress.
     */
    private suspend fun getInitialTrueScore(
        certification: CertificationEntity,
        certificationDefinition: CertificationDefinitionDto,
        ability: IrtAbilityDistributionDto
    ) = withContext(Dispatchers.IO) {
        val responses = certificationDefinition.milestones.flatMap { it.content }.flatMap { content ->
            val pathway = contentDatabase.pathwayDao().getForRecord(content.pathwayRecordId)
                ?: return@flatMap emptyList<IrtResponseDto>()
            contentDatabase.orbDao().getOrbsForPath(pathway.contentItemId).flatMap { orb ->
                contentDatabase.multiReviewDao().getAllForOrb(orb.contentItemId).map { reviewedItem ->
                    val irtData = getIrtParamsForReview(reviewedItem)
                    // No answer and no overdue flag, so the score depends only on the ability mean
                    // and the item parameters.
                    IrtResponseDto(
                        difficulty = irtData.difficulty,
                        discrimination = irtData.discrimination,
                        correct = null,
                        overdue = false,
                    )
                }
            }
        }
        TrueScore.calculate(
            theta = ability.mean,
            responses = responses,
        )
    }

    /**
     * Computes the uncertainty of a true score. It uses the previous prediction, the average
     * pathway progress as coverage, and the ability std.
     */
    suspend fun calculateTrueScoreError(
        certification: CertificationEntity,
        trueScore: Float,
        ability: IrtAbilityDistributionDto
    ) = withContext(Dispatchers.IO) {
        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        val previous = accountDatabase.certification().getLatestActivity(certification.id)

        // Null when no activity has been stored yet, and passed on to TrueScore.calculateError as
        // null.
        val predictionTrueScore = previous?.predictionMean
        // Coverage is the plain mean of progressExcludingSuspended over every pathway record in
        // all milestones. Missing pathways count as 0. With no records at all, the Kotlin average
        // is NaN.
        val trueScoreError = TrueScore.calculateError(
            previousTrueScore = predictionTrueScore,
            currentTrueScore = trueScore,
            coverage = certificationDefinition.milestones
                .flatMap { milestone -> milestone.content.map { it.pathwayRecordId } }
                .map { pathwayRecord ->
                    contentDatabase.pathwayDao().getForRecord(pathwayRecord)?.progressExcludingSuspended ?: 0f
                }.average().toFloat(),
            abilityStd = ability.std
        )

        trueScoreError
    }

    /**
     * Produces, for one pathway record, the cumulative target and actual completed orb counts for
     * each day up to the given date. Day numbers count from the certification start. Targets
     * restart from zero in each milestone that lists the record.
     */
    suspend fun getPacingForRecord(
        date: LocalDate,
        certification: CertificationEntity,
        recordId: UUID
    ) = withContext(Dispatchers.IO) {
        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        // Keyed by day since the certification start. Several content entries for the same record
        // and day are summed into one entry.
        val days = mutableMapOf<Int, PacingInfo>()
        val certificationStartDate = certification.startDate

        val certificationDaysToAdd = ChronoUnit.DAYS.between(certificationStartDate, date)
        // Only milestones starting on or before the requested day are laid out. Later milestones
        // cannot add days that survive the final filter.
        val milestones = getIntersectingMilestones(certificationDefinition, certificationDaysToAdd.toInt())
        // The fold value is the first day of the current milestone. It grows by each milestone's
        // full suggested duration.
        milestones.fold(0) { milestoneDaysPassed, milestone ->
            milestone.content.filter { it.pathwayRecordId == recordId }.forEach { content ->
                val pathwayRecord = contentDatabase.pathwayRecordDao().get(content.pathwayRecordId)
                // Pacing needs an enrolled major version for each record it lays out. A missing
                // record row or version aborts the whole calculation.
                if (pathwayRecord?.enrolledMajorVersion == null) {
                    // A user must have enrolled in all pathways if a majorVersion is present in this record
                    throw RuntimeException("User is not enrolled in all pathways involved (missing: ${content.pathwayRecordId}")
                }
                val orbs = contentDatabase.orbDao().getOrbsForPath(pathwayRecord.contentItemId)
                // Orbs are split evenly over the content days, with at least one per day. For
                // example, 23 orbs over 5 days give 4 per day.
                val orbsPerDay =
                    (orbs.size.toFloat() / content.contentDurationDays).toInt().coerceAtLeast(1)
                // Leftover orbs add one extra to each of the first content days. For 23 orbs over
                // 5 days, 3 are left over, so the daily targets run 5, 5, 5, 4, 4 and the
                // cumulative target reaches 23.
                val extraDayReviewsToAdd =
                    (orbs.size - (content.contentDurationDays * orbsPerDay)).coerceAtLeast(0)
                var exceedDaysAdded = 0
                var totalDaysCheckedOffInMilestone = 0
                // One flag per milestone day. Only flagged days raise the target, so on later days
                // it stays flat.
                val newContentDays = calculateNewContentDays(
                    contentDuration = content.contentDurationDays,
                    milestoneDuration = milestone.suggestedDurationTotalInDays,
                    orbs.size
                )
                newContentDays.forEachIndexed { index, isMainContentDay ->
                    days.compute(milestoneDaysPassed + index) { day, existing ->
                        val dayContentOrbCount = orbsPerDay
                        // A day's actual count includes orbs completed before 23:59 of that date,
                        // in the system zone.
                        val end = certificationStartDate.plusDays(day.toLong())
                            .atTime(23, 59).atZone(ZoneId.systemDefault()).toInstant()
                        if (isMainContentDay) {
                            totalDaysCheckedOffInMilestone += dayContentOrbCount
                            if (exceedDaysAdded < extraDayReviewsToAdd) {
                                totalDaysCheckedOffInMilestone += 1
                                exceedDaysAdded += 1
                            }
                        }
                        // Counts completed orbs across the whole pathway, not just those planned
                        // so far. The actual count can therefore exceed the target.
                        val completed = orbs.count { it.completed?.isBefore(end) ?: false }
                        // The target is capped at the pathway's orb count, so rounding in the
                        // leftover split never overshoots.
                        if (existing == null) {
                            PacingInfo(
                                day = day,
                                targetOrbs = totalDaysCheckedOffInMilestone.coerceAtMost(orbs.size),
                                actualOrbs = completed,
                            )
                        } else {
                            existing.copy(
                                targetOrbs = existing.targetOrbs + totalDaysCheckedOffInMilestone.coerceAtMost(
                                    orbs.size
                                ),
                                actualOrbs = existing.actualOrbs + completed
                            )
                        }
                    }
                }
            }
            milestoneDaysPassed + milestone.suggestedDurationTotalInDays
        }
        // Days after the requested date are dropped, and the rest are returned in day order.
        days.values.filter { it.day <= certificationDaysToAdd }.sortedBy { it.day }
    }

    /**
     * Builds the same per-day pacing as getPacingForRecord, but summed over every pathway in each
     * milestone. Totals carry forward across milestones, so counts keep growing through the whole
     * certification.
     */
    suspend fun getPacing(
        date: LocalDate,
        certification: CertificationEntity,
    ) = withContext(Dispatchers.IO) {

        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        val days = mutableMapOf<Int, PacingInfo>()
        val certificationStartDate = certification.startDate

        val certificationDaysToAdd = ChronoUnit.DAYS.between(certificationStartDate, date)
        val milestones = getIntersectingMilestones(certificationDefinition, certificationDaysToAdd.toInt())
        // Totals reached on the last day of the previous milestone, carried over into the next one
        var previousMilestoneEnd = PacingInfo(-1, 0, 0)
        milestones.fold(0) { milestoneDaysPassed, milestone ->
            milestone.content.forEach { content ->
                val pathwayRecord = contentDatabase.pathwayRecordDao().get(content.pathwayRecordId)
                if (pathwayRecord?.enrolledMajorVersion == null) {
                    // A user must have enrolled in all pathways if a majorVersion is present in this record
                    throw RuntimeException("User is not enrolled in all pathways involved (missing: ${content.pathwayRecordId}")
                }
                val orbs = contentDatabase.orbDao().getOrbsForPath(pathwayRecord.contentItemId)
                val orbsPerDay =
                    (orbs.size.toFloat() / content.contentDurationDays).toInt().coerceAtLeast(1)
                // Works like exceedDaysAdded in getPacingForRecord, but counts down: each content
                // day consumes one leftover orb until none remain.
                var extraDayReviewsToAdd =
                    (orbs.size - (content.contentDurationDays * orbsPerDay)).coerceAtLeast(0)
                var totalDaysCheckedOffInMilestone = 0
                val newContentDays = calculateNewContentDays(
                    contentDuration = content.contentDurationDays,
                    milestoneDuration = milestone.suggestedDurationTotalInDays,
                    orbCount = orbs.size,
                )
                newContentDays.forEachIndexed { index, contentDay ->
                    days.compute(milestoneDaysPassed + index) { day, existing ->
                        val end = certificationStartDate.plusDays(day.toLong())
                            .atTime(23, 59)
                            .atZone(ZoneId.systemDefault())
                            .toInstant()
                        if (contentDay) {
                            totalDaysCheckedOffInMilestone += orbsPerDay
                            if (extraDayReviewsToAdd > 0) {
                                extraDayReviewsToAdd -= 1
                                totalDaysCheckedOffInMilestone += 1
                            }
                        }
                        val completed = orbs.count { it.completed?.isBefore(end) ?: false }
                        // The carry-over is added only when a day's entry is first created. In a
                        // new milestone that happens for the first content item, so the previous
                        // milestone's end totals are counted once per day.
                        if (existing == null) {
                            PacingInfo(
                                day = day,
                                targetOrbs = totalDaysCheckedOffInMilestone.coerceAtMost(orbs.size) +
                                        previousMilestoneEnd.targetOrbs,
                                actualOrbs = completed +
                                        previousMilestoneEnd.actualOrbs,
                            )
                        } else {
                            // Later content items for the same day add only their own target and
                            // completions.
                            existing.copy(
                                targetOrbs = existing.targetOrbs + totalDaysCheckedOffInMilestone.coerceAtMost(
                                    orbs.size
                                ),
                                actualOrbs = existing.actualOrbs + completed
                            )
                        }
                    }
                }
            }
            val milestoneEnd = milestoneDaysPassed + milestone.suggestedDurationTotalInDays
            // The totals of the milestone's last day are carried into the next milestone. The !!
            // relies on some content item of this milestone having written that day.
            previousMilestoneEnd = days[milestoneEnd - 1]!!
            milestoneEnd
        }
        days.values.filter { it.day <= certificationDaysToAdd }.sortedBy { it.day }
    }

    /**
     * Marks which milestone days introduce new content. When there are at least as many content
     * days as orbs, only orbCount days are marked, spaced out with review-only days. Combined with
     * the pacing code, where orbsPerDay is then 1 and there are no leftovers, each marked day adds
     * exactly one orb.
     */
    private fun calculateNewContentDays(
        contentDuration: Int,
        milestoneDuration: Int,
        orbCount: Int,
    ): BooleanArray {
        // With more orbs than content days, every content day is marked and all later days are
        // not.
        return if (contentDuration < orbCount) {
            // content posed for duration is less than total orbs,
            (0 until milestoneDuration).map { it < contentDuration }.toBooleanArray()
        } else {
            // First let's spread out the extra days as evenly as we can
            var extraReviewDays = (contentDuration - orbCount).coerceAtLeast(0)
            // Sets how many review-only days follow each new-content day. With 10 content days and
            // 4 orbs there are 6 extra days, and the spread is (6 / 4 + 1) = 2. The marks are then
            // T F F T F F T F F T, which is 4 marked and 6 unmarked days.
            val spread = ((extraReviewDays.toFloat() / orbCount) + 1).toInt().coerceAtMost(extraReviewDays)
            val days = BooleanArray(milestoneDuration) { it < contentDuration }
            var i = 0
            // When equal to orbCount, extraReviewDays is 0 and spread is 0, so every content day
            // stays marked.
            while (i < contentDuration) {
                // Each new content day is followed by up to `spread` review-only days
                days[i] = true
                i += 1
                repeat(spread) {
                    if (extraReviewDays > 0) {
                        days[i] = false
                        i += 1
                        extraReviewDays -= 1
                    }
                }
            }
            days
        }
    }

    /**
     * Marks the same number of new-content days as calculateNewContentDays. Instead of
     * interleaving them, it places all extra days in one block in the middle.
     */
    private fun calculateNewContentDaysSingleBreak(
        contentDuration: Int,
        milestoneDuration: Int,
        orbCount: Int,
    ): BooleanArray {
        return if (contentDuration < orbCount) {
            // content posed for duration is less than total orbs,
            (0 until milestoneDuration).map { it < contentDuration }.toBooleanArray()
        } else {
            // The extra days form a single break in the middle of the content days
            val extraReviewDays = (contentDuration - orbCount).coerceAtLeast(0)
            // With 10 content days and 4 orbs, the break starts at 5 - 3 = 2 and ends at 8. Days 0
            // to 2 and day 9 are marked, and days 3 to 8 are not.
            val breakStart = (contentDuration / 2f - (extraReviewDays / 2f)).toInt()
            val breakEnd = breakStart + extraReviewDays
            BooleanArray(milestoneDuration) { it < contentDuration }.also { days ->
                for (index in 0 until contentDuration) {
                    days[index] = index <= breakStart || index > breakEnd
                }
            }
        }
    }

    /**
     * Sums the reviews due by today's local midnight over the pathways of every milestone that has
     * started. A record listed in several started milestones is counted once per listing.
     */
    suspend fun getDueReviewCount(
        certification: CertificationEntity,
    ) = withContext(Dispatchers.IO) {
        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        val now = clock.instant().atLocalMidnight()
        val certStartDate = certification.startDate
        val daysSinceCertStarted = ChronoUnit.DAYS.between(certStartDate, LocalDate.now(clock))
        // Before the start date the day count is negative, so no milestone is included and the sum
        // is 0.
        val allMilestoneRecordIds = getIntersectingMilestones(certificationDefinition, daysSinceCertStarted.toInt())
            .flatMap { it.content.map { it.pathwayRecordId } }
            .map { contentDatabase.pathwayRecordDao().get(it)!!.contentItemId }
        allMilestoneRecordIds.sumOf {
            contentDatabase.multiReviewDao().getDueCountForPathway(it, now)
        }
    }

    /**
     * Returns the content item id of each pathway record in the definition, in milestone order.
     * Every record row must exist.
     */
    suspend fun getAllPathIds(certification: CertificationEntity)= withContext(Dispatchers.IO) {
        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        certificationDefinition.milestones
            .flatMap { it.content }
            .map {
                contentDatabase.pathwayRecordDao().get(it.pathwayRecordId)!!.contentItemId
            }
    }

    /**
     * Picks the pathway whose pacing, up to the end of the first incomplete milestone, is furthest
     * behind today. Returns that pathway with its first unfinished orb, or null when nothing is
     * behind or no unfinished orb exists.
     */
    suspend fun getNextOrb(
        certification: CertificationEntity,
    ) = withContext(Dispatchers.IO) {
        val certificationDefinition = localFileCache.getAs(
            CertificationDefinitionDtoFileCacheKey(
                teamId = certification.teamId,
                certificationId = certification.id,
            ),
            CertificationDefinitionDto::class.java,
        ) ?: throw RuntimeException("Definition not available for ${certification.teamId}/${certification.id}")

        val certStartDate = certification.startDate
        val daysSinceCertStarted = ChronoUnit.DAYS.between(certStartDate, LocalDate.now(clock)).toInt().coerceAtLeast(0)

        // A milestone is incomplete when any of its pathways has progress below 1. A missing
        // pathway counts as 0 progress.
        val firstIncompleteMilestone = getFirstIncompleteMilestone(certificationDefinition)

        val highestDiffPathwayId = run {
            var bestPathwayId: UUID? = null
            var bestGoalDiff: Int? = null
            // Pacing is requested up to the day the milestone ends, measured from the
            // certification start.
            firstIncompleteMilestone?.content?.forEach { pathwayDef ->
                val daysInfo = getPacingForRecord(
                    certStartDate.plusDays(
                        getMilestoneStartRelativeToCertificationStart(
                            certificationDefinition,
                            firstIncompleteMilestone
                        ).toLong() + firstIncompleteMilestone.suggestedDurationTotalInDays.toLong()
                    ),
                    certification,
                    pathwayDef.pathwayRecordId
                )
                val lastDay = daysInfo.last()
                // Today's entry is the latest pacing day not after today. Before the first
                // returned day, the first entry is used.
                val today = daysInfo.lastOrNull { it.day <= daysSinceCertStarted } ?: daysInfo.first()
                // A pathway is a candidate only if it is behind at its last pacing day. Among
                // candidates, the one with the largest gap today wins, and on a tie the first one
                // keeps its place.
                val isAnyMilestonesBehind = lastDay.targetOrbs > lastDay.actualOrbs

                if (isAnyMilestonesBehind) {
                    val goalDiff = today.targetOrbs - today.actualOrbs
                    if (bestGoalDiff == null || goalDiff > bestGoalDiff) {
                        bestGoalDiff = goalDiff
                        bestPathwayId = pathwayDef.pathwayRecordId
                    }
                }
            }
            bestPathwayId
        } ?: return@withContext null

        // Each lookup can come back empty, and any of them ends the search with null rather than
        // trying another pathway.
        val pathway = contentDatabase.pathwayDao().getForRecord(highestDiffPathwayId) ?: return@withContext null
        val targetTile = contentDatabase.tileDao().getFirstUnfinishedTile(pathway.contentItemId)
            ?: return@withContext null
        val targetOrb = contentDatabase.orbDao().getFirstUnfinishedOrbForTile(targetTile.contentItemId)
            ?: return@withContext null

        pathway to targetOrb
    }

    private suspend fun getFirstIncompleteMilestone(
        definition: CertificationDefinitionDto
    ): CertificationMilestoneDefinitionDto? = withContext(Dispatchers.IO) {
        definition.milestones.firstOrNull { milestone ->
            milestone.content.any { content ->
                (contentDatabase.pathwayDao().getForRecord(content.pathwayRecordId)?.progressExcludingSuspended
                    ?: 0f) < 1f
            }
        }
    }

    /**
     * Supplies the IRT parameter pair used when an item has no stored IRT data. Types not listed
     * get the same pair as MULTIPLE_CHOICE.
     */
    private fun getDefaultIrtData(reviewType: ReviewType): IrtDataDto {
        return when (reviewType) {
            ReviewType.BINARY_CHOICE -> IrtDataDto(-0.5f, 0.4f)
            ReviewType.MULTIPLE_CHOICE -> IrtDataDto(0f, 1f)
            ReviewType.ACTIVE_RECALL, ReviewType.IMAGE_RECALL -> IrtDataDto(0.5f, 1f)
            ReviewType.ACTIVE_RECALL_PLUS, ReviewType.ACTIVE_RECALL_REVERSED -> IrtDataDto(0.5f, 1.3f)
            ReviewType.MATCH_PAIRS, ReviewType.MATCH_PAIRS_RECALL -> IrtDataDto(0.5f, 1.3f)
            ReviewType.ORDER -> IrtDataDto(0.5f, 1.3f)
            else -> IrtDataDto(0f, 1f)
        }
    }

    /**
     * An UNKNOWN review type has no type-specific row, so any stored IRT data for the item is
     * used, falling back to the multiple-choice defaults.
     */
    internal suspend fun getIrtParamsForReview(entity: MultiReviewEntity): IrtDataDto {
        return when (entity.lastReviewType) {
            // Without a known review type any stored IRT data of the item is used
            ReviewType.UNKNOWN -> contentDatabase.multiReviewDao().getAnyIrtData(entity.contentItemId)
                ?: getDefaultIrtData(ReviewType.MULTIPLE_CHOICE)

            else -> contentDatabase.multiReviewDao().getIrtData(entity.contentItemId, entity.lastReviewType)
                ?: getDefaultIrtData(entity.lastReviewType)
        }
    }

    /**
     * Pure helpers that depend only on the definition and the counts passed in, with no database
     * access.
     */
    companion object {
        const val AVG_ORB_DURATION_SECONDS = 325 // 5m 25s
        const val AVERAGE_REVIEW_DURATION_SECONDS = 20
        const val AVERAGE_PAGE_DURATION_SECONDS = 45
        const val DUE_REVIEWS_FOR_MIXED_SESSIONS = 15

        /**
         * Review-only sessions run first while more than 15 reviews remain. Then each orb takes
         * one mixed session that clears up to 15 reviews, and one more session is added for any
         * leftover. For example, 2 orbs and 50 reviews go 50 to 26 to 2 in two sessions, then two
         * orb sessions clear the rest, for 4 in total.
         */
        fun getSessionCount(orbs: Int, dueReviews: Int): Int {
            var leftOverReviewCount = dueReviews
            var sessionCount = 0
            // Each review-only session clears 24 due reviews
            while (leftOverReviewCount > DUE_REVIEWS_FOR_MIXED_SESSIONS) {
                sessionCount += 1
                leftOverReviewCount = (leftOverReviewCount - 24).coerceAtLeast(0)
            }

            for (i in 0 until orbs) {
                sessionCount += 1
                leftOverReviewCount = (leftOverReviewCount - DUE_REVIEWS_FOR_MIXED_SESSIONS).coerceAtLeast(0)
            }

            if (leftOverReviewCount > 0) {
                sessionCount += 1
            }
            return sessionCount
        }

        /**
         * Negative inputs are treated as 0, and the result is rounded down to whole minutes. For
         * example, 2 orbs and 10 reviews give (650 + 200) / 60 = 14.
         */
        fun getTimeEstimateMinutes(orbs: Int, dueReviews: Int): Int {
            return (
                    (orbs.coerceAtLeast(0) * AVG_ORB_DURATION_SECONDS) +
                            (dueReviews.coerceAtLeast(0) * AVERAGE_REVIEW_DURATION_SECONDS)
                    ) / 60
        }

        /**
         * Finds the milestone whose day range contains the given day. Before the start it returns
         * the first milestone, and after the total length it returns the last. On exactly the
         * total day count no range contains the day, so the result is null.
         */
        fun getCurrentMilestone(defDto: CertificationDefinitionDto, daysPassed: Int
        ): CertificationMilestoneDefinitionDto? {
            var milestoneStartDaysPassed = 0
            val certDef = defDto
            val totalCertDays = certDef.milestones.sumOf {
                it.suggestedDurationTotalInDays
            }
            return when {
                daysPassed < 0 -> certDef.milestones.firstOrNull()
                // find checks milestones in order, so the running start offset is correct for each
                // candidate. With durations 7 and 14, day 10 falls in the second milestone (7 to
                // 20).
                daysPassed <= totalCertDays ->
                    certDef.milestones.find { milestone ->
                        if (daysPassed >= milestoneStartDaysPassed &&
                            daysPassed < milestoneStartDaysPassed + milestone.suggestedDurationTotalInDays
                        ) {
                            return@find true
                        } else {
                            milestoneStartDaysPassed += milestone.suggestedDurationTotalInDays
                            return@find false
                        }
                    }

                else -> return defDto.milestones.lastOrNull()
            }
        }

        /**
         * Returns the milestones that start on or before the given day, in order. With durations
         * 10, 10 and 10, day 9 gives the first milestone and day 10 gives the first two. A
         * negative day gives an empty list.
         */
        fun getIntersectingMilestones(
            definition: CertificationDefinitionDto,
            day: Int,
        ): List<CertificationMilestoneDefinitionDto> {
            val fold = definition.milestones.fold(0 to listOf<CertificationMilestoneDefinitionDto>()) { totalDays, milestoneDef ->
                if (totalDays.first > day) {
                    return@fold totalDays
                }
                totalDays.first + milestoneDef.suggestedDurationTotalInDays to totalDays.second + listOf(milestoneDef)
            }
            return fold.second
        }

        /**
         * Sums the durations of the milestones before the first one equal to the given milestone.
         * If none is equal, the result is the total of all durations.
         */
        fun getMilestoneStartRelativeToCertificationStart(
            definition: CertificationDefinitionDto,
            milestoneDefinitionDto: CertificationMilestoneDefinitionDto,
        ): Int {
            var milestoneDifficultyPosition = 0
            for (milestone in definition.milestones) {
                if (milestone == milestoneDefinitionDto) {
                    break
                } else {
                    milestoneDifficultyPosition += milestone.suggestedDurationTotalInDays
                }
            }
            return milestoneDifficultyPosition
        }

        /**
         * Maps each pathway record of every started milestone to the fraction of its content days
         * that have passed, capped at 1. With milestones of 10 days, content durations 5 and 8,
         * and day 12, the result is 1.0 and 0.25. A record listed again in a later milestone takes
         * the later value.
         */
        fun getTargetCompletionByRecord(definition: CertificationDefinitionDto, daysSinceStart: Int): Map<UUID, Float> {
            return definition.milestones
                .fold(0 to mapOf<UUID, Float>()) { (daysPassed, map), milestone ->
                    if (daysPassed > daysSinceStart) {
                        // This non-local return ends the whole function with the map built so far,
                        // as soon as a milestone starts after the given day.
                        return map
                    }
                    daysPassed + milestone.suggestedDurationTotalInDays to map +
                            milestone.content.associate { pathwayDef ->
                                pathwayDef.pathwayRecordId to min(
                                    (daysSinceStart - daysPassed),
                                    pathwayDef.contentDurationDays
                                ).toFloat() / pathwayDef.contentDurationDays
                            }
                }.second
        }
    }
}

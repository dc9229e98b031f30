/*
 * Links combination facts to reviews and keeps review records in step with those links.
 * sectionRead takes a section's triggered facts. It tries to join each one to an existing review
 * and otherwise tries to build a new review from related facts in other sections. It then writes
 * each touched review with updateOrCreateReview and refreshes its stats. A fact-to-review link is
 * a CombinationFactStatsEntity, and a ReviewEntity is written only while at least three facts are
 * linked. The cleanup entry points gather affected review IDs and pass them to rebuildOrDelete,
 * which rebuilds those reviews or deletes them.
 */
package xyz.calvevan.repo

import android.content.Context
import java.time.Clock
import java.time.Instant
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import xyz.calvevan.repo.db.CombinationFactDao
import xyz.calvevan.repo.db.PathwayDao2
import xyz.calvevan.repo.db.ReviewDao2
import xyz.calvevan.repo.db.TileDao2
import xyz.calvevan.repo.model.CombinationFact
import xyz.calvevan.repo.model.CombinationFactStatsEntity
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.SessionReview

/**
 * The injected random is used only by the tile and pathway gates in tryCreateNewReview, while
 * picking and shuffling facts use Kotlin's default Random.
 */
class CombinationQuestionTool(
    private val factDao: CombinationFactDao,
    private val reviewDao2: ReviewDao2,
    private val tileDao2: TileDao2,
    private val pathDao2: PathwayDao2,
    private val clock: Clock,
    private val context: Context,
    private val random: Random = Random(System.currentTimeMillis())
) {
    /**
     * Held for the whole of sectionRead, so the linking and review writes of one call never
     * interleave with another sectionRead call; the other public functions do not take it.
     */
    private val mutex = Mutex()

    /**
     * Creates reviews from facts in given [sectionId]. This updates both new
     * and existing reviews.
     *
     * @param limit maximum number of reviews the facts are linked to, existing
     * or new.
     */
    suspend fun sectionRead(
        sectionId: UUID,
        limit: Int = 2,
        blockedLinks: Set<String> = emptySet(),
        checkDifferentPathsAndTiles: Boolean = false
    ): List<SessionReview> =
        withContext(Dispatchers.IO) {

            mutex.withLock {

                // The limit counts collected IDs, not distinct reviews: if two facts join the same
                // review, its ID is added twice and that review is rebuilt twice. Once the limit
                // is reached, the remaining facts are skipped without any database call.
                return@withLock factDao.getAllTriggeredFactsForSection(sectionId, 0)
                    // all active facts whose link isn't blocked
                    .filter { it.link !in blockedLinks }
                    .let { facts ->
                        mutableListOf<UUID>().apply {
                            // Link each fact to an existing or a new review within [limit]
                            facts.forEach { fact ->
                                if (size < limit) {
                                    (tryCombineWithExistingReview(fact)
                                        ?: tryCreateNewReview(
                                            fact,
                                            checkDifferentPathsAndTiles
                                        ))?.also { reviewId ->
                                        add(reviewId)
                                    }
                                }
                            }
                        }
                    }
                    .mapNotNull { reviewId ->

                        (if (updateOrCreateReview(reviewId)) {
                            (reviewDao2.getStats(reviewId) ?: ReviewStatsEntity(
                                reviewId = reviewId,
                                firstReviewed = clock.instant(),
                                lastChange = clock.instant(),
                            )).run {
                                // Existing stats keep their firstReviewed, and only lastChange
                                // moves. New stats get the same instant for both fields.
                                copy(
                                    lastChange = clock.instant(),
                                )
                            }.let { reviewDao2.upsert(it) }
                        } else Unit).let {
                            // Runs even when the review has fewer than three facts and was not
                            // written; mapNotNull drops IDs that yield no session review.
                            reviewDao2.getSessionReview(reviewId)
                        }
                    }

            }

        }

    /*
     * Create new reviews from known facts
     */

    /**
     * Creates a new review if there are enough facts sourced
     * from different sections to trigger the [link]
     */
    private suspend fun tryCreateNewReview(
        fact: CombinationFact,
        checkDifferentPathsAndTiles: Boolean = false
    ): UUID? = factDao.getAllTriggeredFactsWithLink(
        fact.link,
        0,
        10,
    ).filter { it.leftPhrase != fact.leftPhrase && it.rightPhrase != fact.rightPhrase }
        .filter { it.id != fact.id }
        .distinctBy { it.leftPhrase }
        .distinctBy { it.rightPhrase }
        .groupBy { it.sectionId }.map { (_, facts) ->
            facts.random()
        }.run {
            // One random fact per section, then up to three sections chosen at random. For
            // example, five candidate sections leave three facts, which meets the threshold, so
            // four facts go on. Fewer than three candidate sections returns null. The next check
            // then rejects the set if the fact's own section matches any picked section.
            shuffled().take(3)
        }.takeIf {
            it.size >= NEW_REVIEW_RELATED_FACT_COUNT_THRESHOLD
        }.let { relatedFacts ->

            (relatedFacts ?: return null) + fact

        }.takeIf { facts ->
            facts.map { it.sectionId }.distinct().size == facts.size
        }?.takeIf { facts ->
            if (checkDifferentPathsAndTiles) {
                val tiles = facts.mapNotNull { it.sectionId }.mapNotNull {
                    tileDao2.getTileForSection(it)
                }.distinctBy { it.id }
                // With fewer than two distinct tiles, the set is rejected when the draw is below
                // 0.6, about 60% of the time. With two or more tiles, this gate never rejects.
                if (random.nextFloat() < 0.6f && tiles.size < 2) {
                    return@takeIf false
                }
                val pathways = tiles.mapNotNull { tile ->
                    pathDao2.getAllPathsForTile(tile.id).firstOrNull()
                }.distinctBy { it.id }
                // Pathways are the first path of each tile, deduplicated by id. Fewer than two of
                // them causes a rejection about 40% of the time.
                if (random.nextFloat() < 0.4f && pathways.size < 2) {
                    return@takeIf false
                }
            }
            true
        }?.let { facts ->

            val relatedFacts = facts.dropLast(1)
            // Only link rows are written here; the ReviewEntity appears later, when sectionRead
            // calls updateOrCreateReview.
            val newReviewId = UUID.randomUUID()

            // The triggering fact gets the earliest timestamp, so with three related facts the
            // links are stamped now, now+1ms, now+2ms and now+3ms.
            factDao.insertAllStatsEntities(
                listOf(
                    CombinationFactStatsEntity(
                        factId = fact.id,
                        reviewId = newReviewId,
                        lastChange = clock.instant(),
                    )
                ) + relatedFacts.mapIndexed { index, relatedFact ->
                    // Each related fact is linked a millisecond after the previous one
                    CombinationFactStatsEntity(
                        factId = relatedFact.id,
                        reviewId = newReviewId,
                        lastChange = clock.instant().plusMillis(index + 1L),
                    )
                }
            )

            newReviewId

        }

    /**
     * Skips reviews already linked to this fact and reviews holding any fact with the same left or
     * right phrase. Among what remains it takes the one with the fewest facts, and ties go to the
     * first returned. Each candidate costs two extra queries.
     */
    private suspend fun tryCombineWithExistingReview(
        fact: CombinationFact
    ): UUID? = factDao.getAllReviewFactCountsForLink(
        // Consolidate to review level
        fact.link,
        3,
        Int.MAX_VALUE
    ).filter { info ->
        factDao.getStatsEntity(
            factId = fact.id,
            reviewId = info.reviewId,
        ) == null
    }.filter { info ->
        factDao.getAllFactEntitiesForReviewId(info.reviewId).none { entity ->
            entity.leftPhrase == fact.leftPhrase ||
                    entity.rightPhrase == fact.rightPhrase
        }
    }.minByOrNull {
        // Get reviews with fewest facts
        it.factCount
    }?.let { info ->

        val now = clock.instant()
        // Only the link is added; the caller rebuilds the review from the enlarged fact set.
        factDao.insertAllStatsEntities(
            listOf(
                CombinationFactStatsEntity(
                    factId = fact.id,
                    lastChange = now,
                    reviewId = info.reviewId
                )
            )
        )
        return info.reviewId

    }

    /**
     * Returns true only when three or more facts are linked and the entity was written. Returning
     * false leaves any stored ReviewEntity unchanged.
     */
    private suspend fun updateOrCreateReview(
        reviewId: UUID,
    ): Boolean {
        val entities = factDao.getAllFactEntitiesForReviewId(reviewId)
        if (entities.size >= 3) {
            val entity = entities.let {
                ReviewEntity.fromFacts(
                    id = reviewId,
                    facts = it,
                    context = context,
                )
            }
            // Chooses between update and insert by reading the stored entity first.
            if (reviewDao2.getReviewEntity(reviewId) != null) {
                reviewDao2.update(entity)
            } else {
                reviewDao2.insert(entity)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Removes review fact associations with deleted facts.
     * Deletes reviews with less than 3 facts.
     *
     * returns deleted fact IDs
     */
    suspend fun clearOrphanedReviewFactLinks(
    ): Set<UUID> = withContext(Dispatchers.IO) {

        // Fetches link rows whose fact no longer exists. The returned set holds those missing fact
        // IDs, and it is empty when nothing is orphaned.
        factDao.getAllStatsEntitiesWithMissingFact().run {
            val entityFactIds = map { it.factId }.toSet()
            entityFactIds.also {
                factDao.deleteAllStatsEntities(entityFactIds)
                val reviewIds = map { it.reviewId }.toSet()
                // Runs after the links are deleted, so each review is rebuilt from its surviving
                // facts, and any review left with fewer than three is deleted.
                rebuildOrDelete(reviewIds)
            }
        }

    }

    suspend fun updateReviewsWithFactsChangedAfter(
        after: Instant,
    ) {
        withContext(Dispatchers.IO) {
            // Every review linked to a fact changed after the given instant is rebuilt from
            // current fact data, or deleted if it now has fewer than three facts.
            factDao.getAllStatsEntitiesWithFactsChangedAfter(
                after,
            ).run {
                map { it.reviewId }.toSet()
            }.run { rebuildOrDelete(this) }
        }
    }

    suspend fun rebuildOrDelete(
        reviewIds: Set<UUID>
    ) {
        // Reviews that are rebuilt drop out of the list, and the remaining IDs are those that
        // failed the three-fact threshold.
        reviewIds.filterNot { reviewId ->
            updateOrCreateReview(reviewId)
        }.run {

            // Skips both delete calls for an empty set. Link rows of deleted reviews are left in
            // place by this function.
            if (isNotEmpty()) {
                reviewDao2.deleteReviewsById(this)
                reviewDao2.deleteReviewStatsById(this)
            }

        }
    }

}

// Minimum facts required to create a new review
private const val NEW_REVIEW_RELATED_FACT_COUNT_THRESHOLD = 3

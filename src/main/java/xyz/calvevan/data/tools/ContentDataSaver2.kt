/*
 * Walks a tree of release content DTOs, from pathway to tiles to orbs, then down to pages, reviews
 * and how-why items. Each item's data goes to the local cache right away, and its stored entity is
 * looked up. A found row becomes an update, a copy with new fields. A missing row becomes an
 * insert, a fresh row with lastChange at epoch zero. Nothing is written during the walk: every
 * decision waits in the mutable lists below. commit() applies whatever the lists hold at that
 * moment inside one Room transaction, so every save call must come before it.
 */
package xyz.calvevan.data.tools

import androidx.room.withTransaction
import java.time.Clock
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.IntroPageEntity
import xyz.calvevan.data.entity.content.MarkdownPageEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.ReviewIrtDataEntity
import xyz.calvevan.data.entity.content.SummaryPageEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.entity.content.VideoPageEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.ContentItemType.INTRO_PAGE
import xyz.calvevan.dto2.content.ContentItemType.MARKDOWN_PAGE
import xyz.calvevan.dto2.content.ContentItemType.ORB
import xyz.calvevan.dto2.content.ContentItemType.PATHWAY
import xyz.calvevan.dto2.content.ContentItemType.REVIEW
import xyz.calvevan.dto2.content.ContentItemType.SUMMARY_PAGE
import xyz.calvevan.dto2.content.ContentItemType.TILE
import xyz.calvevan.dto2.content.ContentItemType.VIDEO
import xyz.calvevan.dto2.content.data.DataContentItem
import xyz.calvevan.dto2.content.release.HowWhyDto
import xyz.calvevan.dto2.content.release.MarkdownPageDto
import xyz.calvevan.dto2.content.release.MultiReviewDto
import xyz.calvevan.dto2.content.release.OrbDto
import xyz.calvevan.dto2.content.release.OrbStructureDto
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.content.release.PathwayStructureDto
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.content.release.TileDto
import xyz.calvevan.dto2.content.release.TileStructureDto
import xyz.calvevan.dto2.content.release.VideoPageDto

/**
 * A helper to convert a DTO into an entity, storing its associated data, and adding missing relationship data.
 */
class ContentDataSaver2(
    internal val contentDb: ContentDatabase,
    internal val clock: Clock,
    internal val localContentCache: LocalContentCache,
) {
    /**
     * Updates hold copies of rows already stored; inserts hold rows built from the DTO alone, so
     * an id appears in only one of the two per save call.
     */
    internal val pathwayUpdates = mutableListOf<PathwayEntity>()
    internal val pathwayInserts = mutableListOf<PathwayEntity>()

    internal val reviewUpdates = mutableListOf<MultiReviewEntity>()
    internal val reviewInserts = mutableListOf<MultiReviewEntity>()
    /**
     * Filled only by updateContentItemRelationship, when a review loses its last parent edge.
     */
    internal val reviewDeletes = mutableListOf<UUID>()

    /**
     * One list with no insert/update split: IRT rows are queued on every saveReview, whether the
     * review is new or already stored.
     */
    internal val reviewIrtUpserts = mutableListOf<ReviewIrtDataEntity>()

    internal val tileInserts = mutableListOf<TileEntity>()
    internal val tileUpdates = mutableListOf<TileEntity>()
    internal val tileDeletes = mutableListOf<UUID>()

    internal val orbInserts = mutableListOf<OrbEntity>()
    internal val orbUpdates = mutableListOf<OrbEntity>()
    internal val orbDeletes = mutableListOf<UUID>()

    internal val pageInserts = mutableListOf<MarkdownPageEntity>()
    internal val pageUpdates = mutableListOf<MarkdownPageEntity>()
    internal val pageDeletes = mutableListOf<UUID>()

    internal val videoInserts = mutableListOf<VideoPageEntity>()
    internal val videoUpdates = mutableListOf<VideoPageEntity>()
    internal val videoDeletes = mutableListOf<UUID>()

    internal val introInserts = mutableListOf<IntroPageEntity>()
    internal val introUpdates = mutableListOf<IntroPageEntity>()
    internal val introDeletes = mutableListOf<UUID>()

    internal val summaryInserts = mutableListOf<SummaryPageEntity>()
    internal val summaryUpdates = mutableListOf<SummaryPageEntity>()
    internal val summaryDeletes = mutableListOf<UUID>()

    internal val howWhyInserts = mutableListOf<HowWhyEntity>()
    internal val howWhyUpdates = mutableListOf<HowWhyEntity>()
    internal val howWhyDeletes = mutableListOf<UUID>()

    /**
     * Each entry names a parent and the child types whose stored edges differ from the desired
     * ordered list; relationshipInserts then holds that parent's full desired list, not just the
     * added children.
     */
    internal val relationshipDeleteChildren = mutableListOf<ParentsChildrenOfType>()
    internal val relationshipInserts = mutableListOf<ContentItemRelationshipEntity>()

    /**
     * Structure-only variant: it runs on the caller's dispatcher and handles no how-why children.
     * On update it keeps the stored title and refreshes only version, shape, color and editors'
     * choice; the title is set only on insert.
     */
    suspend fun savePathway(dto: PathwayStructureDto) {
        cache(dto.id, dto.data)

        // A null result means no stored row, which selects the insert branch below.
        val pathwayEntity = contentDb.pathwayDao().get(dto.id)

        pathwayEntity?.let {
            pathwayUpdates += it.copy(
                contentItemVersion = dto.version,
                shape = dto.data.shapePreference,
                baseColor = dto.data.baseColor,
                editorsChoice = dto.data.editorsChoice,
            )
        }
        if (pathwayEntity == null) {
            pathwayInserts += PathwayEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                shape = dto.data.shapePreference,
                baseColor = dto.data.baseColor,
                title = dto.data.title,
                editorsChoice = dto.data.editorsChoice,
                featureImageCached = false,
                lastChange = Instant.ofEpochMilli(0)
            )
        }

        // Tiles are saved before the pathway's tile edges are compared, so each tile's own rows
        // and edges are queued first.
        dto.tiles.forEach { tile ->
            saveTile(tile)
        }

        // The order of dto.tiles becomes the order index of each edge, so reordering tiles alone
        // is enough to trigger a rewrite.
        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, PATHWAY, setOf(TILE)),
            dto.tiles.map { Child(it.id, it.type) }
        )
    }

    /**
     * Only the version changes on update; any other stored columns are carried over by copy.
     */
    suspend fun saveTile(dto: TileStructureDto) {
        cache(dto.id, dto.data)

        val tileEntity = contentDb.tileDao().get(dto.id)

        tileEntity?.let {
            tileUpdates += it.copy(
                contentItemVersion = dto.version,
            )
        }
        if (tileEntity == null) {
            tileInserts += TileEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                lastChange = Instant.ofEpochMilli(0)
            )
        }

        dto.orbs.forEach { orb ->
            saveOrb(orb)
        }

        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, TILE, setOf(ORB)),
            dto.orbs.map { Child(it.id, it.type) }
        )
    }

    /**
     * Leaf of the structure tree: it saves no pages, reviews or edges below the orb.
     * learnableItemsCount comes from the DTO's count, not from a page list.
     */
    suspend fun saveOrb(dto: OrbStructureDto) {
        cache(dto.id, dto.data)

        val orbEntity = contentDb.orbDao().get(dto.id)

        orbEntity?.let {
            orbUpdates += it.copy(
                contentItemVersion = dto.version,
                learnableItemsCount = dto.learnableContentCount,

                )
        }
        if (orbEntity == null) {
            orbInserts += OrbEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                lastChange = Instant.ofEpochMilli(0),
                learnableItemsCount = dto.learnableContentCount
            )
        }
    }

    /**
     * Full-release variant: unlike the structure variant it also overwrites the title on update,
     * saves how-why children, and passes baseColor down as the orbs' fallback color.
     */
    suspend fun savePathway(dto: PathwayDto) = withContext(Dispatchers.IO) {
        cache(dto.id, dto.data)

        val pathwayEntity = contentDb.pathwayDao().get(dto.id)

        pathwayEntity?.let {
            pathwayUpdates += it.copy(
                contentItemVersion = dto.version,
                shape = dto.data.shapePreference,
                baseColor = dto.data.baseColor,
                editorsChoice = dto.data.editorsChoice,

                title = dto.data.title,

                )
        }
        if (pathwayEntity == null) {
            pathwayInserts += PathwayEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                shape = dto.data.shapePreference,
                baseColor = dto.data.baseColor,
                title = dto.data.title,
                editorsChoice = dto.data.editorsChoice,
                featureImageCached = false,
                lastChange = Instant.ofEpochMilli(0)
            )
        }

        // A null howWhy list skips the edge update, so stored how-why edges stay. An empty list
        // goes through the diff and removes them. New how-why rows start suspended only if the
        // stored pathway's progressExcludingSuspended is exactly 1f; a brand-new pathway gives
        // false.
        dto.howWhy?.let {
            it.forEach { howWhy ->
                saveHowWhy(howWhy, pathwayEntity?.progressExcludingSuspended == 1f)
            }

            updateContentItemRelationship(
                parent = ParentsChildrenOfType(dto.id, PATHWAY, setOf(ContentItemType.HOW_WHY)),
                desiredChildren = it.map { Child(it.id, it.type) }
            )
        }

        // baseColor travels through saveTile unchanged and is stored on each orb as fallbackColor.
        dto.tiles.forEach { tile ->
            saveTile(tile, dto.data.baseColor)
        }

        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, PATHWAY, setOf(TILE)),
            dto.tiles.map { Child(it.id, it.type) }
        )
    }

    /**
     * fallbackColor is not stored on the tile; it is only forwarded to saveOrb.
     */
    suspend fun saveTile(dto: TileDto, fallbackColor: String? = null) = withContext(Dispatchers.IO) {
        cache(dto.id, dto.data)

        val tileEntity = contentDb.tileDao().get(dto.id)

        tileEntity?.let {
            tileUpdates += it.copy(
                contentItemVersion = dto.version,
            )
        }
        if (tileEntity == null) {
            tileInserts += TileEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                lastChange = Instant.ofEpochMilli(0)
            )
        }

        // The same null-versus-empty rule as the pathway's how-why list applies here, with
        // suspension keyed to the tile's stored progress.
        dto.howWhy?.let {
            it.forEach { howWhy ->
                saveHowWhy(howWhy, tileEntity?.progressExcludingSuspended == 1f)
            }

            updateContentItemRelationship(
                ParentsChildrenOfType(dto.id, TILE, setOf(ContentItemType.HOW_WHY)),
                it.map { Child(it.id, it.type) }
            )
        }

        dto.orbs.forEach { orb ->
            saveOrb(orb, fallbackColor)
        }

        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, TILE, setOf(ORB)),
            dto.orbs.map { Child(it.id, it.type) }
        )

    }

    /**
     * On update the row comes from update(dto, fallbackColor); on insert learnableItemsCount is
     * the number of pages. For example, an orb with 3 markdown pages and 2 videos stores 5.
     */
    suspend fun saveOrb(dto: OrbDto, fallbackColor: String? = null): Unit = withContext(Dispatchers.IO) {
        cache(dto.id, dto.data)

        val orbEntity = contentDb.orbDao().get(dto.id)

        orbEntity?.let {
            orbUpdates += it.update(dto, fallbackColor)
        }

        if (orbEntity == null) {
            orbInserts += OrbEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                lastChange = Instant.ofEpochMilli(0),
                fallbackColor = fallbackColor,
                learnableItemsCount = dto.pages.size
            )
        }

        // Unlike howWhy, a null reviews list still runs the edge update with an empty list, so any
        // stored review edges for this orb are cleared.
        dto.reviews?.let { reviews ->
            reviews.forEach { review ->
                saveReview(review, orbEntity?.progressExcludingSuspended == 1f)
            }
        }
        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, ORB, setOf(REVIEW)),
            dto.reviews?.map { Child(it.id, it.type) } ?: listOf()
        )

        // The intro page has no save method of its own. It is cached and queued inline, and a
        // missing intro page removes the stored intro edge.
        dto.introPage?.let { page ->
            cache(page.id, page.data)

            val introPageEntity = contentDb.introPageDao().get(page.id)

            introPageEntity?.let {
                introUpdates += it.copy(
                    contentItemVersion = page.version,
                )
            }
            if (introPageEntity == null) {
                introInserts += IntroPageEntity(
                    contentItemId = page.id,
                    contentItemVersion = page.version,
                    lastChange = Instant.ofEpochMilli(0)
                )
            }
        }
        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, ORB, setOf(ContentItemType.INTRO_PAGE)),
            dto.introPage?.let { listOf(Child(it.id, it.type)) } ?: listOf()
        )

        // The summary page is handled exactly like the intro page, including edge removal when it
        // is null.
        dto.summaryPage?.let { page ->
            cache(page.id, page.data)

            val summaryPageEntity = contentDb.summaryPageDao().get(page.id)

            summaryPageEntity?.let {
                summaryUpdates += it.copy(
                    contentItemVersion = page.version,
                )
            }
            if (summaryPageEntity == null) {
                summaryInserts += SummaryPageEntity(
                    contentItemId = page.id,
                    contentItemVersion = page.version,
                    lastChange = Instant.ofEpochMilli(0)
                )
            }
        }
        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, ORB, setOf(ContentItemType.SUMMARY_PAGE)),
            dto.summaryPage?.let { listOf(Child(it.id, it.type)) } ?: listOf()
        )

        // Pages are dispatched by runtime class. A page of any other class is neither cached nor
        // saved, yet it still appears in the page edge list below.
        dto.pages.forEach { page ->
            when (page) {
                is MarkdownPageDto -> savePage(page)
                is VideoPageDto -> saveVideo(page)
            }
        }

        // Markdown and video pages share one ordered edge list, so their relative order is kept.
        // For example, [markdown A, video B] gets orders 0 and 1.
        updateContentItemRelationship(
            ParentsChildrenOfType(
                parentId = dto.id,
                parentType = ORB,
                childTypes = setOf(ContentItemType.MARKDOWN_PAGE, ContentItemType.VIDEO)
            ),
            dto.pages.map { Child(it.id, it.type) }
        )

        dto.howWhy?.let {
            it.forEach { howWhy ->
                saveHowWhy(howWhy, orbEntity?.progressExcludingSuspended == 1f)
            }

            updateContentItemRelationship(
                ParentsChildrenOfType(dto.id, ORB, setOf(ContentItemType.HOW_WHY)),
                it.map { Child(it.id, it.type) }
            )
        }
    }

    /**
     * New reviews under this page start suspended only when the stored page's
     * progressExcludingSuspended is exactly 1f.
     */
    suspend fun savePage(dto: MarkdownPageDto) = withContext(Dispatchers.IO) {
        cache(dto.id, dto.data)

        val pageEntity = contentDb.markdownPageDao().get(dto.id)

        pageEntity?.let {
            pageUpdates += it.copy(
                contentItemVersion = dto.version,
            )
        }
        if (pageEntity == null) {
            pageInserts += MarkdownPageEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                lastChange = Instant.ofEpochMilli(0)
            )
        }

        // Null reviews still clear the page's review edges through the empty list below.
        dto.reviews?.let {
            it.forEach { review ->
                saveReview(review, pageEntity?.progressExcludingSuspended == 1f)
            }
        }
        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, MARKDOWN_PAGE, setOf(REVIEW)),
            dto.reviews?.map { Child(it.id, it.type) } ?: listOf()
        )
    }

    /**
     * Mirrors savePage, keyed to the video page's stored row and the VIDEO parent type.
     */
    suspend fun saveVideo(dto: VideoPageDto) = withContext(Dispatchers.IO) {
        cache(dto.id, dto.data)

        val pageEntity = contentDb.videoPageDao().get(dto.id)

        pageEntity?.let {
            videoUpdates += it.copy(
                contentItemVersion = dto.version,
            )
        }
        if (pageEntity == null) {
            videoInserts += VideoPageEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                lastChange = Instant.ofEpochMilli(0)
            )
        }

        dto.reviews?.let {
            it.forEach { review ->
                saveReview(review, pageEntity?.progressExcludingSuspended == 1f)
            }
        }
        updateContentItemRelationship(
            ParentsChildrenOfType(dto.id, VIDEO, setOf(ContentItemType.REVIEW)),
            dto.reviews?.map { Child(it.id, it.type) } ?: listOf()
        )
    }

    /**
     * suspendOnCreate affects only new rows; an update copies the stored row and keeps its
     * suspended flag and lastChange.
     */
    suspend fun saveReview(dto: MultiReviewDto, suspendOnCreate: Boolean): Unit = withContext(Dispatchers.IO) {
        cache(dto.id, dto.data)

        val multiReviewEntity = contentDb.multiReviewDao().get(dto.id)

        multiReviewEntity?.let {
            reviewUpdates += it.copy(
                contentItemVersion = dto.version,

                collapsingSiblings = dto.data.collapsingSiblings,
                spacingBehaviour = dto.data.spacingBehaviour,

                )
        }
        // A review created suspended is stamped with the clock's current instant; an unsuspended
        // one gets epoch zero, as every other new row does.
        if (multiReviewEntity == null) {
            reviewInserts += MultiReviewEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,

                collapsingSiblings = dto.data.collapsingSiblings,
                spacingBehaviour = dto.data.spacingBehaviour,

                suspended = suspendOnCreate,
                lastChange = if (suspendOnCreate) clock.instant() else Instant.ofEpochMilli(0),

                lastReviewType = ReviewType.UNKNOWN,
            )
        }

        // Each map entry becomes one row keyed by review id and entry key. For example, two
        // entries give two rows for the same review.
        dto.irtDataDto?.let { irt ->
            reviewIrtUpserts += irt.data.map { (id, data) ->
                ReviewIrtDataEntity(
                    contentItemId = dto.id,
                    reviewType = id,
                    difficulty = data.difficulty,
                    discrimination = data.discrimination
                )
            }
        }

    }

    /**
     * Same suspend-on-create rule as saveReview: true gives suspended with lastChange at
     * clock.instant(), false gives epoch zero.
     */
    suspend fun saveHowWhy(dto: HowWhyDto, suspendOnCreate: Boolean) = withContext(Dispatchers.IO) {
        cache(dto.id, dto.data)

        val howWhyEntity = contentDb.howWhyDao().get(dto.id)

        howWhyEntity?.let {
            howWhyUpdates += it.copy(
                contentItemVersion = dto.version,
            )
        }
        if (howWhyEntity == null) {
            // gradingError is only set on creation, and an update keeps the stored
            // value.
            howWhyInserts += HowWhyEntity(
                contentItemId = dto.id,
                contentItemVersion = dto.version,
                suspended = suspendOnCreate,
                lastChange = if (suspendOnCreate) clock.instant() else Instant.ofEpochMilli(0),
                gradingError = false
            )
        }

    }

    /**
     * Caching happens during the walk, not in commit, so cached data is already written even if
     * commit never runs or its transaction fails.
     */
    private suspend fun cache(id: UUID, dto: DataContentItem) = withContext(Dispatchers.IO) {
        localContentCache.cacheDataDto(id, dto)
    }

    /**
     * Compares the stored and desired child ids as ordered lists. If they are equal, nothing is
     * queued. If not, the parent's edges for these child types are marked for replacement, and
     * dropped children are checked for deletion.
     */
    private suspend fun updateContentItemRelationship(parent: ParentsChildrenOfType, desiredChildren: List<Child>) = withContext(Dispatchers.IO) {
        val currentValue = contentDb.itemRelationshipDao().getChildren(parent.parentId, parent.childTypes)
        val currentChildIds = currentValue.map { it.childId }

        val desiredChildIds = desiredChildren.map { it.id }
        // List equality includes order. Stored [a, b] against desired [b, a] is unequal, so the
        // edges are rewritten even though the set of children is the same.
        if (currentChildIds == desiredChildIds) return@withContext

        relationshipDeleteChildren += parent

        // Only children absent from the desired list are candidates for deletion; children that
        // stay are never deleted here.
        currentValue.filterNot { currentChild ->
            // remove missing relationships that are also now orphaned, assume they're safe to remove
            currentChild.childId in desiredChildIds
        }.filter { orphanedChild ->
            contentDb.itemRelationshipDao().parentCount(orphanedChild.childId) <= 1
        }.forEach { deleteDoorThing ->
            when (deleteDoorThing.childType) {
                // A pathway never lands in a delete list, even when orphaned.
                PATHWAY -> {
                    // don't support deleting pathways automatically
                }

                // Each content type maps to its own delete list, which commit applies.
                TILE -> tileDeletes.add(deleteDoorThing.childId)
                ORB -> orbDeletes.add(deleteDoorThing.childId)
                REVIEW -> reviewDeletes.add(deleteDoorThing.childId)

                INTRO_PAGE -> introDeletes.add(deleteDoorThing.childId)
                SUMMARY_PAGE -> summaryDeletes.add(deleteDoorThing.childId)

                MARKDOWN_PAGE -> pageDeletes.add(deleteDoorThing.childId)
                VIDEO -> videoDeletes.add(deleteDoorThing.childId)

                ContentItemType.HOW_WHY -> howWhyDeletes.add(deleteDoorThing.childId)

                // These types have no delete list, so orphaned children of these types are left in
                // place.
                ContentItemType.TEST_ITEM -> {}
                ContentItemType.TEST_ITEM_ADVANCED -> {}
                ContentItemType.ROOT -> {}
                ContentItemType.UNKNOWN -> {}
            }

        }

        // Every desired child is queued with its index as order, including children whose edge
        // already existed, because the parent's edges for these types are replaced as a whole.
        desiredChildren.forEachIndexed { index, child ->
            relationshipInserts += ContentItemRelationshipEntity(
                parentId = parent.parentId,
                parentType = parent.parentType,
                order = index,
                childId = child.id,
                childType = child.type,
            )
        }
    }

    /**
     * All buffered inserts, updates, deletes and edge changes go through one Room transaction, so
     * a failure part-way leaves the database unchanged.
     */
    suspend fun commit(): Unit = withContext(Dispatchers.IO) {
        contentDb.withTransaction { ContentDataSaver2CommitBlock(this@ContentDataSaver2)() }
    }

    /**
     * Only items whose rows already existed are listed; new inserts are excluded. Groups come in
     * field order, pathways first and how-why items last. An item saved twice appears twice.
     */
    fun getUpdatedChildren(): List<Child> {
        return emptyList<Child>() +
                pathwayUpdates.map { Child(it.contentItemId, it.type) } +
                reviewUpdates.map { Child(it.contentItemId, it.type) } +
                tileUpdates.map { Child(it.contentItemId, it.type) } +
                orbUpdates.map { Child(it.contentItemId, it.type) } +
                pageUpdates.map { Child(it.contentItemId, it.type) } +
                videoUpdates.map { Child(it.contentItemId, it.type) } +
                introUpdates.map { Child(it.contentItemId, it.type) } +
                summaryUpdates.map { Child(it.contentItemId, it.type) } +
                howWhyUpdates.map { Child(it.contentItemId, it.type) }
    }
}

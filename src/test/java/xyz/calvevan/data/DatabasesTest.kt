/*
 * Opens the content and account databases through DataConfig, as the program does. Each test seeds
 * a small linked content tree or a few account rows and asserts what chosen DAO queries return. It
 * then hands the database to runEveryQuery, which uses reflection to find every DAO getter and
 * call each query with generated arguments, so SQL that does not fit the schema throws. argument
 * builds those values and picks UUIDs by matching parameter names against an id map. Both tests
 * run on Dispatchers.IO and close the database at the end.
 */
package xyz.calvevan.data

import android.app.Application
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.memberFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.config.DataConfig
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.entity.account.CertificationRecordEntity
import xyz.calvevan.data.entity.account.ExperimentalFeatureEntity
import xyz.calvevan.data.entity.account.GeneralRatingEntity
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.ContinentEntity
import xyz.calvevan.data.entity.content.MarkdownPageEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.data.entity.notification.NotificationEntity
import xyz.calvevan.data.map.MapTileData
import xyz.calvevan.data.map.placement.CubeOutlinePoint
import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.data.map.placement.HexagonVertex
import xyz.calvevan.dto2.Priority
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.rating.GeneralRatingType
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

/**
 * Both databases open as the program opens them (DataConfig), and their DAOs' queries run on rows
 * inserted here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabasesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Used as the time of every row and as every Instant argument, so due checks are measured
     * against it.
     */
    private val now = Instant.parse("2025-03-01T10:00:00Z")
    private val path = UUID.randomUUID(); private val tile = UUID.randomUUID(); private val orb = UUID.randomUUID()
    private val review = UUID.randomUUID(); private val laterReview = UUID.randomUUID(); private val page = UUID.randomUUID()
    private val pageReview = UUID.randomUUID()
    private val record = UUID.randomUUID(); private val continent = UUID.randomUUID(); private val certification = UUID.randomUUID()

    /**
     * Builds a relationship row. When q is given, the last three columns get q, -q and 0,
     * otherwise all three are null. For example, q = 2 gives 2, -2 and 0, and these appear again
     * at the end of the MapTileData below.
     */
    private fun link(parent: UUID, parentType: ContentItemType, child: UUID, childType: ContentItemType, order: Int = 0, q: Int? = null) =
        ContentItemRelationshipEntity(parent, parentType, child, childType, order, q, q?.let { -it }, q?.let { 0 })

    @Test
    fun contentQueriesFollowThePathwayTileOrbTree() = runBlocking(Dispatchers.IO) {
        val db = DataConfig().provideContentDatabase(context)
        val outline = listOf(CubeOutlinePoint(CubeVector(0, 0, 0), HexagonVertex.BOTTOM))
        // The settings row must exist before setEverSynced can change it.
        db.contentDatabaseSettings().insertEntity(ContentDatabaseSettingsEntity())
        // The continent's color here later shows up in the map tile data.
        db.continentDao().upsert(ContinentEntity(continent, false, "#111111", "C", "d", 1, Priority.HIGH, 0, 0, 0, outline, 7))
        db.pathwayRecordDao().upsert(PathwayRecordEntity(record, 1, now, 1, path, 1, false, continent, UpdateStatus.UPDATED, null))
        db.pathwayDao().upsert(PathwayEntity(path, 1, null, outline, baseColor = "#222222", title = "Rivers", editorsChoice = true,
            featureImageCached = false, lastChange = now))
        db.tileDao().upsert(TileEntity(tile, 1, progress = 0.5f, progressExcludingSuspended = 0.5f, lastChange = now))
        db.orbDao().upsert(OrbEntity(orb, 1, lastChange = now))
        // review was due a minute before now, laterReview is due a day after, and pageReview was
        // due thirty seconds before. So at now exactly two are due.
        db.multiReviewDao().insertAll(listOf(
            MultiReviewEntity(review, 1, nextReview = now.minusSeconds(60), lastReview = now.minusSeconds(9000), lastReviewType = ReviewType.CLOZE, lastChange = now),
            MultiReviewEntity(laterReview, 1, nextReview = now.plusSeconds(86400), lastReviewType = ReviewType.CLOZE, lastChange = now),
            MultiReviewEntity(pageReview, 1, nextReview = now.minusSeconds(30), lastReviewType = ReviewType.ACTIVE_RECALL, lastChange = now)))
        db.markdownPageDao().upsert(MarkdownPageEntity(page, 1, lastChange = now))
        // The tree is path, then tile (with q = 2), then orb. The orb holds review, laterReview
        // (order 1) and page, and page holds pageReview.
        db.itemRelationshipDao().insertAll(listOf(link(path, ContentItemType.PATHWAY, tile, ContentItemType.TILE, q = 2),
            link(tile, ContentItemType.TILE, orb, ContentItemType.ORB), link(orb, ContentItemType.ORB, review, ContentItemType.REVIEW),
            link(orb, ContentItemType.ORB, laterReview, ContentItemType.REVIEW, 1), link(orb, ContentItemType.ORB, page, ContentItemType.MARKDOWN_PAGE),
            link(page, ContentItemType.MARKDOWN_PAGE, pageReview, ContentItemType.REVIEW)))

        val reviews = db.multiReviewDao()
        // a page's review counts under the page's orb and pathway, as the orb's own reviews do
        assertEquals(listOf(review, pageReview), reviews.getDueForPathYoungestFirst(now, path).map { it.contentItemId })
        // The two due reviews, review and pageReview; laterReview is not due yet.
        assertEquals(2, reviews.getDueCountForPathway(path, now))
        assertEquals(listOf(path, orb), listOf(reviews.getFirstPath(pageReview)?.contentItemId, reviews.getFirstOrb(pageReview)?.contentItemId))
        assertEquals(setOf(review, laterReview, pageReview), reviews.getAllForOrb(orb).map { it.contentItemId }.toSet())
        assertEquals(3, reviews.getAllNextReviewDatesForPathway(path).size)
        // An hour before now nothing is due, because the earliest due time is only a minute before
        // now.
        assertEquals(0, reviews.getDueCount(now.minusSeconds(3600)))
        assertEquals(path, reviews.getFirstPath(laterReview)?.contentItemId)
        assertEquals(orb, reviews.getFirstOrb(review)?.contentItemId)
        assertEquals(path, db.pathwayDao().getRandomPathForOrb(orb)?.contentItemId)
        assertEquals(path, db.pathwayDao().getForRecord(record).contentItemId)
        assertEquals(listOf(page), db.markdownPageDao().getAllIdsForPathway(path))
        // One tile row that joins the tile, its pathway, the pathway's and the continent's colors,
        // the tile's progress 0.5, and the link's 2, -2 and 0.
        assertEquals(MapTileData(tile, path, true, 0.5f, false, "#222222", "#111111", 2, -2, 0), db.tileDao().observeMapTiles().first().single())
        assertEquals(listOf("Rivers"), db.pathwayRecordDao().observeAllWithProgressAndTitle().first().map { it.title })
        db.contentDatabaseSettings().setEverSynced(true)
        assertEquals(true, db.contentDatabaseSettings().observeEverSynced().first())

        // The parent and child keys give relationship queries the orb and the review; any UUID
        // parameter that matches no key gets review.
        runEveryQuery(db, mapOf("path" to path, "tile" to tile, "orb" to orb, "review" to review, "record" to record,
            "continent" to continent, "parent" to orb, "child" to review), review)
        db.close()
    }

    @Test
    fun accountQueriesReadTheRowsTheyInsert() = runBlocking(Dispatchers.IO) {
        val db = DataConfig().provideAccountDatabase(context)
        val certs = db.certification()
        certs.upsert(CertificationEntity(certification, UUID.randomUUID(), "Geo", color = "#333333", fixedStartDate = null,
            priorMean = 0f, priorStd = 1f, endDate = null, lastServerChange = now, enrolledAt = now))
        // Links the certification to the record id; in this database it is only a UUID.
        certs.upsert(CertificationRecordEntity(certification, record))
        assertEquals(listOf(certification), certs.getCertificationsForPathwayRecord(record).map { it.id })
        assertEquals(1, certs.getEnrolledCertificationCountForRecord(record))
        // After un-enrolling, the enrolled count for the record falls to 0.
        certs.setUnEnrolled(certification)
        assertEquals(0, certs.getEnrolledCertificationCountForRecord(record))

        val note = NotificationEntity.createHowWhyResult(created = now, howWhyId = review)
        db.notifications().upsert(note)
        assertEquals(note.id, db.notifications().observeLatestMapNotification().first()?.id)
        db.notifications().markConsumed(note.id)
        // A consumed notification is no longer the latest map notification.
        assertNull(db.notifications().observeLatestMapNotification().first())

        db.experimentalFeatures().upsert(ExperimentalFeatureEntity(RetentionExperimentFeature.entries.first(), now))
        assertEquals(1, db.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.entries.first()))
        db.generalRating().upsert(GeneralRatingEntity(GeneralRatingType.APP_OVERALL, 4, null, now))
        db.generalRating().upsert(GeneralRatingEntity(GeneralRatingType.APP_OVERALL, 5, "ok", now))
        // The second upsert with the same type replaces the first, so the stored rating is 5.
        assertEquals(5, db.generalRating().get(GeneralRatingType.APP_OVERALL)?.rating)

        // Any UUID parameter that matches no key gets the notification's id.
        runEveryQuery(db, mapOf("certification" to certification, "record" to record, "nid" to review), note.id)
        db.close()
    }

    /**
     * Calls every query method of every DAO of the database (reads first, then writes and deletes),
     * with the ids above picked by parameter name, so a query that names a table or column the
     * schema lacks fails here.
     */
    private suspend fun runEveryQuery(db: RoomDatabase, ids: Map<String, UUID>, fallback: UUID) {
        // Room's generated database extends the declared abstract class. That class's own methods
        // that take no arguments and return an interface are the DAO getters, and invoking them on
        // db gives the DAO implementations.
        val daos = db::class.java.superclass.declaredMethods.filter { it.parameterCount == 0 && it.returnType.isInterface }
        for (getter in daos) {
            val dao = getter.invoke(db)
            val kClass = getter.returnType.kotlin
            // Skips the Object methods and any method taking an entity, because argument cannot
            // build entities. sortedBy on a Boolean puts false first, so reads run before names
            // starting with delete, clear, fix, set, update, mark or decrement, and the stable
            // sort keeps the rest in their order.
            val calls = kClass.memberFunctions.filter { f -> f.name !in setOf("equals", "hashCode", "toString") && f.parameters.drop(1).none { isEntity(it.type) } }
                .sortedBy { f -> listOf("delete", "clear", "fix", "set", "update", "mark", "decrement").any { f.name.startsWith(it) } }
            for (f in calls) {
                val args = f.parameters.drop(1).map { p -> argument(p.type, p.name!!, ids, fallback) }
                // Kotlin reflection needs callSuspend for suspend queries and call for the others.
                val result = if (f.isSuspend) f.callSuspend(dao, *args.toTypedArray()) else f.call(dao, *args.toTypedArray())
                // A Flow runs its query only when collected, so first() forces the SQL to execute.
                if (result is Flow<*>) result.first()
            }
        }
    }

    /**
     * Looks at a type's first type argument, such as the element of a List, or at the type itself.
     * A class counts as an entity when it sits under the entity package and is not an enum, so
     * enums from that package still get arguments.
     */
    private fun isEntity(type: KType): Boolean {
        val c = (type.arguments.firstOrNull()?.type ?: type).classifier as KClass<*>
        return c.java.packageName.startsWith("xyz.calvevan.data.entity") && !c.java.isEnum
    }

    /**
     * Builds one value per parameter type. Collections wrap the element value, and everything else
     * gets a fixed value.
     */
    private fun argument(type: KType, name: String, ids: Map<String, UUID>, fallback: UUID): Any? {
        val element = type.arguments.firstOrNull()?.type
        return when (type.classifier) {
            // A list of UUIDs becomes a one-element list of the matched id; any other list is
            // empty.
            List::class -> if (element?.classifier == UUID::class) listOf(argument(element, name, ids, fallback)) else emptyList<Any>()
            Set::class -> setOf(argument(element!!, name, ids, fallback))
            // The first key, in map order, that the lowercased name contains wins. For example,
            // pathwayRecordId lowercases to pathwayrecordid, which contains path before record, so
            // in the content test it gets the path id.
            UUID::class -> ids.entries.firstOrNull { name.lowercase().contains(it.key) }?.value ?: fallback
            Instant::class -> now
            LocalDate::class -> LocalDate.of(2025, 3, 1)
            Duration::class -> Duration.ofDays(1)
            Int::class -> 1
            Long::class -> 1L
            Float::class -> 0.5f
            Boolean::class -> true
            String::class -> "a"
            else -> (type.classifier as KClass<*>).java.enumConstants?.last() ?: error("no argument for $name: $type")
        }
    }
}

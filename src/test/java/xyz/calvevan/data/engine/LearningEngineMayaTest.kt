package xyz.calvevan.data.engine

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.CertificationDefinitionDtoFileCacheKey
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.cache.LocalFileCacheKtor
import xyz.calvevan.data.entity.account.CertificationActivityEntity
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.entity.account.ExperimentalFeatureEntity
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.Exp29UnlockedTile
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.data.repo.ActivityRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.certification.CertificationDefinitionContentDto
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationKeyDto
import xyz.calvevan.dto2.certification.CertificationMilestoneDefinitionDto
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.util.analytics.EmptyAnalytics

/** The sessions the engine builds from a pathway with one tile, a finished and an open orb. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearningEngineMayaTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val now = Instant.parse("2025-03-01T10:00:00Z")
    /**
     * The zone is the system default. LocalDate.now(clock) in the certification test uses the same
     * zone, so its activity row is dated the same day as `now`.
     */
    private val clock = Clock.fixed(now, ZoneId.systemDefault())
    private val content = Room.inMemoryDatabaseBuilder(context, ContentDatabase::class.java).build()
    private val account = Room.inMemoryDatabaseBuilder(context, AccountDatabase::class.java).build()
    private val path = UUID.randomUUID(); private val tile = UUID.randomUUID()
    private val doneOrb = UUID.randomUUID(); private val openOrb = UUID.randomUUID(); private val review = UUID.randomUUID()

    /**
     * Assigned inside the `engine` initializer, which runs at construction. It is therefore set
     * before any test writes a certification definition into it.
     */
    private lateinit var files: LocalFileCacheKtor
    private val engine: LearningEngine = run {
        val mapper = ApiConfig().provideObjectMapper()
        val http = ApiConfig().httpClient(mapper, SessionCookieStorage())
        val api = CalvevanApiClient(http, AndroidApiCredentialsManager(context))
        val scope = CoroutineScope(Dispatchers.IO)
        val analytics = EmptyAnalytics(false, ThemeMode.DARK, false)
        files = LocalFileCacheKtor(context, mapper, scope, content.fileCacheDao(), http, api, "xyz.calvevan.provider", clock)
        val contentRepo = ContentRepo(api, content, LocalContentCacheKtor(context, mapper, content, api, scope, analytics, clock), clock, analytics)
        LearningEngineMaya(contentRepo, ActivityRepo(account, clock), content, account, clock,
            CertificationUpdateService(account, content, files, clock))
    }

    /**
     * Builds a parent-child link with the given order. The last three fields are always null.
     */
    private fun link(parent: UUID, parentType: ContentItemType, child: UUID, childType: ContentItemType, order: Int) =
        ContentItemRelationshipEntity(parent, parentType, child, childType, order, null, null, null)

    /**
     * nextReview is set in whole hours before `now`. For example, dueHoursAgo 30 gives 108000
     * seconds earlier. repetitionNumber defaults to 0.
     */
    private fun review(id: UUID, dueHoursAgo: Long, repetitionNumber: Int = 0) = MultiReviewEntity(id, 1, repetitionNumber = repetitionNumber,
        nextReview = now.minusSeconds(3600 * dueHoursAgo), lastReviewType = ReviewType.CLOZE, lastChange = now)

    private fun givenPathwayWithAnOpenOrb() = runBlocking(Dispatchers.IO) {
        content.pathwayDao().upsert(PathwayEntity(path, 1, null, baseColor = "#222222", title = "Rivers", editorsChoice = false,
            featureImageCached = false, progress = 0.5f, progressExcludingSuspended = 0.5f, lastChange = now))
        content.tileDao().upsert(TileEntity(tile, 1, progress = 0.5f, progressExcludingSuspended = 0.5f, lastChange = now))
        content.orbDao().upsert(OrbEntity(doneOrb, 1, progress = 1f, progressExcludingSuspended = 1f, lastChange = now))
        // With no progress given, the open orb keeps the entity's default progress, unlike
        // `doneOrb`.
        content.orbDao().upsert(OrbEntity(openOrb, 1, lastChange = now))
        // The `review` id is due one hour before `now`.
        content.multiReviewDao().insertAll(listOf(review(review, 1)))
        // The chain runs pathway → tile → finished orb (order 0) and open orb (order 1) → review.
        // This makes the open orb the first one left to learn.
        content.itemRelationshipDao().insertAll(listOf(link(path, ContentItemType.PATHWAY, tile, ContentItemType.TILE, 0),
            link(tile, ContentItemType.TILE, doneOrb, ContentItemType.ORB, 0), link(tile, ContentItemType.TILE, openOrb, ContentItemType.ORB, 1),
            link(openOrb, ContentItemType.ORB, review, ContentItemType.REVIEW, 0)))
    }

    @After
    fun close() {
        // Both in-memory databases are closed after each test.
        content.close(); account.close()
    }

    @Test
    fun pathSessionTakesThePathsDueReviewsAndTheFirstOpenOrbUntilTheDailyReviewLoadIsReached() = runBlocking(Dispatchers.IO) {
        givenPathwayWithAnOpenOrb()
        val session = engine.createPathSession(path)
        // A session started from a pathway is a PATH session with MIX content.
        assertEquals(listOf(SessionOrigin.PATH, SessionContentType.MIX), listOf(session.origin, session.contentType))
        assertEquals(listOf(path, openOrb), listOf(session.pathId, session.orbId))
        // The due review is listed along with the pathway and orb it was found under.
        assertEquals(listOf(listOf(review), listOf(path), listOf(openOrb)), listOf(session.dueReviews, session.dueReviewPathways, session.dueReviewOrbs))
        // createPathSession also stores the session in the account database.
        assertNotNull(account.session().get(session.id))

        // With "reviews before session", 8 reviews first failed today stop new orbs.
        account.experimentalFeatures().upsert(ExperimentalFeatureEntity(RetentionExperimentFeature.REVIEWS_BEFORE_SESSION, now))
        // Seven reviews first reviewed at `now` with one incorrect answer each. Together with the
        // eighth below, they decide whether an orb is added.
        content.multiReviewDao().insertAll(List(7) { MultiReviewEntity(UUID.randomUUID(), 1, firstReviewed = now, totalIncorrectCount = 1,
            lastReviewType = ReviewType.CLOZE, lastChange = now) })
        // Seven such reviews still leave the open orb in the session.
        assertEquals(openOrb, engine.createPathSession(path).orbId)
        content.multiReviewDao().insertAll(listOf(MultiReviewEntity(UUID.randomUUID(), 1, firstReviewed = now, totalIncorrectCount = 1,
            lastReviewType = ReviewType.CLOZE, lastChange = now)))
        // The eighth takes the orb out, so the limit lies between seven and eight.
        assertNull(engine.createPathSession(path).orbId)
    }

    @Test
    fun smartMixOffersAnOrbOnlyFromAPathwayWhoseNextTileIsUnlockedUnderContentGating() = runBlocking(Dispatchers.IO) {
        givenPathwayWithAnOpenOrb()
        // With content gating on and no tile unlocked, the mix may not offer the pathway's orb.
        account.experimentalFeatures().upsert(ExperimentalFeatureEntity(RetentionExperimentFeature.CONTENT_GATING_KOINS, now))
        val locked = engine.createSmartSessionMix()
        // The locked mix has no pathway and no orb but still carries the due review.
        assertEquals(listOf(null, null, listOf(review)), listOf(locked.pathId, locked.orbId, locked.dueReviews))
        // Unlocking the only tile is enough for the next mix to take the open orb.
        content.experimentDao().upsert(Exp29UnlockedTile(tile, now))
        val unlocked = engine.createSmartSessionMix()
        assertEquals(listOf(SessionOrigin.SMART, path, openOrb), listOf(unlocked.origin, unlocked.pathId, unlocked.orbId))
    }

    @Test
    fun certificationSessionPastItsPlannedDaysBringsTheNextOrb() = runBlocking(Dispatchers.IO) {
        givenPathwayWithAnOpenOrb()
        val record = UUID.randomUUID(); val team = UUID.randomUUID(); val certification = UUID.randomUUID()
        // The pathway record ties record id `record` to the fixture pathway. The certification
        // definition refers to that record.
        content.pathwayRecordDao().upsert(PathwayRecordEntity(record, 1, now, 1, path, 1, false, UUID.randomUUID(), UpdateStatus.UPDATED, null))
        // Enrolled 20 days ago in a certification planned over 14 days, with orbs still to learn.
        account.certification().upsert(CertificationEntity(certification, team, "Rivers", color = "#222222", fixedStartDate = null,
            priorMean = null, priorStd = null, endDate = null, lastServerChange = now, enrolledAt = now.minus(Duration.ofDays(20))))
        // Today's activity asks for 2 orbs and has none done, so orbs are still wanted.
        account.certification().upsert(CertificationActivityEntity(certification, LocalDate.now(clock), now, 0f, 1f, 0f, 1f, now,
            orbTarget = 2, orbProgress = 0, dueReviewsStart = 0, dueReviewsEnd = 0))
        // The definition's single milestone lists the record with 14 days, matching its suggested
        // total of 14 days. The 20 days since enrolment are therefore past the plan.
        files.addToCache(CertificationDefinitionDtoFileCacheKey(teamId = team, certificationId = certification),
            CertificationDefinitionDto(1, CertificationKeyDto("Level", grades = emptyList()), milestones = listOf(
                CertificationMilestoneDefinitionDto("Rivers", suggestedDurationTotalInDays = 14, content = listOf(CertificationDefinitionContentDto(record, 14))))),
            Duration.ofDays(36500))

        val session = engine.createCertificationSmartSessionMix()
        assertEquals(listOf(path, openOrb), listOf(session.pathId, session.orbId))
    }

    @Test
    fun dueReviewsPutYoungReviewsFirstAndStopAtTheTarget() = runBlocking(Dispatchers.IO) {
        // There is no pathway fixture here, so only the three reviews below are candidates.
        val old = UUID.randomUUID(); val young = UUID.randomUUID(); val other = UUID.randomUUID()
        // `old` fell due 30 h ago with repetition 5. `young` fell due 20 h ago and `other` 10 h
        // ago, both with repetition 0.
        content.multiReviewDao().insertAll(listOf(review(old, 30, repetitionNumber = 5), review(young, 20), review(other, 10)))
        val picked = engine.getDueReviews(now, newOrbTarget = 1, reviewsTarget = 2).map { it.contentItemId }
        // The reviews target of 2 cuts three due reviews down to two.
        assertEquals(2, picked.size)
        // `young` comes before `old` even though `old` fell due earlier. Its repetition number is
        // 0 against 5.
        assertEquals(young, picked.first())
    }
}

/*
 * Covers the older progress sync in OldData, plus MetricsRepository and some DAO queries, all
 * against the fixed instant `now`. Most tests use the shared `data` and its `db`. Tests that need
 * HTTP replies build their own OldData with a lambda that answers every request, and they read and
 * write through served.db, not db. getLocalProgressUpdates gathers local changes after a given
 * time into ProgressUpdateDto values. applyProgressUpdates takes such values from the server and
 * writes them into stored reviews and streaks.
 */
package xyz.calvevan.repo

import android.app.Application
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import io.ktor.client.engine.mock.respond
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.dto.ProgressUpdateDataReview
import xyz.calvevan.dto.ProgressUpdateDataStreak
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.challenge.DailyChallengeDto
import xyz.calvevan.dto.challenge.DailyChallengeFlavour
import xyz.calvevan.dto.challenge.DailyChallengeRoundDto
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.path.MultiReviewDto
import xyz.calvevan.repo.model.ContinentEntity
import xyz.calvevan.repo.model.PathPrePostTestEntity
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.StreakEntity
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.EmptyAnalytics

/** The older SyncRepo's progress sync: what goes out since the last sync, and how the server's updates land; the day's challenge stored beside the reviews; a test score sent, continent anchors stored and cleared, incorrect answers summed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncProgressTest {
    private val now = Instant.parse("2024-03-01T10:00:00Z")
    /**
     * A fresh OldData per test instance; its clock is the one StreakEntity.new uses below, so
     * streak rows carry predictable times.
     */
    private val data = OldData(now)
    private val db = data.db
    private val review = UUID.randomUUID()
    /**
     * The calendar day of `now`, used as the key for streaks and the daily challenge.
     */
    private val today = LocalDate.of(2024, 3, 1)

    /**
     * Builds a REVIEW update whose `repetitions` fills two fields and whose next time is one day
     * after `at`; the tests read back repetitionNumber.
     */
    private fun reviewUpdate(id: UUID, at: Instant, repetitions: Int) = ProgressUpdateDto(
        ProgressUpdateType.REVIEW, at, id,
        data = ProgressUpdateDataReview(repetitions, 2.5f, 1f, at, at.plus(Duration.ofDays(1)), repetitions, 0, false),
    )

    /**
     * The item id is random, so these updates are matched to a streak by `day`, not by id.
     */
    private fun streakUpdate(day: LocalDate, at: Instant, length: Int, freeze: Boolean) = ProgressUpdateDto(
        ProgressUpdateType.STREAK, at, UUID.randomUUID(),
        data = ProgressUpdateDataStreak(0, 0, 0L, length, day, freeze = freeze),
    )

    /**
     * Wrapped in runBlocking so tests can call it before they add stats for `review`.
     */
    private fun addReview() = runBlocking {
        db.reviewDao2().insert(ReviewEntity(review, ReviewType.ACTIVE_RECALL, ReviewSource.PATH, contentDepth = ContentDepth.STANDARD))
    }

    @Test
    fun changesSinceTheLastSyncGoOutWithDistinctTimes() = runBlocking {
        val lastSync = now.minus(Duration.ofHours(1))
        // The profile's id is what the STREAK update carries as its itemId, as the assertion on
        // itemIds shows.
        val profile = UserProfileEntity(UUID.randomUUID(), deviceProfile = true, created = lastSync)
        db.userProfile().upsert(profile)
        addReview()
        db.reviewDao2().upsert(ReviewStatsEntity(review, lastChange = now))
        // Changed one second before lastSync, so it is left out and only one REVIEW update goes
        // out.
        db.reviewDao2().upsert(ReviewStatsEntity(UUID.randomUUID(), lastChange = lastSync.minusSeconds(1)))
        db.streaks().upsert(StreakEntity.new(0, clock = data.clock, sessionCount = 1))

        val out = data.sync.getLocalProgressUpdates(lastSync)

        assertEquals(listOf(ProgressUpdateType.REVIEW, ProgressUpdateType.STREAK), out.map { it.type })
        assertEquals(listOf(review, profile.id), out.map { it.itemId })
        // Both changes are stamped at `now`; the second goes out 1 ms later, so no two outgoing
        // updates share a time.
        assertEquals(listOf(now, now.plusMillis(1)), out.map { it.time })
    }

    @Test
    fun serverUpdatesApplyOldestFirstAndOnlyToWhatIsStored() = runBlocking {
        addReview()
        db.reviewDao2().upsert(ReviewStatsEntity(review, repetitionNumber = 1, lastChange = now))
        db.streaks().upsert(StreakEntity.new(2, clock = data.clock, day = today, sessionCount = 1))
        val stranger = UUID.randomUUID()

        // The updates are listed out of time order on purpose: the one at +20 s comes before the
        // one at +10 s.
        data.sync.applyProgressUpdates(
            listOf(
                reviewUpdate(review, now.plusSeconds(20), 5),
                reviewUpdate(review, now.plusSeconds(10), 2),
                reviewUpdate(stranger, now.plusSeconds(10), 3),
                streakUpdate(today, now.plusSeconds(30), 9, freeze = true),
                streakUpdate(today.plusDays(1), now.plusSeconds(30), 4, freeze = true),
            ),
        )

        // Applied oldest first, +10 s sets 2 and then +20 s sets 5; applied in list order, 2 would
        // have won.
        assertEquals(5, db.reviewDao2().getStats(review)!!.repetitionNumber)
        // Only `review` has a stored entity, so the update for `stranger` creates nothing.
        assertNull(db.reviewDao2().getStats(stranger))
        val kept = db.streaks().get(today)!!
        // The update for the already-stored day neither sets the length to 9 nor turns on freeze.
        assertEquals(3, kept.currentStreakLength)
        assertFalse(kept.freeze)
        // The next day had no streak row, and the update there is stored with its freeze.
        assertTrue(db.streaks().get(today.plusDays(1))!!.freeze)
    }

    @Test
    fun theDaysChallengeIsStoredWhenItsReviewIsAlreadyOnTheDevice() = runBlocking {
        val challenge = DailyChallengeDto(
            UUID.randomUUID(), challengeVersion = 1, challengeDate = today, challengeFlavour = DailyChallengeFlavour.GLOBAL,
            rounds = listOf(DailyChallengeRoundDto(mapOf(UUID.randomUUID() to MultiReviewDto(
                review, binaryQuestion = listOf("Is it so?"), binaryCorrect = "Yes", binaryIncorrect = "No", preferredType = ReviewType.BINARY_CHOICE,
            )))),
        )
        // Every request gets the serialized challenge, with a JSON content type so the client
        // parses the body.
        val served = OldData(now) {
            respond(data.mapper.writeValueAsString(challenge), HttpStatusCode.OK, headersOf(HttpHeaders.ContentType, ContentType.Application.Json.toString()))
        }
        // The challenge's round refers to `review`, and this row is what lets the challenge be
        // stored.
        served.db.reviewDao2().insert(ReviewEntity(review, ReviewType.ACTIVE_RECALL, ReviewSource.PATH, contentDepth = ContentDepth.STANDARD))

        served.sync.syncDailyChallenge()

        assertEquals(challenge.challengeId, served.db.challenge().getEntity(today)?.challengeId)
    }

    @Test
    fun aPrePostTestScoreIsSentAsThatMetric() = runBlocking {
        val path = UUID.randomUUID()
        val sent = mutableListOf<String>()
        // Records the path of each request and answers 200 with an empty body.
        val served = OldData(now) { sent += it.url.encodedPath; respond("", HttpStatusCode.OK) }
        served.db.userProfile().upsert(UserProfileEntity(UUID.randomUUID(), deviceProfile = true, created = now))
        // A pre-test score of 0.5 for `path`, the score the metric call reads.
        served.db.prePostTest().insert(PathPrePostTestEntity(path, 1, UUID.randomUUID(), 0L, scorePreTest = 0.5f, lastUserChange = now))

        MetricsRepository(served.clock, served.api, true, EmptyAnalytics(), served.db.userProfile(), served.db.prePostTest(), served.prefs)
            .prePostTestScore(path)

        // Exactly one request went out, to the PRE_POST_TEST_SCORE metric path.
        assertEquals(listOf("/metrics/PRE_POST_TEST_SCORE"), sent)
    }

    @Test
    fun continentAnchorsAreStoredAndCleared() = runBlocking {
        val continent = ContinentEntity(UUID.randomUUID(), "#336699", "C", "", 1, 0, false, null, null, null)
        db.continents().insertContinent(continent)

        db.continents().updateContinentAnchor(continent.id, 1, -2, 1)
        // The three anchor values are written and read back as Q, R and S, in that order.
        assertEquals(listOf(1, -2, 1), db.continents().getContinent(continent.id)!!.let { listOf(it.mapAnchorQ, it.mapAnchorR, it.mapAnchorS) })
        db.continents().removeAllContinentAnchors()
        // Clearing sets all three to null but keeps the continent row, so getContinent still
        // returns it.
        assertEquals(listOf(null, null, null), db.continents().getContinent(continent.id)!!.let { listOf(it.mapAnchorQ, it.mapAnchorR, it.mapAnchorS) })
    }

    @Test
    fun theIncorrectAnswerCountSumsTheStoredCounts() = runBlocking {
        addReview()
        db.reviewDao2().upsert(ReviewStatsEntity(review, totalIncorrectCount = 2, lastChange = now))
        db.reviewDao2().upsert(ReviewStatsEntity(UUID.randomUUID(), totalIncorrectCount = 1, lastChange = now))

        // The sum covers every stats row, including one whose review has no ReviewEntity: 2 + 1 =
        // 3, as a Long.
        assertEquals(3L, db.reviewDao2().getTotalIncorrectAnswerCount())
    }
}

package xyz.calvevan.data.background

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity
import xyz.calvevan.data.entity.content.ContentEditEntity
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.notification.NotificationType
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditStatus
import xyz.calvevan.dto2.content.edits.ContentItemUserEditType
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemHowWhyDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemReviewDto
import xyz.calvevan.dto2.contentProgress.SyncContentProgressResponseDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.dto2.rating.GeneralRatingDto
import xyz.calvevan.dto2.rating.GeneralRatingType
import xyz.calvevan.dto2.rating.UserContentItemRatingDto
import xyz.calvevan.util.analytics.EmptyAnalytics

/**
 * ProgressSyncWorker: a run through WorkManager against the API stand-in, and the rules by which
 * applyProgressSyncResponse writes a server response into the local rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgressSyncWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val now = Instant.parse("2025-03-01T10:00:00Z")
    private val serverTime = Instant.parse("2025-03-02T08:00:00Z")
    private val clock = Clock.fixed(now, ZoneOffset.UTC)
    private val standIn = OnStandIn(context, Clock.fixed(serverTime, ZoneOffset.UTC))

    /**
     * Shuts the server and clears the calvevan.server property after each test.
     */
    @After
    fun stop() = standIn.stop()

    /**
     * Each Device has its own empty in-memory databases but shares the single `standIn.api`. Two
     * Devices therefore act as two devices of one signed-in account.
     */
    private inner class Device {
        val content: ContentDatabase = Room.inMemoryDatabaseBuilder(context, ContentDatabase::class.java).build()
        val account: AccountDatabase = Room.inMemoryDatabaseBuilder(context, AccountDatabase::class.java).build()
        // The worker runs on the device clock (`now`), while the server answers with `serverTime`.
        fun worker(params: WorkerParameters) = ProgressSyncWorker(
            context, params, standIn.api, content, account, clock, EmptyAnalytics(false, ThemeMode.SYSTEM, false), NotificationManager(account, clock)
        )
    }

    private fun runThroughWorkManager(device: Device): WorkInfo.State {
        // WorkManager's factory calls this reference, so the run uses this device's databases.
        standIn.worker = device::worker
        return standIn.run(ProgressSyncWorker::class.java)
    }

    @Test
    fun progressMadeOnOneDeviceReachesAnotherThroughTheServer() = runBlocking {
        standIn.signUp()
        val orb = UUID.randomUUID()
        val first = Device()
        // The first device is the only one with a local orb: progress 1 and 4000 ms spent.
        first.content.orbDao().insertIfNotPresent(OrbEntity(orb, 1, progress = 1f, totalTimeSpentMillis = 4000, lastChange = now))

        assertEquals(WorkInfo.State.SUCCEEDED, runThroughWorkManager(first))
        assertTrue(orb in standIn.server.accounts.users.values.single().progress)
        // The server's time, not the device's, is what the next run counts changes from.
        assertEquals(serverTime, first.content.contentDatabaseSettings().getSettings()!!.lastProgressSync)

        val second = Device() // same account, empty databases
        assertEquals(WorkInfo.State.SUCCEEDED, runThroughWorkManager(second))
        // `!!` fails the test if the download did not create the orb row on the second device.
        val received = second.content.orbDao().get(orb)!!
        assertEquals(1f, received.progress)
        assertEquals(4000L, received.totalTimeSpentMillis)
    }

    // --- applyProgressSyncResponse, called with a response built here ---

    private val device = Device()
    /**
     * The worker is built outside WorkManager. Both executors run tasks inline, and the factory
     * returns null. Both updaters throw, so any progress or foreground update from
     * applyProgressSyncResponse fails the test.
     */
    private val worker = device.worker(
        WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
            Dispatchers.Unconfined, WorkManagerTaskExecutor(Runnable::run), object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() },
        )
    )
    /**
     * This and `success` are out-parameters that applyProgressSyncResponse writes.
     * theServerTimeBecomesTheLastSyncOnceEveryStageIsDone expects 3 and true after one call.
     */
    private val progress = Ref.IntRef()
    private val success = Ref.BooleanRef()

    /**
     * Every review update says it changed at `serverTime`, with progress given per call and 900 ms
     * spent.
     */
    private fun review(id: UUID, progress: Float) = ContentProgressItemReviewDto(
        contentItemId = id, changed = serverTime, due = null, progress = progress, totalTimeSpentMillis = 900,
        firstReview = now, repetitionNumber = 2, easinessFactor = 2.5f, repetitionInterval = 6f, lastReview = now,
        nextReview = null, totalCorrectCount = 2, totalIncorrectCount = 0, suspended = false, incorrectStreak = 0,
    )

    /**
     * `lastGraded` is `serverTime`, which no stored row has yet. The notification test relies on
     * this being a grading not seen before.
     */
    private fun howWhy(id: UUID) = ContentProgressItemHowWhyDto(
        contentItemId = id, changed = serverTime, due = null, progress = 1f, totalTimeSpentMillis = 0,
        firstAnswered = now, lastAnswered = now, lastGraded = serverTime, latestAnswer = "because",
    )

    /**
     * Wraps the given lists in one response stamped with `serverTime`. The second list is always
     * empty, and general ratings default to null rather than empty.
     */
    private fun apply(
        updates: List<ContentProgressItemDto> = emptyList(),
        ratings: List<UserContentItemRatingDto> = emptyList(),
        generalRatings: List<GeneralRatingDto>? = null,
        edits: List<ContentItemUserEditDto> = emptyList(),
    ) = runBlocking {
        worker.applyProgressSyncResponse(
            SyncContentProgressResponseDto(updates, emptyList(), ratings, generalRatings, edits, serverTime), progress, success
        )
    }

    @Test
    fun serverProgressMergesIntoStoredRowsAddsMissingOnesAndRecomputesParentsOfChangedOnes() = runBlocking {
        val (changed, unchanged, missing) = List(3) { UUID.randomUUID() }
        val (orbOfChanged, orbOfUnchanged) = List(2) { UUID.randomUUID() }
        val siblings = listOf(UUID.randomUUID())
        val reviews = device.content.multiReviewDao()
        // `changed` starts with default progress, content version 3 and a sibling list only the
        // device has.
        reviews.insertIfNotPresent(MultiReviewEntity(changed, 3, collapsingSiblings = siblings, lastReviewType = ReviewType.UNKNOWN, lastChange = now))
        // `unchanged` already holds the same progress (1) and time (900 ms) that the server sends,
        // so its update changes nothing.
        reviews.insertIfNotPresent(MultiReviewEntity(unchanged, 3, lastReviewType = ReviewType.UNKNOWN, progress = 1f, totalTimeSpentMillis = 900, lastChange = now))
        // Each review gets its own parent orb, so the orbs show which parents were recomputed.
        for ((orb, child) in listOf(orbOfChanged to changed, orbOfUnchanged to unchanged)) {
            device.content.orbDao().insertIfNotPresent(OrbEntity(orb, 1, lastChange = now))
            device.content.itemRelationshipDao().insertIfNotPresent(
                ContentItemRelationshipEntity(orb, ContentItemType.ORB, child, ContentItemType.REVIEW, 0)
            )
        }

        // `missing` has no local row, so this update must create one.
        apply(updates = listOf(review(changed, 1f), review(unchanged, 1f), review(missing, 1f)))

        val merged = reviews.get(changed)!!
        assertEquals(1f, merged.progress)
        assertEquals(2, merged.repetitionNumber)
        assertEquals(siblings, merged.collapsingSiblings) // what only the device knows stays
        // The local content version 3 survives the merge.
        assertEquals(3, merged.contentItemVersion)
        // The new row takes the update's `changed` time as its lastChange.
        assertEquals(serverTime, reviews.get(missing)!!.lastChange)
        // The orb's only child went from default progress to 1, and the orb follows it to 1.
        assertEquals(1f, device.content.orbDao().get(orbOfChanged)!!.progress)
        assertEquals(0f, device.content.orbDao().get(orbOfUnchanged)!!.progress) // its child's progress did not change
    }

    @Test
    fun aGradingNotSeenBeforeRaisesAResultNotificationOnlyForAHowWhyAlreadyStored() = runBlocking {
        val (stored, fresh) = List(2) { UUID.randomUUID() }
        // Only `stored` has a row before the sync. `fresh` is created by the sync itself.
        device.content.howWhyDao().insertIfNotPresent(
            HowWhyEntity(stored, 1, lastChange = now, suspended = false, gradingError = false)
        )

        apply(updates = listOf(howWhy(stored), howWhy(fresh)))

        val notifications = device.account.notifications()
        // Each id is counted separately, so a notification for one does not hide a missing one for
        // the other.
        assertEquals(1, notifications.count(NotificationType.HOW_WHY_RESULT, stored))
        assertEquals(0, notifications.count(NotificationType.HOW_WHY_RESULT, fresh))
        // The fresh row is still written with the server's grading time, even though it raised no
        // notification.
        assertEquals(serverTime, device.content.howWhyDao().get(fresh)!!.lastGraded)
    }

    @Test
    fun ratingsAndEditsFromTheServerAreStoredSoThatTheyAreNotSentBack() = runBlocking {
        val (rated, edited, newEdit) = List(3) { UUID.randomUUID() }
        // The edit type is always the enum's first entry. Each edit gets new random ids for its
        // other UUID fields.
        fun edit(id: UUID, status: ContentItemUserEditStatus) = ContentItemUserEditDto(
            id, UUID.randomUUID(), ContentItemUserEditType.entries.first(), status, UUID.randomUUID(), UUID.randomUUID(), 1, null, now,
        )
        // The first two status entries are used. The local names only tell them apart.
        val (open, resolved) = ContentItemUserEditStatus.entries.take(2)
        // `edited` exists locally with the first status. `newEdit` has no row yet.
        device.content.contentEdit().insertIfNotPresent(ContentEditEntity.fromDto(edit(edited, open)))
        val type = GeneralRatingType.entries.first()

        apply(
            ratings = listOf(UserContentItemRatingDto(rated, 4, null)),
            generalRatings = listOf(GeneralRatingDto(type, DeviceType.IOS_APP, 2, serverTime, null)),
            edits = listOf(edit(edited, resolved), edit(newEdit, resolved)),
        )

        // Querying from EPOCH returns every rating. `single` fails if the rating was stored twice
        // or not at all.
        val rating = device.content.contentRating().getAllRatingsChangedSince(Instant.EPOCH).single()
        assertEquals(4, rating.rating)
        assertEquals(serverTime.minusMillis(1), rating.lastChange) // dated just before the sync it came with
        // `serverTime` is the last sync this response sets. A rating stamped 1 ms earlier is not a
        // change since then, so a later upload skips it.
        assertTrue(device.content.contentRating().getAllRatingsChangedSince(serverTime).isEmpty())
        assertEquals(null, device.account.generalRating().get(type)) // another platform's rating is not this app's
        // An existing edit takes the server's status.
        assertEquals(resolved, device.content.contentEdit().get(edited)!!.status)
        // An unknown edit is inserted with the server's status.
        assertEquals(resolved, device.content.contentEdit().get(newEdit)!!.status)
    }

    @Test
    fun theServerTimeBecomesTheLastSyncOnceEveryStageIsDone() = runBlocking {
        // The settings row must exist before the flag can be set on it.
        device.content.contentDatabaseSettings().insertEntity(ContentDatabaseSettingsEntity())
        // Marks a sync as running, so the test can see applyProgressSyncResponse clear the flag.
        device.content.contentDatabaseSettings().setSyncProgress(true)

        apply(generalRatings = listOf(GeneralRatingDto(GeneralRatingType.entries.first(), DeviceType.ANDROID_APP, 5, serverTime, null)))

        val settings = device.content.contentDatabaseSettings().getSettings()!!
        assertEquals(serverTime, settings.lastProgressSync)
        // The running flag is cleared once the server time has been stored.
        assertEquals(false, settings.syncingProgress)
        // The counter reached 3 over the stages the test name refers to.
        assertEquals(3, progress.element)
        assertTrue(success.element)
        // Unlike the IOS_APP rating in the previous test, an ANDROID_APP rating is stored in the
        // account database.
        assertEquals(5, device.account.generalRating().get(GeneralRatingType.entries.first())!!.rating)
    }
}

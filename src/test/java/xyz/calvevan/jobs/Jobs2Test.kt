package xyz.calvevan.jobs

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.LocalDate
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.app.R as AppR
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.node.ObjectNode
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.StartScreen
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.app.background.WidgetsUpdateWorker
import xyz.calvevan.data.background.CertificationUpdateWorker
import xyz.calvevan.data.background.DirectoryUpdateWorker
import xyz.calvevan.data.background.FileCacheCleanupWorker
import xyz.calvevan.data.background.ProgressSyncWorker
import xyz.calvevan.data.background.RebuildKnowledgeBankWorker
import xyz.calvevan.data.background.SyncAccountWorker
import xyz.calvevan.data.cache.ImageFileCacheKey
import xyz.calvevan.data.entity.content.ContentRatingEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.standin.api.ApiServer
import xyz.calvevan.standin.api.nameId
import jallalix.android.util.R as UtilR

/** Jobs of issue 11 (part jobs2), each run from App + MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class Jobs2Test {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = ApiServer().start()
            System.setProperty("calvevan.server", server.baseUrl)
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private lateinit var controller: ActivityController<MainActivity>

    /** Opens [link] in the running program, as a tap on a link to the program's host does. */
    private fun open(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** The semantics nodes of every window the program shows (its modals stand in windows of their own). */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        return views.filterIsInstance<View>().flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shows(label: String) = settleUntil(20) { nodes().any { label in it.texts() } }

    /** Taps the element that shows [label] once it shows (the topmost window's, when two do). */
    private fun tap(label: String) {
        assertTrue("$label not in ${nodes().flatMap { it.texts() }}", shows(label))
        nodes().last { label in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Before @After
    fun forgetStaticState() = StartScreen.forgetStaticState()

    /** Closes the test's activity, so that its windows do not stay among the next test's. */
    @After
    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    /**
     * Starts MainActivity as after a finished onboarding (by [link] when given, a VIEW intent) and signs up
     * with the guest button, which leads to the home page. The stand-in's retention experiment gives the news feed as home page: the
     * other home, the map, is still out of the build (HomeMap, app3) and its missing route would stop the
     * main looper's dispatcher for the tests that follow.
     */
    private fun signedInGuest(link: String? = null): MainActivity {
        (server.world["retentionExperiments"][0] as ObjectNode).putArray("features")
            .apply { listOf(1, 10, 20, 31, RetentionExperimentFeature.NEWS_FEED_START_PAGE.id).forEach { add(it) } }
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("SettingsV2", Context.MODE_PRIVATE).edit().putBoolean("obc", true).commit()
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        val guest = activity.getString(UtilR.string.onboarding_create_account_guest)
        assertTrue(settleUntil(20) { guest in StartScreen.texts(activity) })
        StartScreen.tap(activity, guest)
        assertTrue(shows(activity.getString(AppR.string.whats_new_screen_title)))
        return activity
    }

    private fun settleUntil(seconds: Int = 60, done: () -> Boolean): Boolean {
        StartScreen.settle(seconds, done)
        return done()
    }

    /** Waits for the main sync that follows sign-up to have run [worker]; returns the program's WorkManager. */
    private fun afterMainSync(activity: MainActivity, worker: Class<*>): WorkManager {
        val workManager = WorkManager.getInstance(activity)
        assertTrue(settleUntil(120) { workManager.getWorkInfosByTag(worker.name).get().any { it.state.isFinished } })
        return workManager
    }

    /** Opens the program's content database of [activity] for a look (the test closes it). */
    private fun contentDb(activity: MainActivity) = Room.databaseBuilder(activity, ContentDatabase::class.java, "calvevan-content").build()

    /** 8: the first main sync after sign-up runs both worker chains to success and marks the content as synced. */
    @Test
    fun firstMainSyncRunsItsChains() {
        val activity = signedInGuest()
        val content = contentDb(activity)
        assertTrue(settleUntil(120) { runBlocking { content.contentDatabaseSettings().getSettings()?.everSynced == true } })
        val workManager = WorkManager.getInstance(activity)
        val chains = listOf(DirectoryUpdateWorker::class, ProgressSyncWorker::class, RebuildKnowledgeBankWorker::class,
            WidgetsUpdateWorker::class, SyncAccountWorker::class, CertificationUpdateWorker::class)
        for (worker in chains) assertEquals(worker.simpleName, listOf(WorkInfo.State.SUCCEEDED), workManager.getWorkInfosByTag(worker.java.name).get().map { it.state })
        assertTrue(runBlocking { content.contentDatabaseSettings().getSettings()!!.lastProgressSync } != null)
        content.close()
    }

    /** 9: the directory sync brings each pathway record of the server, its pathway's tiles, and places the pathways on the map. */
    @Test
    fun directoryAndPathwaysAreDownloaded() = runBlocking {
        val activity = signedInGuest()
        afterMainSync(activity, DirectoryUpdateWorker::class.java)
        val content = contentDb(activity)
        val records = content.pathwayRecordDao().getAll()
        assertEquals(server.content.records.map { it.recordId }.toSet(), records.map { it.directoryRecordId }.toSet())
        for (record in records) {
            val pathway = content.pathwayDao().get(record.contentItemId)!!
            assertTrue(pathway.anchorQ != null)
            val tiles = (server.content.item(record.contentItemId) as PathwayDto).tiles.map { it.id }
            assertEquals(tiles, content.itemRelationshipDao().getAllChildren(record.contentItemId).map { it.childId })
        }
        content.close()
    }

    private val team = nameId("team.school")

    /** The stand-in's user of the account signed in on [activity]. */
    private fun user(activity: MainActivity) = runBlocking {
        val accounts = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()
        accounts.accountDao().getAccount()?.userId.also { accounts.close() }
    }.let { server.accounts.users[it] }

    /**
     * A guest opens the school's invitation link ; the program turns it into an
     * invitation after its first sync. With notifications off, the score page's tip leads to the settings,
     * which list the invitation; the guest accepts it there.
     */
    private fun joinedByLink(): MainActivity {
        val activity = signedInGuest("https://app.learning.example/teams?teamId=$team&token=${nameId("invite.school")}")
        val school = server.social.team(team)!!["title"].asText()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertTrue(settleUntil(60) { user(activity)?.let { server.social.memberships(it) }.orEmpty().any { it.teamId == team } })
        open("https://app.learning.example/score")
        tap(activity.getString(ComponentsR.string.exp_13_tip_enable_reminder))
        tap(school)
        tap(activity.getString(UtilR.string.teams_btn_join))
        return activity
    }

    /** 24: an invitation link, then the invitation accepted in the app, makes the guest an active member of the team. */
    @Test
    fun teamInviteByLinkIsAccepted() {
        val activity = joinedByLink()
        val membership = { server.social.memberships(user(activity)!!).single { it.teamId == team } }
        assertTrue(settleUntil(20) { membership().status == ContentTeamMemberStatus.ACTIVE })
    }

    /** 25: a member leaves the team from its team settings. */
    @Test
    fun memberLeavesTheTeam() {
        val activity = joinedByLink()
        tap(server.social.team(team)!!["title"].asText())
        tap(activity.getString(UtilR.string.teams_leave_team_btn))
        tap(activity.getString(UtilR.string.teams_btn_leave))
        assertTrue(settleUntil(20) { server.social.memberships(user(activity)!!).none { it.teamId == team } })
    }

    /** 28: with the news feed as home, the feed shows the latest news of the server. */
    @Test
    fun newsFeedShowsTheNews() {
        signedInGuest()
        assertTrue(shows("Sleep on it"))
    }

    /** 29: a day with a stamp this week counts in the consistency part of the score page. */
    @Test
    fun scoreCountsTheStampDays() = runBlocking {
        val activity = signedInGuest()
        val accounts = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()
        accounts.activity().upsert(ActivityDayEntity(LocalDate.now(), true, 1, 2, LocalDate.now(), null, null, null, 60_000, 3, 0, 0, 0, 2, 0))
        accounts.close()
        open("https://app.learning.example/score")
        val cranes = activity.resources.getQuantityString(UtilR.plurals.crane_count, 1, 1)
        assertTrue(shows(activity.getString(ComponentsR.string.calvevan_score_consistency_improve, cranes)))
    }

    /** 36: progress and a rating made on the device after the first sync reach the server with the next progress sync. */
    @Test
    fun progressAndRatingsAreUploaded() = runBlocking {
        val activity = signedInGuest()
        val workManager = afterMainSync(activity, ProgressSyncWorker::class.java)
        val (orb, rated) = List(2) { UUID.randomUUID() }
        val content = contentDb(activity)
        val now = Instant.now()
        content.orbDao().insertIfNotPresent(OrbEntity(orb, 1, progress = 1f, totalTimeSpentMillis = 4000, lastChange = now))
        content.contentRating().upsert(ContentRatingEntity(rated, 4, now))
        content.close()

        workManager.enqueue(OneTimeWorkRequestBuilder<ProgressSyncWorker>().build())
        val user = { server.accounts.users.values.singleOrNull { orb in it.progress } }
        assertTrue(settleUntil { user() != null })
        assertEquals(4, user()!!.contentRatings[rated]!!["rating"].asInt())
    }

    /** 37: a media file is fetched from the server into the file cache, served from it, and cleared by the clean-up worker once stale. */
    @Test
    fun mediaIsCachedAndCleanedUp() = runBlocking {
        val activity = signedInGuest()
        val workManager = afterMainSync(activity, FileCacheCleanupWorker::class.java)
        val image = server.content.media.entries.first { it.value == "image" }.key
        val key = ImageFileCacheKey(mediaId = image, sizeDto = MediaSizeDto.SMALL)
        val uri = activity.fileCache.get(key, Duration.ofMillis(1))!!
        val file = File(activity.cacheDir, uri.lastPathSegment!!)
        assertTrue(file.length() > 0)
        assertEquals(uri, activity.fileCache.getIfCached(key))

        Thread.sleep(10)
        workManager.enqueue(OneTimeWorkRequestBuilder<FileCacheCleanupWorker>().build())
        assertTrue(settleUntil(30) { !file.exists() })
        assertFalse(runBlocking { activity.fileCache.isCached(key) })
    }
}

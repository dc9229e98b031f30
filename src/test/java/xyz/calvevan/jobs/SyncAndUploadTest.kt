/*
 * Exercises the program end to end under Robolectric, driving the UI through ProgramTest's helpers
 * (signedInGuest, open, tap, shows, texts, nodes, settleUntil) and checking results in two places:
 * the program's Room databases, opened by their file names, and the in-process server's accounts,
 * content and social records. Most tests follow one order. They bring a guest to the news feed,
 * wait on WorkManager by tag or unique name for the sync that follows sign-up, then act on the
 * device. Finally they poll with settleUntil until the database or the server shows the effect.
 * Rows written straight into a database are written only after that first sync, so the next sync
 * sees them as new local changes.
 */
package xyz.calvevan.jobs

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.LocalDate
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.app.R as AppR
import androidx.room.Room
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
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
import xyz.calvevan.dto2.content.edits.ContentItemUserEditDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditType
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.standin.api.nameId
import jallalix.android.util.R as UtilR

/** Syncs, uploads, the media cache, team invitations, news and score, each run from App + MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class SyncAndUploadTest : ProgramTest() {
    /** Signs up as a guest (opening [link] when given) and waits for the home page, the news feed. */
    private fun onNewsFeed(link: String? = null): MainActivity =
        signedInGuest(link).also { assertTrue(shows(it.getString(AppR.string.whats_new_screen_title))) }

    /** Waits for the main sync that follows sign-up to have run [worker]; returns the program's WorkManager. */
    private fun afterMainSync(activity: MainActivity, worker: Class<*>): WorkManager {
        // Tags are worker class names, as WorkManager adds the class name as a tag to every
        // request it builds.
        val workManager = WorkManager.getInstance(activity)
        // Any finished state counts (succeeded, failed or cancelled), so this helper only waits;
        // tests that need success assert it themselves.
        assertTrue(settleUntil(120) { workManager.getWorkInfosByTag(worker.name).get().any { it.state.isFinished } })
        return workManager
    }

    /** Opens the program's content database of [activity] for a look (the test closes it). */
    private fun contentDb(activity: MainActivity) = Room.databaseBuilder(activity, ContentDatabase::class.java, "calvevan-content").build()

    /** The first main sync after sign-up runs both worker chains to success and marks the content as synced. */
    @Test
    fun firstMainSyncRunsItsChains() {
        // Signing up starts the main sync; everything below waits for it rather than triggering
        // it.
        val activity = onNewsFeed()
        val content = contentDb(activity)
        // "== true" keeps polling while the settings row is still missing (null), not only while
        // the flag is false.
        assertTrue(settleUntil(120) { runBlocking { content.contentDatabaseSettings().getSettings()?.everSynced == true } })
        val workManager = WorkManager.getInstance(activity)
        val chains = listOf(DirectoryUpdateWorker::class, ProgressSyncWorker::class, RebuildKnowledgeBankWorker::class,
            WidgetsUpdateWorker::class, SyncAccountWorker::class, CertificationUpdateWorker::class)
        // Each tag must hold exactly one WorkInfo and it must be SUCCEEDED; a retried or
        // duplicated chain gives a longer list and fails, and the simple name tells which chain it
        // was.
        for (worker in chains) assertEquals(worker.simpleName, listOf(WorkInfo.State.SUCCEEDED), workManager.getWorkInfosByTag(worker.java.name).get().map { it.state })
        // The "!!" relies on the settings row that the wait above already proved to exist.
        assertTrue(runBlocking { content.contentDatabaseSettings().getSettings()!!.lastProgressSync } != null)
        // Closed so this extra connection does not stay open after the test.
        content.close()
    }

    /** The directory sync brings each pathway record of the server, its pathway's tiles, and places the pathways on the map. */
    @Test
    fun directoryAndPathwaysAreDownloaded() = runBlocking {
        val activity = onNewsFeed()
        // Without this wait the tables below could still be half filled.
        afterMainSync(activity, DirectoryUpdateWorker::class.java)
        val content = contentDb(activity)
        val records = content.pathwayRecordDao().getAll()
        // Compared as sets, so order and duplicates are ignored, but a missing or extra record
        // fails.
        assertEquals(server.content.records.map { it.recordId }.toSet(), records.map { it.directoryRecordId }.toSet())
        for (record in records) {
            // Every record must point at a stored pathway; "!!" fails the test when it is absent.
            val pathway = content.pathwayDao().get(record.contentItemId)!!
            // A non-null anchorQ is what marks the pathway as placed on the map.
            assertTrue(pathway.anchorQ != null)
            val tiles = (server.content.item(record.contentItemId) as PathwayDto).tiles.map { it.id }
            // Compared as lists, so the stored children must keep the server's tile order, not
            // just the same ids.
            assertEquals(tiles, content.itemRelationshipDao().getAllChildren(record.contentItemId).map { it.childId })
        }
        content.close()
    }

    /**
     * The school team's id, shared by the invitation, join and leave tests below.
     */
    private val team = nameId("team.school")

    /** The stand-in's user of the account signed in on [activity]. */
    private fun user(activity: MainActivity) = runBlocking {
        // Closed again before the lookup, so each call opens and releases its own connection.
        val accounts = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()
        // Null while no account is stored yet, which lets callers poll until sign-up has written
        // it.
        accounts.accountDao().getAccount()?.userId.also { accounts.close() }
    }.let { server.accounts.users[it] }

    /**
     * A guest opens the school's invitation link; the program turns it into an
     * invitation after its first sync. With notifications off, the score page's tip leads to the settings,
     * which list the invitation; the guest accepts it there.
     */
    private fun joinedByLink(): MainActivity {
        // The link carries the team id and an invitation token, both derived with nameId.
        val activity = onNewsFeed("https://app.learning.example/teams?teamId=$team&token=${nameId("invite.school")}")
        // The team record is a JSON tree; its "title" is the label the settings list shows.
        val school = server.social.team(team)!!["title"].asText()
        // With notifications off the score page shows the reminder tip, the only route this helper
        // takes to the settings.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Waits until the server holds a membership for this user and team, which is the
        // invitation; accepting it comes afterwards.
        assertTrue(settleUntil(60) { user(activity)?.let { server.social.memberships(it) }.orEmpty().any { it.teamId == team } })
        // The taps below must run in this order: tip, then the team's entry, then its join button.
        open("https://app.learning.example/score")
        tap(activity.getString(ComponentsR.string.exp_13_tip_enable_reminder))
        tap(school)
        tap(activity.getString(UtilR.string.teams_btn_join))
        return activity
    }

    /** An invitation link, then the invitation accepted in the app, makes the guest an active member of the team. */
    @Test
    fun teamInviteByLinkIsAccepted() {
        val activity = joinedByLink()
        // "single" fails when the user has no membership, or more than one, for this team.
        val membership = { server.social.memberships(user(activity)!!).single { it.teamId == team } }
        // Polls, because the accept only reaches the server through a later sync.
        assertTrue(settleUntil(20) { membership().status == ContentTeamMemberStatus.ACTIVE })
    }

    /**
     * A "Sync now" of the debug page (opened from another app: a new task, the home page under it), left at once
     * (its sync ends with the page), holds no later sync back: an invitation link opened after it still becomes an invitation.
     */
    @Test
    fun invitationLinkAfterALeftSyncIsTakenUp() {
        val activity = onNewsFeed()
        // Read by unique work name, fresh on every poll.
        val lastWork = { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("UpdateFirebaseTokenWorker").get() }
        // "isNotEmpty" is needed because "all" is true for an empty list, which would pass before
        // the work was even enqueued.
        assertTrue(settleUntil(120) { lastWork().run { isNotEmpty() && all { it.state.isFinished } } })
        // NEW_TASK with CLEAR_TASK opens the page as another app would, as the KDoc describes.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.learning.example/debug")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        tap(activity.getString(UtilR.string.btn_sync_now))
        // Pressed right after the tap, so the sync is still running when the page goes.
        activity.onBackPressedDispatcher.onBackPressed()
        // The button's label disappearing shows the page has really closed before the link is
        // opened.
        assertTrue(settleUntil { activity.getString(UtilR.string.btn_sync_now) !in texts() })
        // Opened in the running program this time, not at sign-up.
        open("https://app.learning.example/teams?teamId=$team&token=${nameId("invite.school")}")
        // Same invitation check as in joinedByLink: a held-back sync would leave this false until
        // the timeout.
        assertTrue(settleUntil(60) { user(activity)?.let { server.social.memberships(it) }.orEmpty().any { it.teamId == team } })
    }

    /** A member leaves the team from its team settings. */
    @Test
    fun memberLeavesTheTeam() {
        val activity = joinedByLink()
        // After joining, the settings list is still on screen, so tapping the title opens the
        // team's own settings.
        tap(server.social.team(team)!!["title"].asText())
        tap(activity.getString(UtilR.string.teams_leave_team_btn))
        // A second, confirming tap is needed; the first only opens the prompt.
        tap(activity.getString(UtilR.string.teams_btn_leave))
        // "none" passes only once the server has dropped the membership, not merely changed its
        // status.
        assertTrue(settleUntil(20) { server.social.memberships(user(activity)!!).none { it.teamId == team } })
    }

    /** With the news feed as home, the feed shows the latest news of the server. */
    @Test
    fun newsFeedShowsTheNews() {
        onNewsFeed()
        // The title of the server's latest news item.
        assertTrue(shows("Sleep on it"))
    }

    /** A day with a stamp this week counts in the consistency part of the score page. */
    @Test
    fun scoreCountsTheStampDays() = runBlocking {
        val activity = onNewsFeed()
        val accounts = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()
        // One activity day dated today, written straight into the account database before the
        // score page reads it.
        accounts.activity().upsert(ActivityDayEntity(LocalDate.now(), true, 1, 2, LocalDate.now(), null, null, null, 60_000, 3, 0, 0, 0, 2, 0))
        accounts.close()
        open("https://app.learning.example/score")
        // The plural for a count of one, with 1 also as its format argument.
        val cranes = activity.resources.getQuantityString(UtilR.plurals.crane_count, 1, 1)
        // The consistency text must embed that one-day count.
        assertTrue(shows(activity.getString(ComponentsR.string.calvevan_score_consistency_improve, cranes)))
    }

    /** Progress and a rating made on the device after the first sync reach the server with the next progress sync. */
    @Test
    fun progressAndRatingsAreUploaded() = runBlocking {
        val activity = onNewsFeed()
        // Waiting for the first progress sync makes the rows inserted below pure local changes for
        // the next one.
        val workManager = afterMainSync(activity, ProgressSyncWorker::class.java)
        // Two fresh ids the server has never seen, so a match on the server can only come from
        // this upload.
        val (orb, rated) = List(2) { UUID.randomUUID() }
        val content = contentDb(activity)
        val now = Instant.now()
        content.orbDao().insertIfNotPresent(OrbEntity(orb, 1, progress = 1f, totalTimeSpentMillis = 4000, lastChange = now))
        content.contentRating().upsert(ContentRatingEntity(rated, 4, now))
        // Closed before the worker runs, so this connection plays no part in the sync.
        content.close()

        // A one-off run of the same worker, outside the main sync's chains.
        workManager.enqueue(OneTimeWorkRequestBuilder<ProgressSyncWorker>().build())
        // Null until exactly one server user lists the new orb in its progress; two users would
        // also give null.
        val user = { server.accounts.users.values.singleOrNull { orb in it.progress } }
        assertTrue(settleUntil(60) { user() != null })
        // The rating travels as a JSON node whose "rating" field must be the 4 written above.
        assertEquals(4, user()!!.contentRatings[rated]!!["rating"].asInt())
    }

    /** A media file is fetched from the server into the file cache, served from it, and cleared by the clean-up worker once stale. */
    @Test
    fun mediaIsCachedAndCleanedUp() = runBlocking {
        val activity = onNewsFeed()
        // Waits for the main sync's own clean-up, so the run enqueued below is the one that
        // deletes the file.
        val workManager = afterMainSync(activity, FileCacheCleanupWorker::class.java)
        // The media map goes from id to kind; this takes the first id whose kind is "image".
        val image = server.content.media.entries.first { it.value == "image" }.key
        val key = ImageFileCacheKey(mediaId = image, sizeDto = MediaSizeDto.SMALL)
        // Fetches with a maximum age of 1 ms; the "!!" fails the test if no Uri comes back.
        val uri = activity.fileCache.get(key, Duration.ofMillis(1))!!
        // The cached file lives in cacheDir under the Uri's last path segment.
        val file = File(activity.cacheDir, uri.lastPathSegment!!)
        assertTrue(file.length() > 0)
        // A second lookup must hit the cache and return the same Uri without fetching.
        assertEquals(uri, activity.fileCache.getIfCached(key))

        // 10 ms is more than the 1 ms age given above, so the entry counts as stale when clean-up
        // runs.
        Thread.sleep(10)
        workManager.enqueue(OneTimeWorkRequestBuilder<FileCacheCleanupWorker>().build())
        // Polled, because the clean-up worker runs in the background.
        assertTrue(settleUntil(30) { !file.exists() })
        // The cache must also forget the key, not only lose the file.
        assertFalse(runBlocking { activity.fileCache.isCached(key) })
    }

    /** Sets the text of the topmost editable field, as typing does. */
    private fun type(text: String) = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    /** The text of the topmost editable field. */
    private fun typed() = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }?.config?.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()

    /** A guest on the home map finds [pathway] with the map's search and starts its first path session. */
    private fun pathSession(pathway: String): MainActivity {
        // shelfOf brings the guest to the pathway's shelf through the map search.
        val activity = shelfOf(pathway)
        // Start pathway, then Start learning, in that order.
        listOf(UtilR.string.btn_start_pathway, UtilR.string.btn_start_learning).forEach { tap(activity.getString(it)) }
        tap("Learn this orb")
        return activity
    }

    /** Suggests an edit of the session's page on show in its Edit shelf ([kind]: the type to pick); [fix] turns the editor's text into the suggestion. */
    private fun suggest(activity: MainActivity, kind: Int?, fix: (String) -> String): String {
        // Opens the Edit shelf of the page currently shown.
        tap(activity.getString(UtilR.string.btn_nav_edit))
        // A null kind skips picking a type, which leaves a plain comment.
        kind?.let { tap(activity.getString(it)) }
        // The submit button showing means the editor is open.
        assertTrue(shows(activity.getString(UtilR.string.btn_submit)))
        // The editor's current text goes through [fix]; the result is typed into the field and
        // also returned for the check.
        val suggestion = fix(typed()).also(::type)
        tap(activity.getString(UtilR.string.btn_submit))
        tap(activity.getString(UtilR.string.btn_close))
        // The finish title going away shows the dialog has closed before the session goes on.
        assertTrue(settleUntil { activity.getString(ComponentsR.string.suggest_edit_finish_title) !in texts() })
        return suggestion
    }

    /**
     * Edits: in a guest's first path session, the Edit shelf takes a typo fix of the page's text and a comment on
     * the first review; closing the session sends both with the progress sync, and the server holds them.
     */
    @Test
    fun suggestedEditsAreUploaded() {
        val activity = pathSession("How Memory Works")
        val edit = activity.getString(UtilR.string.btn_nav_edit)
        // Labels that move the session on; whichever is on screen gets tapped.
        val goOn = listOf(ComponentsR.string.default_tap_to_reveal, UtilR.string.btn_start, UtilR.string.btn_next, UtilR.string.btn_continue).map { activity.getString(it) }
        // Draws first so texts() reflects the current frame.
        val seen = { label: String -> draw(); label in texts() }
        // Each round either sees [label] or taps the first move-on label present and settles
        // briefly; the outer settleUntil repeats this until the label appears or time runs out,
        // and a failure names the label.
        val until = { label: String -> assertTrue(label, settleUntil { seen(label) || run { goOn.firstOrNull { it in texts() }?.let(::tap); settleUntil(2) { seen(label) } } }) }
        until(edit)
        // Asserts the page is the one about Ebbinghaus before editing; replace leaves the text
        // unchanged if the phrase is absent.
        val typo = suggest(activity, ComponentsR.string.suggest_btn_typo) { assertTrue(it, "Ebbinghaus" in it); it.replace("than the last", "than the one before") }
        until("Who first measured the spacing effect?")
        // The comment ignores the editor's text and replaces it.
        val comment = suggest(activity, null) { "Name the year too." }
        activity.onBackPressedDispatcher.onBackPressed()
        // Leaving with "not now" closes the session, which sends the edits with the progress sync.
        tap(activity.getString(UtilR.string.learning_session_close_not_now))
        // All edits of all server users, converted with the server's own mapper into the DTO.
        val sent = { server.accounts.users.values.flatMap { it.edits.values }.map { server.mapper.convertValue(it, ContentItemUserEditDto::class.java) } }
        // Exactly two: a duplicate or a missing edit keeps this false.
        assertTrue(settleUntil(60) { sent().size == 2 })
        val pathway = nameId("memory")
        // The typo carries modified text and no comment, and the comment is OTHER with no text;
        // compared as a set, so order is free.
        assertEquals(setOf(listOf(nameId("memory.spacing.p1"), pathway, ContentItemUserEditType.TYPO, typo, null),
            listOf(nameId("memory.spacing.reversed"), pathway, ContentItemUserEditType.OTHER, null, comment)),
            sent().map { listOf(it.contentItemId, it.pathId, it.type, it.modifiedText, it.userComment) }.toSet())
    }
}

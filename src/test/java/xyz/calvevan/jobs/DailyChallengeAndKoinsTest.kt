/*
 * Drives the whole program under Robolectric with frames paused, through today's daily challenge,
 * its leaderboard and the koin unlock of a tile, then checks what the device's Room databases and
 * `server` hold. Each test first shapes `server`'s users or the enabled features, then starts the
 * activity signed in as a guest or through Google sign-in, and passes the five-step app tour.
 * After that it acts on a page only once the label or content description it needs has been drawn.
 * The helpers build on one another: toured, then tapDescribed or tapDrawn, and tapUntil for pages
 * that ignore taps during their intro. Databases are opened by the program's own file names, so
 * they read what the program wrote.
 */
package xyz.calvevan.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.credentials.playservices.TestAccount
import androidx.room.Room
import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.contentProgress.ContentProgressItemOrbDto
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto
import xyz.calvevan.standin.api.User
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.app.R as AppR
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** The daily challenge, its leaderboard, koins and tile unlocks, crane gating. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class DailyChallengeAndKoinsTest : ProgramTest() {
    /** These pages run endless animations (loading spinners, Lottie): their frames come only as the test's clock moves on. */
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * The choreographer's pause is set through a static call, so it is undone after every test to
     * keep it from reaching the next test in the same process.
     */
    @After fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /** Taps the element described (for a reader) as [description] once it shows. */
    private fun tapDescribed(description: String) {
        // Draws before each check because these pages refresh their semantics only when drawn. A
        // match is a substring test, so "Challenge" also matches any longer description that
        // contains it, and a node with no description becomes an empty string that never matches.
        assertTrue("$description not shown", settleUntil { draw(); nodes().any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
        // When several nodes match, the last one in node order is tapped. The `!!` throws if that
        // node has no click action.
        nodes().last { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Whether the windows, drawn as the device draws them, show [label] within 30 s (these pages are laid out anew only when drawn). */
    private fun sees(label: String) = seesWithin(30, listOf(label))

    /**
     * True as soon as one drawn text equals one of [labels] exactly, or false once [seconds] pass.
     * This is an equality test, unlike the substring test in tapDescribed.
     */
    private fun seesWithin(seconds: Int, labels: List<String>) = settleUntil(seconds) { draw(); texts().any { it in labels } }

    /** Taps [label] once drawn. */
    private fun tapDrawn(label: String) {
        // The failure message lists every drawn text, so a missing label shows what the page held
        // instead.
        assertTrue("$label not in ${texts()}", sees(label))
        tap(label)
    }

    /** Taps [label] until one of [next] shows, as a person does: the page ignores taps while its intro runs. */
    private fun tapUntil(label: String, next: List<String>) =
        assertTrue("$next not in ${texts()}", settleUntil { draw(); if (label in texts()) tap(label); seesWithin(1, next) })

    /**
     * Opens another Room handle on the program's account database file; each caller closes it once
     * it has read.
     */
    private fun accountDb(activity: MainActivity) = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()

    /**
     * From the home map the signed-in [activity] opens today's challenge, plays and answers the first round's
     * question of its first pathway right, and the second round's wrongly (the stand-in's challenge says which is which).
     */
    private fun played(activity: MainActivity): MainActivity {
        // Order matters: the tour first, then the map's Challenge button, then Play, and each step
        // waits until its target is drawn.
        toured()
        tapDescribed("Challenge")
        tapDrawn(activity.getString(UtilR.string.btn_play))
        // Reads the same challenge `server` holds for today, but only its first two rounds: round
        // 0 is answered right, and round 1 wrongly, which ends the game.
        server.social.challenge(LocalDate.now())!!.rounds.take(2).forEachIndexed { i, round ->
            val (path, pathway) = round.pathways.entries.first()
            val data = round.reviews.getValue(path).data
            // In round 0 the candidates are the first right binary answer and the first right
            // multiple-choice answer, with null kinds skipped. In later rounds they are every
            // wrong option of both kinds. For example, binaryCorrect ["A"] and no multiple choice
            // give ["A"].
            val answers = if (i == 0) listOfNotNull(data.binaryCorrect?.first(), data.multiChoiceCorrect?.first())
            else data.binaryIncorrect.orEmpty() + data.multiChoiceIncorrect.orEmpty()
            // The pathway button's label is its emoji, a space, then its title, and it is tapped
            // until any candidate answer shows.
            tapUntil(pathway.emoji + " " + pathway.title, answers)
            // Taps the first drawn text that is among the candidates.
            tap(texts().first { it in answers })
        }
        return activity
    }

    /**
     * The day's challenge is stored when its page opens; a right answer counts, a wrong one ends the game on
     * the result page, and the finished game reaches the server with the next progress sync.
     */
    @Test
    fun dailyChallengeIsPlayedAndSent() {
        // Only the NEWS_FEED feature is enabled for this run.
        val activity = played(signedInGuest(features = intArrayOf(RetentionExperimentFeature.NEWS_FEED.id)))
        assertTrue(sees(activity.getString(ComponentsR.string.daily_challenge_result_ducky_title)))
        val db = accountDb(activity)
        // The account row gives the user id under which `server` keeps the reader's challenge
        // days, and the handle is closed right after the read.
        val user = runBlocking { db.accountDao().getAccount()!!.userId }.also { db.close() }
        // Waits for today's entry to arrive through the sync, because getValue below throws if it
        // is missing.
        assertTrue(settleUntil { server.accounts.users.getValue(user).challengeDays[LocalDate.now()] != null })
        // Expects 1 because only round 0 was answered right.
        assertEquals(1, server.accounts.users.getValue(user).challengeDays.getValue(LocalDate.now())["dailyChallengePoints"].asInt())
    }

    /** The stand-in's reader of the device's Google account, with an e-mail and a handle (the only one of that e-mail). */
    private fun reader(): User {
        // Drops any earlier user with the device account's e-mail, so exactly one user holds that
        // e-mail even when an earlier test added one.
        server.accounts.users.values.removeIf { it.account.email == TestAccount.EMAIL }
        // A fresh random id for each call, so users never clash by id.
        val id = UUID.randomUUID()
        // The new user has autoProceed off and allowUsageMetrics on, and it is registered on
        // `server` under its id before it is returned.
        return User(AccountDto(id, TestAccount.EMAIL, "reader8", Instant.now(), null, null, autoProceed = false, allowUsageMetrics = true,
            pushNotifications = AccountPushNotificationConfigDto())).also { server.accounts.users[id] = it }
    }

    /** Starts the program on the home map with the retention [features], signed in with Google on the sign-up page. */
    private fun googleSignedIn(vararg features: Int): MainActivity {
        // The features are set before start, so the program sees them from its first launch.
        features(*features)
        return start().also { tap(it.getString(UtilR.string.login_google_sign_in)) }
    }

    /**
     * A reader with an e-mail and a handle signs in with Google and plays; the result page's leaderboard sends
     * the score and shows the reader on the board; its close button leads back to the result page.
     */
    @Test
    fun leaderboardShowsTheReader() {
        // Added before the program starts, so the account already exists when Google sign-in runs.
        reader()
        val activity = googleSignedIn(RetentionExperimentFeature.NEWS_FEED.id)
        played(activity)
        tapDrawn(activity.getString(UtilR.string.btn_leaderboard))
        // The weekly cohort's "you" row is what shows that the score was sent and the reader is on
        // the board.
        assertTrue(sees(activity.getString(ComponentsR.string.daily_challenge_leaderboard_weekly_cohort_you)))
        // Closing the board must lead back to the result page, which is recognised by its
        // leaderboard button.
        tapDescribed("close")
        assertTrue(sees(activity.getString(UtilR.string.btn_leaderboard)))
    }

    /** In the crane gating experiment, with fewer than seven cranes, the result page's leaderboard shows what unlocks it. */
    @Test
    fun leaderboardWaitsForSevenCranes() {
        val activity = played(signedInGuest(features = intArrayOf(RetentionExperimentFeature.NEWS_FEED.id, RetentionExperimentFeature.GATING_FIRST_7_CRANES.id)))
        // until the page has read the experiment, the button opens the board itself: a person taps it once its lock shows
        assertTrue(settleUntil { draw(); nodes().any { "Lock" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
        // Tapped only after the lock shows, because that is when the gating experiment has been
        // read.
        tapDrawn(activity.getString(UtilR.string.btn_leaderboard))
        assertTrue(sees(activity.getString(AppR.string.exp_20_lock_leaderboard_text)))
        // The plural is looked up with 7 as both the quantity and the format argument.
        assertTrue(sees(activity.resources.getQuantityString(AppR.plurals.exp_20_cranes, 7, 7)))
    }

    /** Taps through the home map's five-step tour (its buttons wait for its end). */
    private fun toured() = repeat(5) { tapDescribed("app tour"); settleUntil(1) { false } }


    /**
     * In the koins experiment a reader whose enrolled pathway has no unlocked tile starts a smart session,
     * which offers the tile to unlock; ten koins on the account (as sessions' rewards leave them) unlock it.
     */
    @Test
    fun koinsUnlockATile() {
        // One instant stamps the enrolment and the orb's change and completion, so all the seeded
        // progress agrees in time.
        val now = Instant.now()
        reader().apply {
            // The enrolment value pairs the major version (1) with the time.
            enrolled[nameId("record.rivers")] = 1 to now
            // Marks rivers.nile fully learnt (progress 1, completed now) on `server`, in the JSON
            // form the users' progress maps hold.
            progress[nameId("rivers.nile")] = server.mapper.valueToTree<ObjectNode>(ContentProgressItemOrbDto(contentItemId = nameId("rivers.nile"),
                changed = now, due = null, progress = 1f, totalTimeSpentMillis = 60_000, progressExcludingSuspended = 1f, completed = now)) to now
        }
        val activity = googleSignedIn(RetentionExperimentFeature.NEWS_FEED.id, RetentionExperimentFeature.CONTENT_GATING_KOINS.id)
        val content = Room.databaseBuilder(activity, ContentDatabase::class.java, "calvevan-content").build()
        // Waits up to 120 s for the content sync to store an unfinished active pathway, which the
        // smart session below needs.
        assertTrue(settleUntil(120) { runBlocking { content.pathwayDao().getAllUnfinishedActivePathways().isNotEmpty() } })
        val accounts = accountDb(activity)
        // Waits for the account row to exist before its balance is changed.
        assertTrue(settleUntil { runBlocking { accounts.accountDao().getAccount() } != null })
        // Gives the account 10 koins straight through the database, the price of the unlock button
        // tapped below.
        runBlocking { accounts.accountDao().changeExp29Balance(10) }

        toured()
        touch(activity.getString(UtilR.string.btn_smart_session))
        // The session's intro ignores taps, so Next is tapped until the begin button shows.
        tapUntil(activity.getString(UtilR.string.btn_next), listOf(activity.getString(UtilR.string.btn_begin_smart_session)))
        tapDrawn(activity.getString(UtilR.string.btn_begin_smart_session))
        // The title comes from `server`'s content node for rivers.t1, so this checks that the tile
        // offered is that one.
        assertTrue(sees(server.content.node(nameId("rivers.t1"))!!["data"]["title"].asText()))
        // The balance text, formatted with 10, confirms that the database change reached the page.
        assertTrue(activity.getString(AppR.string.exp_29_balance_value, 10) in texts())
        tap(activity.getString(AppR.string.exp_29_btn_unlock_for_10))
        // The list comparison needs exactly one unlocked tile, rivers.t1, so an extra or duplicate
        // id fails it.
        assertTrue(settleUntil { runBlocking { content.experimentDao().getExp29UnlockedTileIds() } == listOf(nameId("rivers.t1")) })
        // 10 − 10 = 0: the unlock spent the whole balance.
        assertEquals(0, runBlocking { accounts.accountDao().getAccount()!!.koinsBalance })
        // The map's smart session button showing again means the session page was left.
        assertTrue(sees(activity.getString(UtilR.string.btn_smart_session)))
        // Closes both handles opened in this test.
        content.close()
        accounts.close()
    }
}

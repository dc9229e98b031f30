package xyz.calvevan.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import androidx.credentials.playservices.TestAccount
import androidx.room.Room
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
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto
import xyz.calvevan.standin.api.User
import xyz.calvevan.app.R as AppR
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** Jobs of issue 11 (part jobs8): the daily challenge, its leaderboard, koins and tile unlocks, crane gating. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class Jobs8Test : ProgramTest() {
    /** The challenge's pages run endless animations (the loading spinner): their frames come only as the test's clock moves on. */
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /** Taps the element described (for a reader) as [description] once it shows. */
    private fun tapDescribed(description: String) {
        assertTrue("$description not shown", settleUntil { nodes().any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
        nodes().last { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Whether the window, drawn as the device draws it, shows [label] within 30 s (these pages are laid out anew only when drawn). */
    private fun sees(label: String) = seesAny(listOf(label))

    private fun seesAny(labels: List<String>) = seesWithin(30, labels)

    private fun seesWithin(seconds: Int, labels: List<String>) = settleUntil(seconds) { draw(); texts().any { it in labels } }

    private fun draw() = controller!!.get().window.decorView.drawToBitmap()

    /** Taps [label] once drawn. */
    private fun tapDrawn(label: String) {
        assertTrue("$label not in ${texts()}", sees(label))
        tap(label)
    }

    /** Taps [label] until one of [next] shows, as a person does: the page ignores taps while its intro runs. */
    private fun tapUntil(label: String, next: List<String>) =
        assertTrue("$next not in ${texts()}", settleUntil { draw(); if (label in texts()) tap(label); seesWithin(1, next) })

    private fun accountDb(activity: MainActivity) = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()

    /**
     * From the home map the signed-in [activity] opens today's challenge, plays and answers the first round's
     * question of its first pathway right, and the second round's wrongly (the stand-in's challenge says which is which).
     */
    private fun played(activity: MainActivity): MainActivity {
        tapDescribed("Challenge")
        tapDrawn(activity.getString(UtilR.string.btn_play))
        server.social.challenge(LocalDate.now())!!.rounds.take(2).forEachIndexed { i, round ->
            val (path, pathway) = round.pathways.entries.first()
            val data = round.reviews.getValue(path).data
            val answers = if (i == 0) listOfNotNull(data.binaryCorrect?.first(), data.multiChoiceCorrect?.first())
            else data.binaryIncorrect.orEmpty() + data.multiChoiceIncorrect.orEmpty()
            tapUntil(pathway.emoji + " " + pathway.title, answers)
            tap(texts().first { it in answers })
        }
        return activity
    }

    /**
     * 18: the day's challenge is stored when its page opens; a right answer counts, a wrong one ends the game on
     * the result page, and the finished game reaches the server with the next progress sync.
     */
    @Test
    fun dailyChallengeIsPlayedAndSent() {
        val activity = played(signedInGuest(features = intArrayOf(RetentionExperimentFeature.NEWS_FEED.id)))
        assertTrue(sees(activity.getString(ComponentsR.string.daily_challenge_result_ducky_title)))
        val db = accountDb(activity)
        val user = runBlocking { db.accountDao().getAccount()!!.userId }.also { db.close() }
        assertTrue(settleUntil { server.accounts.users.getValue(user).challengeDays[LocalDate.now()] != null })
        assertEquals(1, server.accounts.users.getValue(user).challengeDays.getValue(LocalDate.now())["dailyChallengePoints"].asInt())
    }

    /**
     * 19: a reader with an e-mail and a handle signs in with Google and plays; the result page's leaderboard sends
     * the score and shows the reader on the board.
     */
    @Test
    fun leaderboardShowsTheReader() {
        val id = UUID.randomUUID()
        server.accounts.users[id] = User(AccountDto(id, TestAccount.EMAIL, "reader8", Instant.now(), null, null, autoProceed = false,
            allowUsageMetrics = true, pushNotifications = AccountPushNotificationConfigDto()))
        features(RetentionExperimentFeature.NEWS_FEED.id)
        val activity = start()
        tap(activity.getString(UtilR.string.login_google_sign_in))
        played(activity)
        tapDrawn(activity.getString(UtilR.string.btn_leaderboard))
        assertTrue(sees(activity.getString(ComponentsR.string.daily_challenge_leaderboard_weekly_cohort_you)))
    }

    /** 31: in the crane gating experiment, with fewer than seven cranes, the result page's leaderboard shows what unlocks it. */
    @Test
    fun leaderboardWaitsForSevenCranes() {
        val activity = played(signedInGuest(features = intArrayOf(RetentionExperimentFeature.NEWS_FEED.id, RetentionExperimentFeature.GATING_FIRST_7_CRANES.id)))
        tapDrawn(activity.getString(UtilR.string.btn_leaderboard))
        assertTrue(sees(activity.getString(AppR.string.exp_20_lock_leaderboard_text)))
        assertTrue(sees(activity.resources.getQuantityString(AppR.plurals.exp_20_cranes, 7, 7)))
    }
}

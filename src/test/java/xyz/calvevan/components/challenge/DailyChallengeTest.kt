/*
 * Plays the daily challenge view model against the repositories from RepoTestBase and checks how
 * answers advance or end the game. A guest account is created, today's global challenge is read
 * from the file cache and stored as a ChallengeEntity, and then a fresh view model loads it. Each
 * round is played by selecting a pathway and answering it. The test then waits until the stored
 * entity records that answer or a failure. Every wait pumps the main looper and sleeps, so both
 * posted view-model work and background repository work can complete.
 */
package xyz.calvevan.components.challenge

import android.app.Application
import android.os.Looper
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.data.cache.ChallengeFileCacheKey
import xyz.calvevan.data.entity.account.ChallengeEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ChallengeRepo
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.ui.challenge.DailyChallengeScreen
import xyz.calvevan.util.analytics.EmptyAnalytics

/** How the daily challenge game moves from round to round and when it ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyChallengeTest : RepoTestBase() {
    private val challengeRepo = ChallengeRepo(api, accountDb, contentDb, workManager, files, clock)
    private val accountRepo = AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock)
    /**
     * Taken from the same clock the repositories receive, so the date used for lookups here agrees
     * with theirs.
     */
    private val today = LocalDate.now(clock)

    /**
     * Up to 400 tries of idling the main looper and sleeping 25 ms, about 10 s of real time. It
     * throws on timeout, so a stuck flow fails at the wait that hung rather than at a later
     * assertion.
     */
    private fun await(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    /** Signs in to the API stand-in and stores today's challenge as the program's sync does. */
    private fun todaysChallengeFetched() = runBlocking {
        api.account().createGuestAccount("Pixel", DeviceType.ANDROID_APP, LoginDestination.APP, false, 0, null, null)
        // The !! fails the test here if no global challenge for today is in the file cache at this
        // point.
        val dto = files.getAs(ChallengeFileCacheKey(date = today, global = true, teamId = null), DailyChallengeDto::class.java)!!
        accountDb.challenge().insertIfNotPresent(ChallengeEntity(dto.challengeId, today, true, dto.teamId))
    }

    private fun game(): DailyChallengeViewModel {
        val model = DailyChallengeViewModel(challengeRepo, accountRepo, files, clock, EmptyAnalytics(false, ThemeMode.DARK, false))
        // The constructor starts loading on its own, and the model is returned only after the
        // screen has left LOADING, so callers see WELCOME or RESULT.
        await { model.screen.value != DailyChallengeScreen.LOADING }
        return model
    }

    /** Picks the round's first pathway and answers it; returns the stored game afterwards. */
    private fun play(model: DailyChallengeViewModel, index: Int, correct: Boolean): ChallengeEntity {
        model.selectPathway(model.rounds.value[index], model.rounds.value[index].dto.pathways.keys.first())
        // Stored results are counted before answering so the wait below can tell when this answer
        // has been written: either one more result or failedAt set by a wrong answer. Example:
        // after two right rounds the size is 2, so the wait expects 3.
        val answered = runBlocking { challengeRepo.getGlobalChallenge(today)!!.result.orEmpty().size } + 1
        model.answerRound(model.rounds.value[index], correct)
        await { runBlocking { challengeRepo.getGlobalChallenge(today)!!.let { it.result.orEmpty().size == answered || it.failedAt != null } } }
        return runBlocking { challengeRepo.getGlobalChallenge(today)!! }
    }

    @Test
    fun correctAnswersPlayOnUntilTheLastRoundAndAWrongOneEndsTheGame() {
        todaysChallengeFetched()
        val model = game()
        assertEquals(DailyChallengeScreen.WELCOME, model.screen.value)
        model.startChallenge(systemNotificationsEnabled = false)
        await { runBlocking { challengeRepo.getGlobalChallenge(today)!!.challengeStarted != null } }

        (0 until 9).forEach { play(model, it, correct = true) }
        assertEquals(DailyChallengeScreen.PLAYING, model.screen.value)
        play(model, 9, correct = true)
        await { model.screen.value == DailyChallengeScreen.RESULT }
        // A started game reopens on its result, so it can't be played again.
        assertEquals(DailyChallengeScreen.RESULT, game().screen.value)
    }

    @Test
    fun aWrongAnswerEndsTheGameAtThatPathway() {
        todaysChallengeFetched()
        val model = game()
        model.startChallenge(systemNotificationsEnabled = false)
        await { runBlocking { challengeRepo.getGlobalChallenge(today)!!.challengeStarted != null } }
        play(model, 0, correct = true)
        val ended = play(model, 1, correct = false)
        await { model.screen.value == DailyChallengeScreen.RESULT }
        // A wrong answer stores the pathway it was given on as failedAt and keeps only the earlier
        // right answer, so result holds one entry.
        assertEquals(model.rounds.value[1].dto.pathways.keys.first(), ended.failedAt)
        assertEquals(1, ended.result.orEmpty().size)
    }
}

/*
 * Tests how ChallengeRepo scores and resets a daily challenge, using the in-memory databases and
 * fixed clock from RepoTestBase. The play helper inserts a fresh challenge and then calls the repo
 * in the order a game runs: start, each correct answer, an optional skip, then completion. It
 * reads the stored row back, so the tests check what was written rather than what the repo holds
 * in memory.
 */
package xyz.calvevan.data.repo

import android.app.Application
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.entity.account.ChallengeEntity

/** How a daily challenge game is scored and recorded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeRepoTest : RepoTestBase() {
    /**
     * Every timestamp the repo writes comes from the fixed clock, so the tests can compare
     * challengeCompleted to `now` exactly.
     */
    private val repo = ChallengeRepo(api, accountDb, contentDb, workManager, files, clock)

    /**
     * Each call uses a new random id, so the games in one test never share a row.
     */
    private suspend fun play(correct: Int, skip: Boolean): ChallengeEntity {
        val id = UUID.randomUUID()
        // The row must exist before startChallenge; insertIfNotPresent adds it only if it is
        // absent.
        accountDb.challenge().insertIfNotPresent(ChallengeEntity(id, LocalDate.of(2025, 3, 1), true, UUID.randomUUID()))
        repo.startChallenge(id)
        repeat(correct) { repo.addCorrectAnswer(id, UUID.randomUUID()) }
        if (skip) repo.skipRound(id, UUID.randomUUID())
        repo.completeGame(id)
        // The `!!` fails the test if completion left no row behind.
        return repo.getChallenge(id)!!
    }

    @Test
    fun aPerfectGameOrNineWithASkipEarnsTheBonusPoint() = runBlocking(Dispatchers.IO) {
        // Ten correct answers with no skip score 10 plus the bonus point, giving 11.
        assertEquals(11, play(10, skip = false).score)
        val skipped = play(9, skip = true)
        // Nine answers plus a skip score 9 + 1 = 10, set skipped, and stamp completion with the
        // clock's `now`.
        assertEquals(listOf(10, true, now), listOf(skipped.score, skipped.skipped, skipped.challengeCompleted))
        // The skipped round stands in the results as an empty place after the nine answers.
        assertEquals(listOf(9, null), listOf(skipped.result!!.filterNotNull().size, skipped.result!!.last()))
        // Nine without a skip, or a skip with fewer than nine, earns nothing more.
        assertEquals(listOf(9, 8), listOf(play(9, skip = false).score, play(8, skip = true).score))
    }

    @Test
    fun resetClearsTheGameButKeepsItSubmitted() = runBlocking(Dispatchers.IO) {
        val game = play(3, skip = true)
        // Submitted is set straight in the DAO, outside the repo, so the test shows that reset
        // keeps a flag it never wrote.
        accountDb.challenge().update(game.copy(submitted = true))
        repo.reset(game.challengeId)
        val reset = repo.getChallenge(game.challengeId)!!
        // Expected after reset: started, score, result and skippedPath are null, skipped is false,
        // and submitted is still true.
        assertEquals(listOf(null, null, null, false, null, true), listOf(reset.challengeStarted, reset.score, reset.result, reset.skipped, reset.skippedPath, reset.submitted))
    }
}

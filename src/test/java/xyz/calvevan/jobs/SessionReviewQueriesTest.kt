/*
 * Checks that a path session started from a pathway's shelf lists a page's due review together
 * with its pathway and orb. The test first waits for enrolment to write the review row, then
 * backdates it in the content database so that it is due. After starting learning, it polls the
 * account database's session rows for the day. Both databases are opened under the program's own
 * file names, so the test reads and writes the same data the program uses, and each handle is
 * closed once it is done.
 */
package xyz.calvevan.jobs

import androidx.room.Room
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.standin.api.nameId
import jallalix.android.util.R as UtilR

/** The review queries a learning session rests on, from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h1400dp")
class SessionReviewQueriesTest : ProgramTest() {
    /**
     * Path session, a page's review: enrolled in Rivers of the World, with the active recall of the Amazon's page answered
     * before and due since yesterday, the path session started from the shelf takes that review, under its pathway and orb.
     */
    @Test
    fun pathSessionTakesAPagesDueReview() {
        // shelfOf returns an activity showing the named pathway's shelf.
        val activity = shelfOf("Rivers of the World")
        tap(activity.getString(UtilR.string.btn_start_pathway))
        val recall = nameId("rivers.amazon.recall")
        val content = Room.databaseBuilder(app, ContentDatabase::class.java, "calvevan-content").build()
        // The review row appears only after enrolment has stored the pathway's content, so the
        // update below waits up to 60 s for it.
        assertTrue(settleUntil(60) { runBlocking { content.multiReviewDao().get(recall) } != null })
        // Example: if now is T, the review becomes due at T−1d, and its first and last reviews are
        // set to T−2d with one correct answer, as though it had been answered once before.
        val due = Instant.now().minus(Duration.ofDays(1))
        runBlocking { content.multiReviewDao().update(content.multiReviewDao().get(recall)!!.copy(repetitionNumber = 1,
            firstReviewed = due.minus(Duration.ofDays(1)), lastReview = due.minus(Duration.ofDays(1)), nextReview = due, totalCorrectCount = 1)) }
        // The test's own database handle is closed before the program starts the session.
        content.close()
        tap(activity.getString(UtilR.string.btn_start_learning))
        val accounts = Room.databaseBuilder(app, AccountDatabase::class.java, "calvevan-account").build()
        assertTrue(settleUntil {
            // dueReviews, dueReviewPathways and dueReviewOrbs are parallel lists, so the pathway
            // and orb for the recall are read at the recall's own index in dueReviews.
            runBlocking { accounts.session().getAllFor(LocalDate.now()) }.any { it.origin == SessionOrigin.PATH && recall in it.dueReviews &&
                it.dueReviewPathways[it.dueReviews.indexOf(recall)] == nameId("rivers") && it.dueReviewOrbs[it.dueReviews.indexOf(recall)] == nameId("rivers.amazon") }
        })
        accounts.close()
    }
}

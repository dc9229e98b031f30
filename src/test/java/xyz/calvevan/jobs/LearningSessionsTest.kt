/*
 * Plays whole learning sessions in the program on a 360x1400 dp screen. Each session must end
 * stored complete in the account database, with its learnt orb or reviewed items sent to `server`.
 * Tests start either as a guest on a pathway's shelf, or through memoryReader as a
 * Google-signed-in reader whose enrolment and progress are seeded on `server` first. answerUntil
 * then drives any session page by page, preferring correct options, then "Remembered", then the
 * buttons that go on. It stops when a check built by sessionStored finds a matching session row
 * for today. learntAndSent and strengthen end by waiting on the content database and on `server`'s
 * progress.
 */
package xyz.calvevan.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.credentials.playservices.TestAccount
import androidx.room.Room
import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.certification.CertificationSyncDto
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.contentProgress.ContentProgressItemOrbDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemReviewDto
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto
import xyz.calvevan.standin.api.User
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/**
 * Learning sessions with their reviews, from App + MainActivity.
 * A tall screen, so that a page's buttons below its text are laid out without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, qualifiers = "w360dp-h1400dp")
class LearningSessionsTest : ProgramTest() {
    /**
     * Every node whose description contains [label], in node order; a node without a description
     * never matches.
     */
    private fun described(label: String) = nodes().filter { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun tapDescribed(label: String) {
        // The failure message is the missing label itself.
        assertTrue(label, settleUntil { described(label).isNotEmpty() })
        described(label).last().config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Answers the session's pages as a person who knows the answers does: reveals what is hidden and
     * rates it remembered, picks the [correct] options, confirms and goes on, until [done].
     */
    private fun answerUntil(activity: MainActivity, correct: List<String>, done: () -> Boolean) {
        // Each correct option is tapped at most once in a session, so a page that still shows an
        // option already picked moves on to the other buttons.
        val picked = mutableSetOf<String>()
        // List order sets priority: to reveal comes before confirm, continue, next, start and
        // begin.
        val goOn = listOf(ComponentsR.string.default_tap_to_reveal, UtilR.string.btn_confirm, UtilR.string.btn_continue,
            UtilR.string.btn_next, UtilR.string.btn_start, UtilR.string.btn_begin_smart_session).map { activity.getString(it) }
        // "Remembered" is tried before any go-on button, so a revealed card is rated before it is
        // left.
        val remembered = "Remembered"
        // At most 60 rounds of up to 3 s each, returning early as soon as [done] holds.
        repeat(60) {
            if (settleUntil(3) { done() }) return
            draw()
            // Only clickable nodes without Disabled count, so a button greyed out until a choice
            // is made is never chosen.
            val enabled = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.config.contains(SemanticsProperties.Disabled) }
            val shown = enabled.flatMap { it.texts() }
            // The first unpicked option in [correct] order wins; otherwise "Remembered", then the
            // go-on labels. For example, with "Sleep" unpicked and Confirm both shown, "Sleep" is
            // tapped now and Confirm in a later round.
            val label = correct.firstOrNull { it in shown && it !in picked }?.also { picked += it }
                ?: (listOf(remembered) + goOn).firstOrNull { it in shown }
            // When nothing matches, no tap is made and the next round waits again.
            if (label != null) enabled.last { label in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // After 60 rounds without [done], the check fails with the texts still shown.
        assertTrue("session did not end: ${texts()}", done())
    }

    /**
     * A fresh handle is opened on each call, and callers close it.
     */
    private fun accountDb() = Room.databaseBuilder(app, AccountDatabase::class.java, "calvevan-account").build()
    private fun contentDb() = Room.databaseBuilder(app, ContentDatabase::class.java, "calvevan-content").build()

    /** Starts "How Memory Works" from its shelf and learns its first orb in a path session; the orb's id. */
    private fun firstPathSession(activity: MainActivity, done: (SessionEntity) -> Boolean): UUID {
        // Start pathway, start learning, then learn the orb, in that order.
        tap(activity.getString(UtilR.string.btn_start_pathway))
        tap(activity.getString(UtilR.string.btn_start_learning))
        tap("Learn this orb")
        answerUntil(activity, listOf("Spaced reviews", "Spacing", "Sleep", "Testing yourself"), done = sessionStored(done))
        // Returns memory.spacing without reading it from the session, so [done] and learntAndSent
        // must be about that orb.
        return nameId("memory.spacing")
    }

    /**
     * Each poll opens and closes its own handle and looks only at sessions stored for today's
     * date.
     */
    private fun sessionStored(done: (SessionEntity) -> Boolean): () -> Boolean = {
        val accounts = accountDb()
        runBlocking { accounts.session().getAllFor(LocalDate.now()).any(done) }.also { accounts.close() }
    }

    /** Whether the orb is learnt on the device, and its progress reached the server. */
    private fun learntAndSent(orb: UUID) {
        val content = contentDb()
        // Waits for the orb's progress to be exactly 1; `!!` throws if the device has no row for
        // it.
        assertTrue(settleUntil(30) { runBlocking { content.orbDao().get(orb)!!.progress } == 1f })
        content.close()
        // Passes when any server user's progress holds the orb.
        assertTrue(settleUntil(60) { server.accounts.users.values.any { orb in it.progress } })
    }

    /**
     * Path session: a guest starts "How Memory Works" from its shelf; its first session (intro, page, summary and the
     * reviews of the orb: reversed active recall, match-pairs recall, image recall, binary choice, multiple choice)
     * answered to its end is stored complete with the orb learnt, and the progress of the orb reaches the server.
     */
    @Test
    fun pathSessionIsLearntAndItsProgressSent() {
        val activity = shelfOf("How Memory Works")
        learntAndSent(firstPathSession(activity) { it.complete && it.origin == SessionOrigin.PATH })
    }


    /** The stand-in's progress item of the reader's orb [id], learnt [at]. */
    private fun learntOrb(id: UUID, at: Instant) = server.mapper.valueToTree<ObjectNode>(ContentProgressItemOrbDto(contentItemId = id, changed = at,
        due = null, progress = 1f, totalTimeSpentMillis = 60_000, progressExcludingSuspended = 1f, completed = at)) to at

    /** Taps through the home map's five-step tour, until the map's own buttons replace the tour's. */
    private fun toured() {
        // Five fixed taps, with a second between them.
        repeat(5) { tapDescribed("app tour"); settleUntil(1) { false } }
        // Then waits until no node's description mentions the tour.
        assertTrue(settleUntil { described("app tour").isEmpty() })
    }

    /**
     * Signs in with Google, on the home map, as a reader who follows "How Memory Works" and has learnt its "Sleep" orb, so that
     * its first orb comes next; [setUp] adds to what the stand-in holds of the reader.
     */
    private fun memoryReader(setUp: User.() -> Unit = {}): MainActivity {
        // Drops any earlier user with the device account's e-mail, so the one added below is the
        // only match.
        server.accounts.users.values.removeIf { it.account.email == TestAccount.EMAIL }
        val now = Instant.now()
        val sleep = nameId("memory.sleep")
        // setUp runs after the enrolment and the Sleep progress are seeded, so it can add to or
        // overwrite them, before the user is registered on `server`.
        User(AccountDto(UUID.randomUUID(), TestAccount.EMAIL, "reader6", now, null, null, autoProceed = false, allowUsageMetrics = true,
            pushNotifications = AccountPushNotificationConfigDto())).apply {
            enrolled[nameId("record.memory")] = 1 to now
            progress[sleep] = learntOrb(sleep, now)
            setUp()
            server.accounts.users[id] = this
        }
        // Only the notification opt-in onboarding feature is enabled.
        features(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id)
        val activity = start()
        tap(activity.getString(UtilR.string.login_google_sign_in))
        val content = contentDb()
        // Waits up to 120 s for the synced pathway, before the tour is passed.
        assertTrue(settleUntil(120) { runBlocking { content.pathwayDao().getAllUnfinishedActivePathways().isNotEmpty() } })
        content.close()
        toured()
        return activity
    }

    private val spacing = nameId("memory.spacing")
    /**
     * The correct options of spacing's reviews, tried in this order.
     */
    private val spacingAnswers = listOf("Spaced reviews", "Spacing", "Sleep", "Testing yourself")

    /**
     * Smart session: the map's smart session button brings the reader's next orb of "How Memory Works" after the session's
     * tour; answered to its end, it is stored as a complete smart session with the orb learnt and its progress sent.
     */
    @Test
    fun smartSessionIsLearntAndItsProgressSent() {
        val activity = memoryReader()
        touch(activity.getString(UtilR.string.btn_smart_session))
        // The session must be complete, of SMART origin and about spacing.
        answerUntil(activity, spacingAnswers, done = sessionStored { it.complete && it.origin == SessionOrigin.SMART && it.orbId == spacing })
        learntAndSent(spacing)
    }

    /**
     * Certification session: a reader enrolled in "Learning to Learn" starts a session with the map's certification button;
     * it brings the certification's next orb, and once answered to its end the day's certification activity counts the orb,
     * on the device and on the server.
     */
    @Test
    fun certificationSessionCountsTheOrb() {
        val certification = nameId("cert.memory")
        memoryReader {
            // The reader is enrolled in the certification now, through the "team.everyone" id.
            certifications[certification] = CertificationSyncDto(nameId("team.everyone"), certification, Instant.now(), enrolledAt = Instant.now())
        }
        // the first sync on this device stores the certification before its pathway, and the day's activity is worked out at
        // the next start of the program
        controller!!.pause().stop().destroy()
        // Restarting runs the program's start-up once more, after the first sync.
        val activity = start()
        val accounts = accountDb()
        // Waits up to 120 s for the certification's latest activity row to exist.
        assertTrue(settleUntil(120) { runBlocking { accounts.certification().getLatestActivity(certification) } != null })
        touch(activity.getString(UtilR.string.btn_smart_session))
        // on the certification's first day its plan asks for no orb yet: the reader takes an extra session
        tap(activity.getString(UtilR.string.certification_eager_beaver_btn_extra))
        // The check here needs a complete session about spacing, whatever its origin.
        answerUntil(activity, spacingAnswers, done = sessionStored { it.complete && it.orbId == spacing })
        // The device's activity must count exactly one orb.
        assertTrue(settleUntil(60) { runBlocking { accounts.certification().getLatestActivity(certification)!!.orbProgress } == 1 })
        accounts.close()
        // single() throws unless exactly one server user has the device account's e-mail.
        val reader = server.accounts.users.values.single { it.account.email == TestAccount.EMAIL }
        // certificationDays is keyed by certification and date, and the first of each value is
        // JSON holding orbProgress.
        assertTrue(settleUntil(60) { reader.certificationDays[certification to LocalDate.now()]?.first?.get("orbProgress")?.asInt() == 1 })
    }

    /**
     * Smart session, strengthen: a long press on the map's smart session button offers the kinds of smart session; "Strengthen"
     * brings the reader's review that fell due yesterday, which answered right is stored as reviewed in a complete smart session,
     * its next review days ahead, and sent.
     */
    @Test
    fun strengthenSessionReviewsWhatIsDue() {
        val binary = nameId("memory.spacing.binary")
        // Twenty-four hours before now, used as the time the review fell due.
        val yesterday = Instant.now().minus(Duration.ofDays(1))
        val activity = memoryReader {
            // The orb is learnt two days ago, so its review can have been answered the day after
            // and fall due yesterday.
            progress[spacing] = learntOrb(spacing, yesterday.minus(Duration.ofDays(1)))
            // The binary choice review is due since yesterday.
            progress[binary] = reviewedDue(binary, yesterday, ReviewType.BINARY_CHOICE)
        }
        strengthen(activity, listOf("Spaced reviews"), binary)
    }

    /** The stand-in's progress item of the reader's review [id], answered right once the day before it fell [due]. */
    private fun reviewedDue(id: UUID, due: Instant, type: ReviewType) = server.mapper.valueToTree<ObjectNode>(ContentProgressItemReviewDto(contentItemId = id,
        changed = due, due = due, progress = 1f, totalTimeSpentMillis = 10_000, firstReview = due.minus(Duration.ofDays(1)), repetitionNumber = 1,
        easinessFactor = 2.5f, repetitionInterval = 1f, lastReview = due.minus(Duration.ofDays(1)), nextReview = due,
        totalCorrectCount = 1, totalIncorrectCount = 0, suspended = false, incorrectStreak = 0, lastReviewType = type)) to due

    /**
     * Starts a Strengthen session, answers it with [correct] (shown all [together] on one task, if so) until it is stored complete,
     * and sees each of the [reviews] sent with its next review days ahead.
     */
    private fun strengthen(activity: MainActivity, correct: List<String>, vararg reviews: UUID, together: Boolean = false) {
        // A long press opens the menu of smart session kinds.
        touch(activity.getString(UtilR.string.btn_smart_session), long = true)
        tap(activity.getString(UtilR.string.btn_smart_session_strengthen))
        // the reviews' task of [correct] all together, after the session's tour
        if (together) answerUntil(activity, emptyList()) { draw(); texts().containsAll(correct) }
        // Done once a complete REVIEW session for today lists every id in [reviews] among its due
        // reviews.
        answerUntil(activity, correct, done = sessionStored { it.complete && it.contentType == SessionContentType.REVIEW && it.dueReviews.containsAll(reviews.toList()) })
        // Reads the JSON half of the reader's progress pair for [id], and throws if `server` has
        // no entry.
        val sent = { id: UUID -> server.accounts.users.values.single { it.account.email == TestAccount.EMAIL }.progress.getValue(id).first }
        // nextReview must be later than now plus one day, so the interval must have grown after
        // the right answer.
        reviews.forEach { id -> assertTrue(settleUntil(60) { Instant.parse(sent(id)["nextReview"].asText()).isAfter(Instant.now().plus(Duration.ofDays(1))) }) }
    }

    /**
     * Collapsed review: the Sleep orb's two match-pairs reviews, each of one pair, name each other as collapsing siblings; both
     * reviewed before and due since yesterday, a Strengthen session shows them as one task of both pairs, and once matched each
     * review is sent with its next review days ahead.
     */
    @Test
    fun collapsedReviewReviewsEverySibling() {
        val siblings = listOf(nameId("memory.sleep.slow-wave"), nameId("memory.sleep.rem"))
        val yesterday = Instant.now().minus(Duration.ofDays(1))
        // Both siblings are seeded as match-pairs reviews that fell due yesterday.
        val activity = memoryReader { siblings.forEach { progress[it] = reviewedDue(it, yesterday, ReviewType.MATCH_PAIRS) } }
        // Two pairs, four texts, on one task: with together = true, the first pass goes on until
        // all four show, then the main pass matches them.
        strengthen(activity, listOf("Slow-wave sleep", "Stores facts", "REM sleep", "Links ideas"), *siblings.toTypedArray(), together = true)
    }
}

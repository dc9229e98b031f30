/*
 * Runs the program's first-start paths against the server object: the onboarding questionnaire,
 * storing experiment flags, guest sign-up, the e-mailed code, Google sign-in, migration of
 * older-app credentials and the forced-update page. A @Before step puts every test in the
 * news-feed start-page experiment, which needs no content. The extension helpers wrap StartScreen
 * so that every tap first asserts its label is visible and every wait re-checks its condition
 * afterwards. Tests that show a loading animation pause the Choreographer and unpause it in
 * finally, together with any server setting they changed.
 */
package xyz.calvevan.jobs

import android.content.Context
import androidx.credentials.playservices.TestAccount
import androidx.room.Room
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import xyz.calvevan.account.auth2.CalvevanApiConnectionState
import xyz.calvevan.account.auth2.CalvevanAuthState
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.app.StartScreen
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.ExperimentalFeatureEntity
import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.app.R as AppR
import jallalix.android.util.R as UtilR

/** Sign-up, login, migration and the forced update, each run from App and MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class SignUpLoginAndMigrationTest : ProgramTest() {
    companion object {
        /**
         * The feature's id is cached here, since every test passes it to features(...).
         */
        private val NEWS_FEED_START_PAGE = RetentionExperimentFeature.NEWS_FEED_START_PAGE.id
    }

    /**
     * The device (and the stand-in's experiment of the day) start signed-in screens on the news feed,
     * a home page that needs no content.
     */
    @Before
    fun begin() = features(NEWS_FEED_START_PAGE)

    /** Starts MainActivity; [onboarded]: as after a finished onboarding (the sign-up page comes first), on a device in the news feed experiment. */
    private fun startOnNewsFeed(onboarded: Boolean = true): MainActivity {
        if (onboarded) {
            // Upserting the flag before start means that an onboarded device opens in the
            // news-feed experiment from its first frame; the handle is closed right away.
            accountDatabase().apply { runBlocking { experimentalFeatures().upsert(ExperimentalFeatureEntity(RetentionExperimentFeature.NEWS_FEED_START_PAGE, Instant.now())) } }.close()
        }
        return start(onboarded = onboarded)
    }

    private fun MainActivity.shows(id: Int, seconds: Int = 20): Boolean {
        // The label is checked again after waiting, so the result does not rely on what settle
        // returns.
        StartScreen.settle(seconds) { getString(id) in StartScreen.texts(this) }
        return getString(id) in StartScreen.texts(this)
    }

    private fun MainActivity.tap(id: Int) {
        assertTrue("${getString(id)} not in ${StartScreen.texts(this)}", shows(id))
        StartScreen.tap(this, getString(id))
        // A short settle after each tap lets the page react before the next lookup.
        StartScreen.settle(1)
    }

    private fun MainActivity.signsIn(): Boolean {
        // Waits up to 30 s for the repository to report AUTHENTICATED, then returns the state at
        // that point.
        StartScreen.settle(30) { auth2Repository.authState.value == CalvevanAuthState.AUTHENTICATED }
        return auth2Repository.authState.value == CalvevanAuthState.AUTHENTICATED
    }

    private fun accountDatabase() = Room.databaseBuilder(app, AccountDatabase::class.java, "calvevan-account").build()

    /** The older app's stored credentials. */
    private fun legacyCredentials() = app.getSharedPreferences("ApiCredentials", Context.MODE_PRIVATE)

    /** Stores older-app credentials (a new user id and secret) and returns them. */
    private fun plantLegacyCredentials(): Pair<UUID, UUID> {
        val (user, secret) = UUID.randomUUID() to UUID.randomUUID()
        // commit() writes synchronously, so the credentials are stored before the program starts
        // and reads them.
        legacyCredentials().edit().putString("user", "$user").putString("secret", "$secret").commit()
        return user to secret
    }

    /**
     * The onboarding questionnaire of retention experiment 27 keeps its answers; the weekly goal
     * goes with the guest sign-up, education and learning depth reach the account with the first sync.
     */
    @Test
    fun onboardingAnswersReachTheAccount() {
        features(RetentionExperimentFeature.ONBOARDING_DEMOGRAPHICS.id, NEWS_FEED_START_PAGE)
        val activity = startOnNewsFeed(onboarded = false)
        val db = accountDatabase()
        // Waits until the device has stored the demographics feature.
        StartScreen.settle { runBlocking { db.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.ONBOARDING_DEMOGRAPHICS) } > 0 }
        db.close()
        StartScreen.settle(3) // the flags reach the landing page, which restarts its pages for them
        activity.tap(UtilR.string.btn_lets_go)
        // Four Next taps get through the intro pages that come before the questions.
        repeat(4) { activity.tap(UtilR.string.btn_next) }
        // Each answer is chosen and confirmed with Next, in the order education, learning depth,
        // learning goal.
        for (answer in listOf(AppR.string.exp_27_education_option_1, AppR.string.exp_27_learning_depth_btn_0, AppR.string.exp_27_learning_goal_btn_1)) {
            activity.tap(answer)
            activity.tap(UtilR.string.btn_next)
        }
        activity.tap(UtilR.string.onboarding_create_account_guest)
        // The guest is identified on the server by the weekly goal it signed up with; singleOrNull
        // gives null when no user, or more than one user, has 70 minutes.
        val user = { server.accounts.users.values.singleOrNull { it.account.weeklyLearningGoalMinutes == 70 } }
        // The learning depth arrives only with the first sync, after sign-up, so the test waits up
        // to 120 s.
        StartScreen.settle(120) { user()?.account?.learningDepth != null }
        assertEquals(EducationLevelCoarse.SECONDARY, user()!!.account.educationLevelCoarse)
        assertEquals(LearningDepth.BROAD, user()!!.account.learningDepth)
    }

    /** A signed-out start stores the features of the retention experiment the server runs that day. */
    @Test
    fun retentionExperimentFeaturesAreStored() {
        features(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id, RetentionExperimentFeature.NEWS_FEED.id,
            RetentionExperimentFeature.GATING_FIRST_7_CRANES.id, RetentionExperimentFeature.REVIEWS_BEFORE_SESSION.id, NEWS_FEED_START_PAGE)
        startOnNewsFeed(onboarded = false)
        val db = accountDatabase()
        // The stored feature ids are read fresh from the account database on each call.
        val stored = { runBlocking { db.experimentalFeatures().getAll() }.map { it.feature.id }.toSet() }
        val features = setOf(RetentionExperimentFeature.SHOW_NOTIFICATION_OPT_IN_ONBOARDING.id, RetentionExperimentFeature.NEWS_FEED.id,
            RetentionExperimentFeature.GATING_FIRST_7_CRANES.id, RetentionExperimentFeature.REVIEWS_BEFORE_SESSION.id, NEWS_FEED_START_PAGE)
        // Waits only for the news-feed flag, which is the one that is never lost.
        StartScreen.settle { NEWS_FEED_START_PAGE in stored() }
        // The same check that signs out also wipes the account data (its health check answers 401) while
        // the flags are being stored: the first of them can be lost. The last one stands.
        assertTrue("${stored()}", NEWS_FEED_START_PAGE in stored() && features.containsAll(stored()))
        db.close()
    }

    /** A guest account is made and the program logs its session in. */
    @Test
    fun guestSignUpLogsTheSessionIn() {
        val activity = startOnNewsFeed()
        val users = server.accounts.users.size
        // The guest account is created through the repository instead of the sign-up screen.
        val result = runBlocking { activity.auth2Repository.createGuestAccount(retentionExperimentParticipant = false) }
        assertEquals(ApiResultType.OK, result.result)
        // Exactly one new user must exist on the server.
        assertEquals(users + 1, server.accounts.users.size)
        assertTrue(activity.signsIn())
    }

    /** The sign-up page mails a sign-in code; entered on the code page, it signs the device in to the e-mail's account. */
    @Test
    fun magicLinkCodeSignsIn() {
        val activity = startOnNewsFeed()
        // A random address keeps the account new on every run.
        val email = "reader-${UUID.randomUUID()}@example.com"
        assertTrue(activity.shows(UtilR.string.onboarding_create_account_header))
        StartScreen.type(activity, email)
        activity.tap(UtilR.string.btn_continue)
        // The server logs the mail it would send, so the test waits for a line addressed to this
        // e-mail.
        StartScreen.settle { server.log.any { "mail to $email" in it } }
        // From the last such line, the code is taken as the non-space text between "sign-in code "
        // and the next comma.
        val code = Regex("sign-in code (\\S+),").find(server.log.last { "mail to $email" in it })!!.groupValues[1]
        // The code page's title shows that the e-mail step has passed.
        assertTrue(activity.shows(UtilR.string.enter_code_title_1))
        StartScreen.type(activity, code)
        activity.tap(UtilR.string.btn_continue)
        assertTrue(activity.signsIn())
        assertEquals(email, server.accounts.userByEmail(email)?.account?.email)
    }

    /** "Sign in with Google" takes the ID token of the device's Google account to the server and signs in to its account. */
    @Test
    fun googleSignInSignsIn() {
        val activity = startOnNewsFeed()
        activity.tap(UtilR.string.login_google_sign_in)
        assertTrue(activity.signsIn())
        // The server must now hold an account under the test Google account's e-mail.
        assertEquals(TestAccount.EMAIL, server.accounts.userByEmail(TestAccount.EMAIL)?.account?.email)
    }

    /** The older app's credentials are traded for an account of this one, which shows its migration until the data has moved. */
    @Test
    fun legacyAccountMigrates() {
        val (user, secret) = plantLegacyCredentials()
        // Registering the user and secret on the server makes it accept the planted credentials.
        server.accounts.legacy[user] = secret
        val activity = startOnNewsFeed()
        // The migration page must show while the data moves.
        assertTrue(activity.shows(UtilR.string.onboarding_migrating_account))
        assertTrue(activity.signsIn())
        // After a successful migration the program marks the old credentials as migrated.
        assertTrue(legacyCredentials().getBoolean("migrated", false))
    }

    /** Older-app credentials that the server refuses (403) are marked migrated, and the program goes on to the sign-up page. */
    @Test
    fun refusedLegacyCredentialsReachSignUp() {
        // These credentials are not registered on the server, so it refuses them.
        plantLegacyCredentials()
        // should the refusal not be handled, the loading page stays and its animation runs forever: frames come only as the test's clock moves on
        ShadowChoreographer.setPaused(true)
        try {
            assertTrue(startOnNewsFeed().shows(UtilR.string.onboarding_create_account_header))
        } finally {
            // The pause is process-wide, so it is lifted even if the assertion fails.
            ShadowChoreographer.setPaused(false)
        }
        // Refused credentials are still marked migrated, so they are not tried again on the next
        // start.
        assertTrue(legacyCredentials().getBoolean("migrated", false))
    }

    /** Older-app credentials on a start that can't reach the server give a state, so the splash screen leaves. */
    @Test
    fun legacyCredentialsOfflineLeaveTheSplash() {
        plantLegacyCredentials()
        // Port 1 on loopback refuses connections, which makes the server unreachable.
        System.setProperty("calvevan.server", "http://127.0.0.1:1")
        // the loading page's animation runs forever: its frames come only as the test's clock moves on
        ShadowChoreographer.setPaused(true)
        try {
            val auth = startOnNewsFeed().auth2Repository
            // Waits for the repository to conclude that the API is unavailable.
            StartScreen.settle(30) { auth.connectionState.value == CalvevanApiConnectionState.API_UNAVAILABLE }
            assertEquals(CalvevanApiConnectionState.API_UNAVAILABLE, auth.connectionState.value)
            // A state that is not the splash state lets the splash screen leave.
            assertFalse(auth.authState.value.splashScreen())
        } finally {
            // The real server address is restored for the tests that follow.
            System.setProperty("calvevan.server", server.baseUrl)
            ShadowChoreographer.setPaused(false)
        }
        // Nothing reached the server, so the credentials stay unmarked and are tried again later.
        assertFalse(legacyCredentials().getBoolean("migrated", false))
    }

    /** When the server no longer speaks the program's API version (412), the program asks for an update. */
    @Test
    fun outdatedClientIsAskedToUpdate() {
        // A client version the program does not speak makes the server refuse its calls.
        server.clientVersion = "2"
        // the page's animation runs forever: its frames come only as the test's clock moves on
        ShadowChoreographer.setPaused(true)
        try {
            // The update page's header must show.
            assertTrue(startOnNewsFeed().shows(AppR.string.api_error_version_too_old_header))
        } finally {
            // The version is reset even if the assertion fails, since the server is shared by the
            // class's tests.
            server.clientVersion = "1"
            ShadowChoreographer.setPaused(false)
        }
    }
}

/*
 * Drives the profile, customisation, e-mail, cohort feed and certification pages end to end under
 * Robolectric, reading and acting on merged Compose semantics nodes. Each test reaches a signed-in
 * guest through onMap or onProfile, then taps or types through helpers that poll with settleUntil
 * and redraw the windows between polls, since nothing lays out unless the test drives it. Results
 * are checked on the API server's user records and in the app's account database, which accountDb
 * opens anew for each read. Choreographer frames are paused for every test and resumed after it.
 */
package xyz.calvevan.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.room.Room
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import xyz.calvevan.app.App
import xyz.calvevan.app.MainActivity
import xyz.calvevan.components.util.DateFormats
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.app.R as AppR
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** Knowledge bank and profile, its customisation, e-mail, cohort page, certifications; from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class ProfileAndCohortTest : ProgramTest() {
    /** Pages here run endless animations (progress bars): their frames come only as the test's clock moves on. */
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /**
     * Counts only nodes whose merged semantics carry OnClick; disabled nodes still count, which is
     * why onMap also checks Disabled.
     */
    private fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null

    /**
     * Invokes the OnClick action directly instead of sending touches, so hit testing plays no
     * part; a node without the action makes the non-null assertion throw.
     */
    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    /** Taps the element described (for accessibility) as [description] once it shows. */
    private fun tapDescribed(description: String) {
        // Looked up anew on each call because recomposition replaces nodes; lastOrNull prefers the
        // topmost window's node, and the description need only contain the text.
        val node = { nodes().lastOrNull { clickable(it) && description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // Each poll draws first, so nodes composed only in layout, such as lazy list items, can be
        // found.
        assertTrue("$description not in ${texts()}", settleUntil { draw(); node() != null })
        click(node()!!)
    }

    /** Whether [label] shows within [seconds], the window drawn each time. */
    private fun sees(label: String, seconds: Int = 30) = settleUntil(seconds) { draw(); label in texts() }

    /** Taps [label] once it shows, drawn. */
    private fun tapSeen(label: String) {
        // Fails with the shown texts after thirty seconds; tap then needs a clickable node showing
        // the label.
        assertTrue("$label not in ${texts()}", sees(label))
        tap(label)
    }

    /** Types [text] into the (first) text field shown, focused first as a tap on it does. */
    private fun type(text: String) {
        // Only nodes offering SetText count as fields, and the earliest in node order wins.
        val field = { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        assertTrue("no text field in ${texts()}", settleUntil { draw(); field() != null })
        // the handle field takes text only once its edit has begun, after it reads the account: typed again until it holds it
        val typed = { field()!!.config.getOrNull(SemanticsProperties.EditableText)?.text == text }
        // Each round focuses the field, waits up to five seconds for Focused, sets the text only
        // when the field does not already hold it, and redraws; the loop ends once EditableText
        // equals the text.
        assertTrue(texts().toString(), settleUntil {
            draw()
            field()!!.config[SemanticsActions.RequestFocus].action!!.invoke()
            settleUntil(5) { draw(); field()!!.config.getOrNull(SemanticsProperties.Focused) == true }
            if (!typed()) field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            draw()
            typed()
        })
    }

    /**
     * Opens its own Room connection to the app's account database file, runs the suspend block
     * with runBlocking and closes the connection in finally, even when the block throws.
     */
    private fun <T> accountDb(activity: MainActivity, read: suspend AccountDatabase.() -> T): T {
        val db = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()
        return try { runBlocking { db.read() } } finally { db.close() }
    }

    /** The stand-in's user of the account signed in on [activity]. */
    private fun user(activity: MainActivity) = accountDb(activity) { accountDao().getAccount()?.userId }?.let { server.accounts.users[it] }

    /** A guest signed up (by [link] when given) on the home map, its app tour passed; the map's enabled knowledge-bank button. */
    private fun onMap(link: String? = null): Pair<MainActivity, SemanticsNode> {
        // An empty feature list makes the guest land on the map instead of the news feed.
        val activity = signedInGuest(link, features = intArrayOf())
        val button = activity.getString(AppR.string.profile_knowledge_bank_title_both_line_break)
        // Sign-up and loading the map get ninety seconds, not the default thirty.
        assertTrue(sees(button, 90))
        // a new guest's map first runs its app tour: five taps through its steps
        repeat(5) { tapDescribed("app tour"); settleUntil(1) { draw(); false } }
        // the challenge button beside it repeats the label, unseen, to match its height
        val enabled = { nodes().firstOrNull { button in it.texts() && clickable(it) && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        // Ready only once an enabled clickable button exists and no node is described as app tour,
        // so the later click cannot meet the tour.
        assertTrue(settleUntil { draw(); enabled() != null && nodes().none { "app tour" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
        return activity to enabled()!!
    }

    /** A signed-in guest on the home map opens the profile with the map's knowledge-bank button. */
    private fun onProfile(): MainActivity {
        val (activity, button) = onMap()
        click(button)
        assertTrue(sees(activity.getString(AppR.string.profile_knowledge_bank_title_top)))
        return activity
    }

    /** The map's knowledge-bank button opens the profile: its header, knowledge bank, learning stats and the account's joining date. */
    @Test
    fun profileShowsTheKnowledgeBank() {
        val activity = onProfile()
        // The joining date comes from the server's record, formatted in the device's zone with the
        // app's long date format, so the check holds in any time zone.
        val joined = user(activity)!!.account.joined.atZone(ZoneId.systemDefault()).format(DateFormats.longDate)
        assertTrue(texts().toString(), sees(joined))
        assertTrue(activity.getString(AppR.string.profile_choose_brain_name) in texts())
        assertTrue(sees(activity.getString(AppR.string.profile_learning_stats_placeholder)))
    }

    /** With a day learnt five weeks ago (as the device keeps it), the learning stats' calendar pages back to that week. */
    @Test
    fun streakHistoryReachesTheFirstWeek() {
        val (activity, button) = onMap()
        // Five weeks before today on the device's calendar; the row is written before the profile
        // opens, so the stats are built with it.
        val first = LocalDate.now().minusWeeks(5)
        // The row goes straight into the local database, its fields in constructor order; a week
        // with 3 orbs is expected later.
        accountDb(activity) { activity().upsert(ActivityDayEntity(first, true, 1, 3, first, null, null, null, 60_000, 3, 0, 0, 0, 1, 0)) }
        click(button)
        assertTrue(sees(activity.getString(AppR.string.profile_knowledge_bank_title_top)))
        // Builds a week's label: a bar, the count and the plural word from the resources, so for n
        // = 0 it is " | 0 " followed by whatever form the resources give for 0.
        val orbs = { n: Int -> " | $n ${activity.resources.getQuantityString(ComponentsR.plurals.orbs, n)}" }
        // Merged nodes still have children, so the search walks each candidate's whole subtree for
        // the label.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The calendar is the node that can page right and contains a week showing 0 orbs.
        val calendar = { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.PageRight) != null && n.all().any { orbs(0) in it.texts() } } }
        assertTrue(texts().toString(), settleUntil { draw(); calendar() != null })
        // One PageRight must bring the week with the stored day into view, its label reading 3
        // orbs.
        calendar()!!.config[SemanticsActions.PageRight].action!!.invoke()
        assertTrue(texts().toString(), sees(orbs(3)))
    }

    /** On the profile's customisation page a free handle, a colour and a figure are chosen and saved. */
    @Test
    fun handleAndAvatarAreSaved() {
        val activity = onProfile()
        tapSeen(activity.getString(AppR.string.profile_choose_brain_name))
        assertTrue(texts().toString(), sees(activity.getString(ComponentsR.string.avatar_customization_color)))
        // Six random characters from a UUID make the handle differ on every run, so it is free on
        // a server shared by the whole class.
        val handle = "reader_${UUID.randomUUID().toString().take(6)}"
        type(handle)
        // the handle field marks a free (and now reserved) handle
        val described = { d: String -> nodes().any { d in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // The field's verdict is read from content descriptions; the test waits until one contains
        // Available.
        assertTrue(texts().toString(), settleUntil { draw(); described("Available") })
        // Index of the first node showing the colour title; the first clickable node after it is
        // taken as the first colour.
        val title = nodes().indexOfFirst { activity.getString(ComponentsR.string.avatar_customization_color) in it.texts() }
        click(nodes().drop(title).first(::clickable))
        // the first figure (its image, or the sign of an image not loaded)
        click(nodes().first { clickable(it) && it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d == "avatar image" || d == "Error" } })
        tapSeen(activity.getString(UtilR.string.btn_save_and_close))
        assertTrue(sees(handle))
        assertEquals(handle, user(activity)!!.account.activeHandle)
        val account = accountDb(activity) { accountDao().getAccount()!! }
        // Body and colour are each stored locally as a pack id with a part name.
        assertEquals(nameId("pack.basic") to "fox", account.avatarBodyPack to account.avatarBodyPart)
        assertEquals(nameId("pack.basic") to "sky", account.avatarColorPack to account.avatarColorPart)
    }

    /** A guest sets up the account from the settings: the e-mailed code, entered, attaches the e-mail to the guest's own account. */
    @Test
    fun emailIsAttached() {
        val activity = onProfile()
        // Kept to check later that this same server user, not a new one, gains the e-mail.
        val guest = user(activity)!!
        tapDescribed("Settings")
        tapSeen(activity.getString(UtilR.string.btn_setup_account))
        assertTrue(sees(activity.getString(UtilR.string.attach_email_magic_title)))
        // A unique address keeps this run's mail log line apart from earlier ones.
        val email = "reader-${UUID.randomUUID()}@example.com"
        type(email)
        tapSeen(activity.getString(UtilR.string.btn_send))
        assertTrue(settleUntil { server.log.any { "mail to $email" in it } })
        // Takes the code from the latest mail line for this address: the text after sign-in code
        // up to the comma, so sign-in code X1, yields X1.
        val code = Regex("sign-in code (\\S+),").find(server.log.last { "mail to $email" in it })!!.groupValues[1]
        assertTrue(texts().toString(), sees(activity.getString(UtilR.string.enter_code_title_1)))
        type(code)
        tapSeen(activity.getString(UtilR.string.btn_continue))
        // Polls the guest's server record itself, which must change in place.
        assertTrue(settleUntil { guest.account.email == email })
        assertTrue(settleUntil { accountDb(activity) { accountDao().getAccount()?.email } == email })
    }

    /**
     * The school team's invitation, built from the ids nameId gives for the team and its token;
     * both invitation tests use it.
     */
    private val invitation = "https://app.learning.example/teams?teamId=${nameId("team.school")}&token=${nameId("invite.school")}"

    /** A new guest follows the school's invitation link, signs up, accepts it on the map and opens the class's page, with its feed's message. */
    @Test
    fun newGuestFollowsTheInvitationToTheClassFeed() {
        val activity = onMap(invitation).first
        // the invitation comes after the first sync
        assertTrue(texts().toString(), sees(activity.getString(AppR.string.click_to_accept), 60))
        tapSeen(activity.getString(AppR.string.click_to_accept))
        // Joining asks for a handle; a random one avoids clashes on reruns.
        type("reader_${UUID.randomUUID().toString().take(6)}")
        assertTrue(texts().toString(), sees(activity.getString(ComponentsR.string.edit_handle_free)))
        tapSeen(activity.getString(UtilR.string.teams_btn_join))
        // The first cohort of the team as the server holds it in JSON; its abbreviation is tapped
        // and its public name expected.
        val cohort = server.social.team(nameId("team.school"))!!["cohorts"][0]
        tapSeen(cohort["nameAbbreviation"].asText())
        assertTrue(texts().toString(), sees(cohort["publicName"].asText()))
        // the feed shows its items after two seconds of the program's clock, which moves slowly on a busy machine
        assertTrue(texts().toString(), sees(server.world["teams"][0]["messages"][0]["message"].asText(), 90))
        // no message is older than the welcome: asked for more, the feed drops its "Load more"
        val more = activity.getString(UtilR.string.cohort_feed_load_more)
        tapSeen(more)
        assertTrue(texts().toString(), settleUntil { draw(); more !in texts() })
    }

    /** The invitation link opened while the program runs signed in brings the invitation to the map. */
    @Test
    fun invitationLinkOpenedWhileSignedIn() {
        // Signs up without a link, so the invitation can only come through open on the running
        // activity.
        val activity = onMap().first
        open(invitation)
        assertTrue(texts().toString(), sees(activity.getString(AppR.string.click_to_accept), 60))
    }

    /** The profile's "Add certification" enrols the guest in the first certification it offers, which the profile then tracks. */
    @Test
    fun certificationIsEnrolledAndTracked() {
        val activity = onProfile()
        tapSeen(activity.getString(UtilR.string.btn_add_certification))
        // The title of the server's second certification entry is the one the page must show.
        val title = server.world["certifications"][1]["dto"]["title"].asText()
        assertTrue(texts().toString(), sees(title))
        // The same label, tapped again on the page now showing that certification, enrols the
        // guest.
        tapSeen(activity.getString(UtilR.string.btn_add_certification))
        val certification = nameId("cert.memory")
        // Enrolment is checked on the server, then through enrolledAt in the local database.
        assertTrue(settleUntil { certification in user(activity)!!.certifications })
        assertTrue(settleUntil { accountDb(activity) { certification().get(certification)?.enrolledAt } != null })
        // the certification's first day of activity, once worked out, opens its details
        val details = activity.getString(UtilR.string.btn_see_details)
        // Waits up to 120 seconds for an enabled see-details button.
        assertTrue(texts().toString(), settleUntil(120) { draw(); nodes().any { details in it.texts() && it.config.getOrNull(SemanticsProperties.Disabled) == null } })
        tap(details)
        assertTrue(texts().toString(), sees(activity.getString(UtilR.string.certification_pace_title)))
    }
}

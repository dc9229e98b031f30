/*
 * Checks that a choice made on the device, switching off activity sharing for a team, reaches the
 * server only through an account sync. The test joins by invitation link as the other team tests
 * do, keeps the account database open throughout, and polls two readers: the local membership row
 * and the server's membership. It waits for the local row to show the change as pending before it
 * enqueues SyncAccountWorker.
 */
package xyz.calvevan.jobs

import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.calvevan.app.App
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.background.SyncAccountWorker
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import xyz.calvevan.standin.api.nameId
import xyz.calvevan.compose_components.R as ComponentsR
import jallalix.android.util.R as UtilR

/** A team managed on the device, from App + MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class TeamSharingTest : ProgramTest() {
    /** A member switches off sharing activity in the team's settings; the next account sync brings the choice to the server. */
    @Test
    fun teamSharingReachesTheServer() {
        val team = nameId("team.school")
        val activity = signedInGuest("https://app.learning.example/teams?teamId=$team&token=${nameId("invite.school")}")
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val db = Room.databaseBuilder(activity, AccountDatabase::class.java, "calvevan-account").build()
        // Re-read on every poll, so it sees each update the program writes.
        val local = { runBlocking { db.team().getMembership(team) } }
        // Null at every step where the chain breaks: no account, no server user, or not exactly
        // one membership for the team.
        val member = { runBlocking { db.accountDao().getAccount()?.userId }?.let { server.accounts.users[it] }?.let { server.social.memberships(it) }.orEmpty().singleOrNull { it.teamId == team } }
        assertTrue(settleUntil(60) { member() != null })
        open("https://app.learning.example/score")
        tap(activity.getString(ComponentsR.string.exp_13_tip_enable_reminder))
        val school = server.social.team(team)!!["title"].asText()
        tap(school)
        tap(activity.getString(UtilR.string.teams_btn_join))
        // the join's sync brings the membership, sharing activity, to the device
        assertTrue(settleUntil(60) { local()?.let { it.status == ContentTeamMemberStatus.ACTIVE && it.shareActivityData } == true })

        // Opens the team's own settings from the list.
        tap(school)
        val title = activity.getString(UtilR.string.teams_share_activity_title)
        assertTrue(shows(title))
        // Takes the first toggleable node at or after the first node holding the title; the title
        // is already asserted to be shown, so indexOfFirst does not return -1 here.
        fun switch() = nodes().let { n -> n.drop(n.indexOfFirst { title in it.texts() }).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
        // Invokes the click action directly, as a tap would.
        switch().config[SemanticsActions.OnClick].action!!.invoke()
        // localChanged marks the membership as waiting for upload.
        assertTrue(settleUntil { local()?.localChanged == true })
        WorkManager.getInstance(activity).enqueue(OneTimeWorkRequestBuilder<SyncAccountWorker>().build())
        // Only the account sync run just above can carry the change to the server.
        assertTrue(settleUntil { member()?.shareActivityData == false })
        db.close()
    }
}

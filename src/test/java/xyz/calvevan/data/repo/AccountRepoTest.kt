/*
 * Tests AccountRepo using the api, accountDb, files, workManager, clock and `now` that
 * RepoTestBase supplies. updateAccount is shown to keep the local koins balance for the same user
 * and to reset it for a new user. Picking avatar parts writes them onto the account, stamped as a
 * local change. Downloading an avatar pack through the API stores its parts, and a second call at
 * the same version changes only the pack's access flag.
 */
package xyz.calvevan.data.repo

import android.app.Application
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto
import xyz.calvevan.standin.api.nameId

/** What the account repository keeps of the server's account and of the avatar a person picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepoTest : RepoTestBase() {
    private val repo = AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock)

    /**
     * Only the user id and handle vary. Everything else is EPOCH, null or fixed flags.
     */
    private fun account(user: UUID, handle: String) = AccountDto(user, null, handle, Instant.EPOCH, null, null,
        autoProceed = true, allowUsageMetrics = true, pushNotifications = AccountPushNotificationConfigDto())

    @Test
    fun accountSyncKeepsTheLocalKoinsBalance() = runBlocking(Dispatchers.IO) {
        val ann = UUID.randomUUID()
        repo.updateAccount(account(ann, "ann"))
        // The koins balance exists only locally. The server's account carries none.
        repo.changeExp29Balance(5)
        // Same user, new handle: the handle is updated and the balance of 5 is kept.
        repo.updateAccount(account(ann, "ann2"))
        assertEquals(listOf("ann2", 5), repo.getAccount()!!.let { listOf(it.activeHandle, it.koinsBalance) })
        // Another user signing in replaces the row and starts with no koins.
        val bob = UUID.randomUUID()
        repo.updateAccount(account(bob, "bob"))
        // A different user id resets the balance to 0.
        assertEquals(listOf(bob, 0), repo.getAccount()!!.let { listOf(it.userId, it.koinsBalance) })
    }

    @Test
    fun avatarPartsChosenAreStoredOnTheAccountAsALocalChange() = runBlocking(Dispatchers.IO) {
        repo.updateAccount(account(UUID.randomUUID(), "ann"))
        val pack = UUID.randomUUID()
        // Body and color are set separately. Both calls land on the same account row.
        repo.updateAvatarPartLocally(pack, "fox", AvatarPartType.BODY)
        repo.updateAvatarPartLocally(pack, "sky", AvatarPartType.COLOR)
        val stored = repo.getAccount()!!
        // Both parts are stored with their pack, and lastLocalChanged takes the clock's `now`.
        assertEquals(listOf(pack, "fox", pack, "sky", now), listOf(stored.avatarBodyPack, stored.avatarBodyPart, stored.avatarColorPack, stored.avatarColorPart, stored.lastLocalChanged))
    }

    @Test
    fun avatarPackDownloadReplacesItsPartsAndAnUpToDatePackOnlyChangesAccess() = runBlocking(Dispatchers.IO) {
        // A guest account gives the API client a session for the pack download.
        api.account().createGuestAccount("Pixel", DeviceType.ANDROID_APP, LoginDestination.APP, false, 0, null, null)
        val pack = nameId("pack.basic")
        repo.downloadAvatarImagePackIfNotUpToDate(pack, userSelectable = true, availableVersion = 2)
        // Version 2 of the pack holds these five parts.
        assertEquals(setOf("fox", "owl", "otter", "sky", "sand"), accountDb.avatarPartDao().getAll().map { it.id }.toSet())
        // "sky" is stored as a COLOR part, not a BODY part.
        assertEquals(AvatarPartType.COLOR, accountDb.avatarPartDao().get(pack, "sky")?.type)

        // The parts are deleted locally while the pack row stays at version 2.
        accountDb.avatarPartDao().deleteAllPartsForPack(pack)
        repo.downloadAvatarImagePackIfNotUpToDate(pack, userSelectable = false, availableVersion = 2)
        // No parts came back, so the same version was not downloaded again, but access was still
        // set to false.
        assertEquals(listOf(false, 0), listOf(accountDb.avatarPartDao().getPack(pack)?.userAccess, accountDb.avatarPartDao().getAll().size))
    }
}

/*
 * Checks what ProfileCustomizationViewModel.save writes to the account. An account with a body
 * part and a color part from one pack is stored first. The view model is then built over
 * AccountRepo and a ContentRepo backed by a file-based content cache, and the test waits until it
 * has loaded the body. It saves once without changes and once after changing the body and clearing
 * the color, reading the stored account after each save.
 */
package xyz.calvevan.components.profile

import android.app.Application
import android.os.Looper
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.data.cache.LocalContentCacheKtor
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto
import xyz.calvevan.util.analytics.EmptyAnalytics

/** What saving the profile customization writes to the account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileCustomizationTest : RepoTestBase() {
    private val accountRepo = AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock)
    private val analytics = EmptyAnalytics(false, ThemeMode.DARK, false)
    /**
     * The content cache is given its own IO scope, separate from the main looper that the test
     * pumps below.
     */
    private val contentRepo = ContentRepo(api, contentDb,
        LocalContentCacheKtor(context, ApiConfig().provideObjectMapper(), contentDb, api, CoroutineScope(Dispatchers.IO), analytics, clock), clock, analytics)
    private val pack = UUID.randomUUID()

    @Test
    fun saveWritesOnlyThePartsChangedAndAClearedPartNotAtAll() {
        runBlocking {
            accountRepo.updateAccount(AccountDto(UUID.randomUUID(), null, "ann", Instant.EPOCH, AvatarProfilePartDto(pack, "fox"),
                AvatarProfilePartDto(pack, "sky"), autoProceed = true, allowUsageMetrics = true, pushNotifications = AccountPushNotificationConfigDto()))
        }
        val viewModel = ProfileCustomizationViewModel(accountRepo, contentRepo, ExperimentPreferenceProvider(context))
        // Pumps the looper until updatedBody is filled from the account, at most 200 rounds of 25
        // ms; unlike the other waits it does not throw on timeout and leaves that to the
        // assertions.
        repeat(200) { if (viewModel.updatedBody.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        // save takes the handle editor's state; a fresh editor that was never opened carries no
        // handle change.
        val handles = EditHandleState(EditHandleViewModel(accountRepo))
        // The selection starts from the account's parts, so saving it unchanged writes nothing.
        runBlocking { viewModel.save(handles) }
        // lastLocalChanged stays null when save writes nothing.
        assertEquals(null, runBlocking { accountRepo.getAccount()!!.lastLocalChanged })

        viewModel.usePart(pack, "owl", AvatarPartType.BODY)
        // A null pack and a null name clear the color part.
        viewModel.usePart(null, null, AvatarPartType.COLOR)
        assertEquals(true, viewModel.hasChanges.value)
        runBlocking { viewModel.save(handles) }
        val account = runBlocking { accountRepo.getAccount()!! }
        // The body is the new owl, while the color keeps sky because a cleared part is not
        // written. lastLocalChanged equals the fixture's now, which shows that a write happened.
        assertEquals(listOf("owl", "sky", now), listOf(account.avatarBodyPart, account.avatarColorPart, account.lastLocalChanged))
        // After saving, hasChanges drops back to false because the selection now matches the
        // account.
        assertEquals(false, viewModel.hasChanges.value)
    }
}

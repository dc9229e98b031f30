/*
 * Exercises the handle editor's view model and its EditHandleState against AccountRepo. Each edit
 * sets the text, requests a check and waits until checkingHandle turns false, so the reported
 * availability belongs to that text. The account first gets a profile without a handle. Whether it
 * already has a handle decides if leaving the editor saves at once or asks for confirmation.
 * Handles get a random suffix so they cannot match a handle already stored.
 */
package xyz.calvevan.components.profile

import android.app.Application
import android.os.Looper
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.data.tools.NotificationManager
import xyz.calvevan.dto2.account.HandleUnavailableReason
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto

/** Which new handles the profile's handle editor accepts, and what leaving the editor does with one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditHandleTest : RepoTestBase() {
    private val accountRepo = AccountRepo(api, accountDb, NotificationManager(accountDb, clock), files, workManager, clock)
    private val viewModel = EditHandleViewModel(accountRepo)
    /**
     * The state wraps this same view model, so stopEditing acts on the handle the view model
     * holds.
     */
    private val state = EditHandleState(viewModel)

    /** Runs the view model's coroutines (main looper, repository IO) until the condition holds. */
    private fun awaitUntil(condition: () -> Boolean) {
        // 200 tries of idling the main looper and sleeping 25 ms, about 5 s; it throws so a hung
        // check fails at the wait.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not reached")
    }

    private fun editTo(handle: String) {
        viewModel.updateNewHandleText(handle)
        viewModel.checkHandle()
        awaitUntil { !viewModel.checkingHandle.value }
    }

    private fun signedInWithoutHandle() = runBlocking {
        api.account().createGuestAccount("Pixel", DeviceType.ANDROID_APP, LoginDestination.APP, false, 0, null, null)
        // The null profile fields leave the account without a handle or avatar parts.
        accountRepo.updateAccount(AccountDto(UUID.randomUUID(), null, null, Instant.EPOCH, null, null,
            autoProceed = true, allowUsageMetrics = true, pushNotifications = AccountPushNotificationConfigDto()))
        // Opening the editor fills newHandle asynchronously, and the wait ensures later edits act
        // on an open editor.
        viewModel.startEditHandle()
        awaitUntil { viewModel.newHandle.value != null }
    }

    @Test
    fun handlesTooShortOrWithSpacesAreRefusedAndAnUnusedOneIsAvailable() {
        signedInWithoutHandle()
        editTo("ab")
        assertEquals(false to HandleUnavailableReason.TOO_SHORT, viewModel.newHandle.value!!.let { it.available to it.unavailableReason })
        editTo("ann b")
        assertEquals(false to HandleUnavailableReason.CONTAINS_SPACES, viewModel.newHandle.value!!.let { it.available to it.unavailableReason })
        // Six characters of a random UUID give a fresh handle, which the check must report as
        // available.
        editTo("ann_" + UUID.randomUUID().toString().take(6))
        assertEquals(true, viewModel.newHandle.value!!.available)
        // Leaving the editor with a refused handle drops it.
        editTo("ab")
        // Leaving with a refused handle clears newHandle at once; no wait is needed before the
        // assertion.
        state.stopEditing()
        assertEquals(null, viewModel.newHandle.value)
    }

    @Test
    fun aFirstHandleIsConfirmedAtOnceButReplacingOneAsksFirst() {
        signedInWithoutHandle()
        val first = "ann_" + UUID.randomUUID().toString().take(6)
        editTo(first)
        state.stopEditing()
        // Saving runs in the background, and both conditions hold only once the handle has been
        // written and the check has settled.
        awaitUntil { viewModel.newHandle.value == null && !viewModel.checkingHandle.value }
        assertEquals(first, runBlocking { accountRepo.getAccount()!!.activeHandle })

        viewModel.startEditHandle()
        awaitUntil { viewModel.newHandle.value != null }
        editTo("bob_" + UUID.randomUUID().toString().take(6))
        state.stopEditing()
        // With a handle already set, leaving the editor only raises the dialog, so activeHandle
        // still holds the first handle.
        assertEquals(true, state.showConfirmHandleDialog.value)
        assertEquals(first, runBlocking { accountRepo.getAccount()!!.activeHandle })
    }
}

/*
 * Builds the view model from a UserRepository and an AvatarPartRepository over OldData's database,
 * then seeds a device profile wearing headgear. It sets a body part and clears the headgear
 * through usePart. Each write is asynchronous, so the test polls the profile row until the
 * expected slot value appears before going on, which also keeps the two writes in order.
 */
package xyz.calvevan.ui.profile

import android.app.Application
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.calvevan.repo.AvatarPartRepository
import xyz.calvevan.repo.OldData
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.AvatarPartType
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.EmptyAnalytics

/** Dressing the avatar: a chosen part goes in its own slot of the profile, and no part takes the slot's part off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarCustomizationViewModelTest {
    private val data = OldData(Instant.parse("2024-03-20T12:00:00Z"))
    private val profiles = data.db.userProfile()
    /**
     * The UserRepository shares the database behind profiles, so what usePart writes is what
     * getPrivateProfile reads.
     */
    private val vm = AvatarCustomizationViewModel(
        UserRepository(data.api, profiles, data.db, data.db.dtoCache(), data.mapper, data.clock, data.workManager),
        AvatarPartRepository(data.db.avatarPart()), data.streaks, EmptyAnalytics(),
    )

    @Before fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * Polls every 10 ms until read equals expected and fails after 5 seconds; null is a valid
     * expected value.
     */
    private fun <T> eventually(read: suspend () -> T, expected: T) = runBlocking {
        withTimeout(5_000) { while (read() != expected) kotlinx.coroutines.delay(10) }
    }

    @Test
    fun aPartFillsItsOwnSlotAndNoPartEmptiesIt() {
        runBlocking {
            // The profile starts with hat in the gear slot.
            profiles.upsert(UserProfileEntity(UUID.randomUUID(), deviceProfile = true, created = Instant.EPOCH, avatarGear = "hat"))
        }

        // BODY lands in avatarBody.
        vm.usePart("fox", AvatarPartType.BODY)
        eventually({ profiles.getPrivateProfile()?.avatarBody }, "fox")
        // null with HEADGEAR clears avatarGear rather than being ignored.
        vm.usePart(null, AvatarPartType.HEADGEAR)
        // Waits until the hat is gone.
        eventually({ profiles.getPrivateProfile()?.avatarGear }, null)

        val profile = runBlocking { profiles.getPrivateProfile()!! }
        // Body set, gear cleared, background untouched: writing one slot leaves the others alone.
        assertEquals(listOf("fox", null, null), listOf(profile.avatarBody, profile.avatarGear, profile.avatarBackgroundGradient))
    }
}

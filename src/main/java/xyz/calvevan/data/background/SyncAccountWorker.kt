/*
 * Runs as a WorkManager coroutine job, built through SyncAccountWorker_Factory, that moves account
 * data both ways between AccountRepo and the API client. Local edits are pushed before the profile
 * is fetched, and the fetched account and device then go to the same updateAccount and
 * updateDevice calls, so the stored rows end up as the server's copies from the final fetch.
 */
package xyz.calvevan.data.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import java.time.LocalDate
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.repo.AccountRepo

class SyncAccountWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val apiClient: CalvevanApiClient,
    private val accountRepo: AccountRepo,
    private val clock: Clock,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Sends the device and account rows changed on this device (lastLocalChanged set) and the team
     * memberships edited here (ManageTeamViewModel's share flags), then reads
     * the profile sync and applies it: account, device, avatar packs, team memberships and
     * certifications. Always reports success, so WorkManager never retries; a failed call leaves
     * the local rows as they are.
     */
    override suspend fun doWork(): Result {
        // When the server returns a body, its copy of the device is stored in place of the local
        // one.
        accountRepo.getDevice()?.takeIf { it.lastLocalChanged != null }?.let { device ->
            apiClient.profile().updateDevice(device.toDto()).payload?.let { accountRepo.updateDevice(it) }
        }
        accountRepo.getAccount()?.takeIf { it.lastLocalChanged != null }?.let { account ->
            apiClient.profile().updateAccount(account.toDto()).payload?.let { accountRepo.updateAccount(it) }
        }
        // The responses to membership updates are not read. Only the later profile fetch refreshes
        // memberships locally.
        accountRepo.getChangedTeamMemberships().forEach {
            apiClient.team().updateMembership(it.teamId, it.nameInTeam, it.shareProgress, it.shareEmail, it.shareHandle, it.shareAvatar, it.shareActivityData)
        }

        // The date comes from the injected clock in that clock's zone, so a fixed clock gives a
        // fixed date.
        val profile = apiClient.profile().getSyncProfile(LocalDate.now(clock)).payload ?: return Result.success()
        accountRepo.updateAccount(profile.accountDto)
        accountRepo.updateDevice(profile.deviceDto)
        val packs = profile.publicAvatarPacks + profile.teamAvatarPacks
        packs.forEach { accountRepo.downloadAvatarImagePackIfNotUpToDate(it.id, true, it.version) }
        accountRepo.makePacksNotSelectableIfNotInList(packs.map { it.id })
        accountRepo.updateTeamMemberships(profile.teams)
        // A null list leaves the stored certifications as they are.
        profile.certifications?.let { accountRepo.updateCertifications(it) }
        return Result.success()
    }
}

/*
 * Keeps the signed-in user's private profile, email list memberships and cached public profiles in
 * the local database in step with the remote API. Private profile reads come straight from the
 * DAO. Refreshes fetch from the API, store the result through persistPrivateProfile, and load
 * email subscriptions only when none are stored. Local edits copy the stored profile entity and
 * set expireAt to the current instant, so ensurePrivateProfileOffline refetches once the clock has
 * moved past that instant. Public profiles go through a one-hour DTO cache keyed by the trimmed,
 * lowercased handle.
 */
package xyz.calvevan.repo

import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Clock
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.background.EnsurePracticeReminderWorker
import xyz.calvevan.dto.profile.CheckHandleResultDto
import xyz.calvevan.dto.profile.PrivateProfileDto
import xyz.calvevan.dto.profile.PublicProfileDto
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.db.DtoCacheDao
import xyz.calvevan.repo.db.UserProfileDao
import xyz.calvevan.repo.model.AvatarPartType
import xyz.calvevan.repo.model.DtoCacheItem
import xyz.calvevan.repo.model.DtoCacheItemType
import xyz.calvevan.repo.model.EmailListEntity
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.UserProfileEntity

class UserRepository(
    private val api: CalvevanApi,
    private val profileDao: UserProfileDao,
    private val appDatabase: AppDatabase,
    private val dtoCacheDao: DtoCacheDao,
    private val objectMapper: ObjectMapper,
    private val clock: Clock,
    private val workManager: WorkManager,
) {
    fun observePrivateProfile(): Flow<UserProfileEntity?> {
        return profileDao.observePrivateProfile()
    }

    suspend fun getPrivateProfile(): UserProfileEntity? {
        return profileDao.getPrivateProfile()
    }

    suspend fun clearPublicProfileCache() = withContext(Dispatchers.IO) {
        dtoCacheDao.invalidateAllOfType(type = DtoCacheItemType.PUBLIC_PROFILE)
    }

    /**
     * A cache hit returns without calling the API. It yields null for a cached failed lookup (no
     * content) and also when the stored JSON cannot be read back. The key is normalized, so "
     * Alice " and "alice" share the entry "alice".
     */
    suspend fun getPublicProfile(handle: String): PublicProfileDto? = withContext(Dispatchers.IO) {
        val sanitizedHandle = handle.trim().lowercase()
        val cachedItem = dtoCacheDao.get(DtoCacheItemType.PUBLIC_PROFILE, sanitizedHandle)
        if (cachedItem != null) {
            return@withContext cachedItem.content?.let {
                runCatching {
                    objectMapper.readValue(it, PublicProfileDto::class.java)
                }.getOrNull()
            }
        }
        // The API receives the handle exactly as passed in, not the normalized cache key.
        val result = api.publicProfile.getPublicProfile(handle)
        // Failed lookups are cached too (without content) so the handle isn't re-fetched for an hour
        val itemToCache = if (result.result != ApiResultType.SUCCESS || result.payload == null) {
            DtoCacheItem(
                type = DtoCacheItemType.PUBLIC_PROFILE,
                itemId = UUID.randomUUID(),
                content = null,
                searchField = sanitizedHandle,
                expiry = clock.instant().plusMillis(Duration.ofHours(1).toMillis())
            )
        } else {
            // Removes any older entry for this user id, such as one cached under a previous
            // handle, so one user never has two entries.
            dtoCacheDao.invalidate(
                type = DtoCacheItemType.PUBLIC_PROFILE,
                id = result.payload!!.userId
            )
            DtoCacheItem(
                type = DtoCacheItemType.PUBLIC_PROFILE,
                itemId = result.payload!!.userId,
                content = objectMapper.writeValueAsString(result.payload),
                searchField = sanitizedHandle,
                expiry = clock.instant().plusMillis(Duration.ofHours(1).toMillis())
            )
        }
        // Removes whatever is stored under this handle, including a failed-lookup entry that has a
        // random UUID and would not match by id. This leaves the insert below as the only entry
        // for the handle.
        dtoCacheDao.invalidate(
            type = DtoCacheItemType.PUBLIC_PROFILE,
            searchField = sanitizedHandle
        )
        dtoCacheDao.insert(itemToCache)
        return@withContext result.payload
    }

    suspend fun ensurePrivateProfileOffline() {
        val user = profileDao.getPrivateProfile()
        // Refetches when no profile is stored or expireAt is strictly before now. A profile with a
        // null expireAt is never refetched here.
        if (user == null || (user.expireAt != null && user.expireAt.isBefore(clock.instant()))) {
            refreshPrivateProfile()
        }
    }

    /**
     * When the API returns no payload, nothing is persisted, but the email subscription check
     * below still runs.
     */
    suspend fun refreshPrivateProfile() {
        withContext(Dispatchers.IO) {
            val privateProfile = api.user.getPrivateProfile().payload
            if(privateProfile != null) persistPrivateProfile(privateProfile)
            privateProfile
        }
        // Subscriptions are fetched only when the table is empty. Existing rows change only
        // through refreshEmailSubscriptions or toggleEmailSubscription.
        val anyEmailSubscriptions = appDatabase.emailSubscriptionDao().getCount() != 0
        if(anyEmailSubscriptions) return
        refreshEmailSubscriptions()
    }

    suspend fun updatePushNotificationLocal(
        type: PushNotificationSetting,
        optOut: Boolean
    ): Unit? = withContext(Dispatchers.IO) {
        // Returns null when no profile is stored and Unit otherwise, so callers can tell whether
        // the setting applied.
        val userProfile = profileDao.getPrivateProfile() ?: return@withContext null
        val optOutPush = userProfile.optOutPush ?: emptyList()
        // Opting in removes every occurrence of the id. For example, opting in to a type that is
        // not in the list gives an equal list, and the next line returns without touching
        // expireAt.
        val newOptOutPush = if(optOut) optOutPush + type.id else optOutPush.filter { it != type.id }
        if(newOptOutPush == optOutPush) return@withContext Unit
        val updatedProfile = userProfile.copy(
            optOutPush = newOptOutPush,
            expireAt = clock.instant()
        )
        profileDao.update(updatedProfile)
        Unit
    }

    /**
     * Nothing is written or enqueued when no profile is stored. Disabling adds the practice
     * reminder id to the opt-out list, while the hour and minute are saved either way.
     */
    suspend fun updatePracticeReminderLocally(enabled: Boolean, hour: Int, minute: Int) {
        Log.i("Calvevan", "update practice reminder")
        withContext(Dispatchers.IO) {
            val userProfile = profileDao.getPrivateProfile() ?: return@withContext
            val optOutPush = userProfile.optOutPush ?: emptyList()
            val newOptOutPush = if (!enabled) {
                optOutPush + PushNotificationSetting.PRACTICE_REMINDER.id
            } else {
                optOutPush.filter { it != PushNotificationSetting.PRACTICE_REMINDER.id }
            }
            Log.i("Calvevan", "update user")
            val updatedProfile = userProfile.copy(
                optOutPush = newOptOutPush,
                practiceReminderHour = hour,
                practiceReminderMinute = minute,
                expireAt = clock.instant()
            )
            profileDao.update(updatedProfile)
            Log.i("Calvevan", "add work")
            // REPLACE cancels any pending request under this unique name, so only the worker for
            // the latest settings runs.
            workManager.enqueueUniqueWork(
                "EnsurePracticeReminderWorker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(EnsurePracticeReminderWorker::class.java).build()
            )
        }
    }

    suspend fun updateAvatarPartLocally(partId: String?, partType: AvatarPartType) = withContext(Dispatchers.IO) {
        val userProfile = profileDao.getPrivateProfile()
        if (userProfile == null) return@withContext

        val updatedProfile = when (partType) {
            AvatarPartType.BODY -> userProfile.copy(avatarBody = partId)
            AvatarPartType.HEADGEAR -> userProfile.copy(avatarGear = partId)
            AvatarPartType.GRADIENT -> userProfile.copy(avatarBackgroundGradient = partId)
            // An unknown part type changes no avatar field but still marks the profile stale.
            AvatarPartType.UNKOWN -> userProfile
        }.copy(expireAt = clock.instant())

        profileDao.update(updatedProfile)
    }

    /**
     * Does nothing when no profile is stored, which matches updatePublicRatings below.
     */
    suspend fun updatePublicPathway(enabled: Boolean) = withContext(Dispatchers.IO) {
        val userProfile = profileDao.getPrivateProfile() ?: return@withContext
        val updatedProfile = userProfile.copy(
            pathwaysPublic = enabled,
            expireAt = clock.instant()
        )
        profileDao.update(updatedProfile)
    }

    suspend fun updatePublicRatings(enabled: Boolean) = withContext(Dispatchers.IO) {
        val userProfile = profileDao.getPrivateProfile() ?: return@withContext
        val updatedProfile = userProfile.copy(
            ratingsPublic = enabled,
            expireAt = clock.instant()
        )
        profileDao.update(updatedProfile)
    }

    /**
     * Only called from refreshPrivateProfile, with a payload that has already been checked for
     * null.
     */
    private suspend fun persistPrivateProfile(profile: PrivateProfileDto) = withContext(Dispatchers.IO) {
        var existingProfile = profileDao.getPrivateProfile()
        // A different user signed in: drop everything stored for the previous one
        if(existingProfile != null && existingProfile.id != profile.userId) {
            appDatabase.clearAllTables()
            existingProfile = null
        }
        // A stored profile for the same user is updated from the DTO. After a wipe, or on first
        // sign-in, a new entity is built from the DTO first.
        val updatedProfile = (existingProfile ?: UserProfileEntity.fromDto(profile)).update(profile)
        profileDao.upsert(updatedProfile)
    }

    /**
     * Local tables are cleared only after the server confirms deletion. On any other result the
     * local data stays and false is returned.
     */
    suspend fun deleteAccount(): Boolean = withContext(Dispatchers.IO) {
        val result = api.user.deleteMe()
        if(result.result == ApiResultType.SUCCESS) {
            appDatabase.clearAllTables()
            return@withContext true
        }
        return@withContext false
    }

    suspend fun deleteLocalData() = withContext(Dispatchers.IO) {
        appDatabase.clearAllTables()
    }

    fun observeEmailSubscriptions(): Flow<List<EmailListEntity>> {
        return appDatabase.emailSubscriptionDao().observeAll()
    }

    suspend fun getEmailSubscription(id: Long): EmailListEntity? = withContext(Dispatchers.IO) {
        return@withContext appDatabase.emailSubscriptionDao().get(id)
    }

    /**
     * Each list from the API is upserted. Stored lists missing from the response are not removed,
     * and a null payload leaves the table untouched.
     */
    suspend fun refreshEmailSubscriptions() = withContext(Dispatchers.IO) {
        val emailSubscriptions = api.user.getEmailListMembership().payload ?: return@withContext
        for(s in emailSubscriptions) {
            appDatabase.emailSubscriptionDao().upsert(EmailListEntity.fromDto(s))
        }
    }

    /**
     * The local flag flips first, so observers of observeEmailSubscriptions see the change before
     * the network call. The API result is ignored, and the refresh then writes the server's
     * memberships over the local rows. When the list is not stored locally, only the API call and
     * the refresh happen.
     */
    suspend fun toggleEmailSubscription(listId: Long) = withContext(Dispatchers.IO) {
        appDatabase.emailSubscriptionDao().get(listId)?.also {
            appDatabase.emailSubscriptionDao().update(it.copy(isMember = !it.isMember))
        }
        api.user.toggleEmailListMembership(listId)
        this@UserRepository.refreshEmailSubscriptions()
    }

    /**
     * Local progress tables are cleared only when the server-side deletion succeeds. Profile,
     * email and cache data are kept.
     */
    suspend fun clearUserProgress() = withContext(Dispatchers.IO) {
        val result = (api.progressApi.deleteAll())
        if(result.result == ApiResultType.SUCCESS) {
            appDatabase.path2().unenrollFromAllPathways()
            appDatabase.reviewDao2().deleteAllStats()
            appDatabase.section2().deleteAllSectionStatsEntities()
            appDatabase.streaks().deleteAll()
            appDatabase.combinationFact().deleteAllFactStats()
        }
    }

    /**
     * Returns null for any non-success result, and also when a successful result has no payload.
     */
    suspend fun checkAndReserveHandle(handle: String): CheckHandleResultDto? = withContext(Dispatchers.IO) {
        api.publicProfile.checkAndTemporarilyReserve(handle = handle).takeIf {
            it.result == ApiResultType.SUCCESS
        }?.payload
    }

    /**
     * A successful confirmation is followed by a full private profile refresh, which brings the
     * new handle into the local database.
     */
    suspend fun confirmHandle(handle: String) = withContext(Dispatchers.IO) {
        val result = api.publicProfile.confirmHandle(handle = handle)
        if(result.result == ApiResultType.SUCCESS) refreshPrivateProfile()
    }
}

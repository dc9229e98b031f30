/*
 * Exposes user-related server calls as suspend functions. Each one builds a request object, runs
 * it through the shared CalvevanApi executor on the IO dispatcher, and then reads the outcome back
 * from that same object with getResult. Because the request holds its own outcome, execute must
 * run before getResult, and the `.also` chain keeps that order. Only updateDeviceInfo reads
 * CredentialsManager: it pulls the stored secret before building its request.
 */
package xyz.calvevan.api.features.user

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CredentialsManager
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.DeviceInfoDto
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.PublicUserDto
import xyz.calvevan.dto.UserDto
import xyz.calvevan.dto.access.RoleDto
import xyz.calvevan.dto.email.EmailListMembershipDto
import xyz.calvevan.dto.profile.PrivateProfileDto
import xyz.calvevan.dto.profile.PublicProfileDto

/**
 * The api property is internal, so other code in this module can reach the same executor that
 * these methods use.
 */
class UserApi(internal val api: CalvevanApi,
              private val credentialsManager: CredentialsManager) {

    suspend fun getProgressForUser(id: UUID): ApiResult<List<ProgressUpdateDto>> {
        // withContext(Dispatchers.IO) runs the execute call on the IO pool. The caller's coroutine
        // suspends until the request object has produced its result.
        return withContext(Dispatchers.IO) {
            // `also` runs execute for its side effect and passes on the same instance. getResult
            // therefore reads from the request that was just executed, not from a new one.
            GetProgressUpdates(id)
                .also { api.execute(it) }
                .getResult()
        }
    }

    suspend fun deleteProgressForUser(userId: UUID): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            DeleteProgressUpdates(userId)
                .also { api.execute(it) }
                .getResult()
        }
    }

    suspend fun saveProgressForUser(userId: UUID, updates: List<ProgressUpdateDto>): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            SaveProgressUpdates(userId, updates)
                .also { api.execute(it) }
                .getResult()
        }
    }

    suspend fun getUsers(ids: List<UUID>): ApiResult<List<PublicUserDto>> {
        return withContext(Dispatchers.IO) {
            GetUsers(ids)
                    .also { api.execute(it) }
                    .getResult()
        }
    }

    /**
     * The result type is nullable, so a successful ApiResult may still carry no user for the given
     * email.
     */
    suspend fun getUserByEmail(email: String): ApiResult<PublicUserDto?> {
        return withContext(Dispatchers.IO) {
            GetUsersByEmail(email)
                    .also { api.execute(it) }
                    .getResult()
        }
    }

    suspend fun getAllRoles(): ApiResult<List<RoleDto>> {
        return withContext(Dispatchers.IO) {
            GetAllRoles()
                    .also { api.execute(it) }
                    .getResult()
        }
    }

    suspend fun toggleRole(userId: UUID, roleId: UUID): ApiResult<PublicUserDto> {
        return withContext(Dispatchers.IO) {
            ToggleRole(userId, roleId)
                    .also { api.execute(it) }
                    .getResult()
        }
    }

    @Deprecated("use getPrivateProfile instead")
    suspend fun getMe(): ApiResult<UserDto?> {
        return withContext(Dispatchers.IO) {
            GetMe().also { api.execute(it) }.getResult()
        }
    }

    /**
     * As with the other getters that return a nullable type, a successful result can carry null,
     * and callers must handle that case.
     */
    suspend fun getPrivateProfile(): ApiResult<PrivateProfileDto?> {
        return withContext(Dispatchers.IO) {
            GetPrivateProfile().also { api.execute(it) }.getResult()
        }
    }

    /**
     * publicDto is optional and is forwarded to UpdatePrivateProfile exactly as received,
     * including when it is null.
     */
    suspend fun updatePrivateProfile(dto: PrivateProfileDto, publicDto: PublicProfileDto?): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            UpdatePrivateProfile(dto, publicDto)
                .also { api.execute(it) }
                .getResult()
        }
    }

    suspend fun getEmailListMembership(): ApiResult<List<EmailListMembershipDto>?> {
        return withContext(Dispatchers.IO) {
            GetEmailListMembership().also { api.execute(it) }.getResult()
        }
    }

    suspend fun toggleEmailListMembership(listId: Long): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            ToggleEmailListMembership(listId)
                .also { api.execute(it) }
                .getResult()
        }
    }

    suspend fun updateMe(userDto: UserDto): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            UpdateMe(userDto).also { api.execute(it) }.getResult()
        }
    }

    suspend fun deleteMe(): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            DeleteMe().also { api.execute(it) }.getResult()
        }
    }

    suspend fun getDeviceInfo(): ApiResult<DeviceInfoDto?> {
        return withContext(Dispatchers.IO) {
            GetDeviceInfo().also { api.execute(it) }.getResult()
        }
    }

    suspend fun updateDeviceInfo(firebaseToken: String?,
                                 deviceName: String,
                                 appVersion: Int,
                                 utmSource: String?,
                                 utmMedium: String?,
                                 utmCampaign: String?): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            // When no credentials are stored, the method returns unauthorized without calling the
            // server. `return@withContext` leaves only the lambda, and its value becomes the
            // method's result.
            val credentials = credentialsManager.get()
                    ?: return@withContext ApiResult.unauthorized()

            // The arguments are positional and in a different order from this method's parameters:
            // secret and appVersion come before firebaseToken. Swapping them would silently send
            // values in the wrong slots. Here getResult can yield null, and the elvis below turns
            // that null into unauthorized.
            UpdateDeviceInfo(
                            credentials.secret,
                            appVersion,
                            firebaseToken,
                            deviceName,
                            utmSource,
                            utmMedium,
                            utmCampaign
                    )
                    .also { api.execute(it) }
                    .getResult()
                    // no result counts as unauthorized
                    ?: ApiResult.unauthorized()
        }
    }
}

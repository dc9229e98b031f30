/*
 * Exposes profile requests as suspend functions that run on the IO dispatcher. Each function wraps
 * its argument in a new operation object, passes that object to client.execute, and then reads the
 * result back from the same object. The result is read only after execute finishes, so execute has
 * to come first.
 */
package xyz.calvevan.api.client.features.profile

import io.ktor.client.HttpClient
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.profile.AvatarImagePackDto
import xyz.calvevan.dto2.profile.DeviceDto
import xyz.calvevan.dto2.profile.SyncProfileResponseDto

class ProfileApi(
    val client: CalvevanApiClient,
    private val httpClient: HttpClient
) {

    suspend fun getSyncProfile(date: LocalDate): ApiResult<SyncProfileResponseDto> = withContext(Dispatchers.IO) {
        // A fresh operation per call keeps each request's outcome in its own object, because the
        // result comes from this instance and not from the client.
        val op = GetSyncProfileInfo(date)
        client.execute(op)
        op.getResult()
    }

    suspend fun updateDevice(dto: DeviceDto): ApiResult<DeviceDto> = withContext(Dispatchers.IO) {
        val op = UpdateDevice(dto)
        client.execute(op)
        op.getResult()
    }

    suspend fun updateAccount(dto: AccountDto): ApiResult<AccountDto> = withContext(Dispatchers.IO) {
        val op = UpdateAccount(dto)
        client.execute(op)
        op.getResult()
    }

    suspend fun getAvatarImagePack(packId: UUID): ApiResult<AvatarImagePackDto> = withContext(Dispatchers.IO) {
        val op = GetAvatarImagePack(packId)
        client.execute(op)
        op.getResult()
    }
}

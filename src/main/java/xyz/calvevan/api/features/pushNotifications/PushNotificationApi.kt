/*
 * Sends push-notification requests and looks up their outcome, running each call on the IO
 * dispatcher. Both send methods build a SendMessageRequestDto with a fixed message type and wrap
 * it in a SendPushNotification operation. The shared CalvevanApi executes that operation, and the
 * method then reads the result the operation stored. checkResult follows the same
 * execute-then-read order with a FetchPushNotificationResult keyed by a work id.
 */
package xyz.calvevan.api.features.pushNotifications

import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.messages.PushMessageType
import xyz.calvevan.dto.messages.PushNotificationAudience
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.request.SendMessageRequestDto
import xyz.calvevan.dto.response.SendMessageResponseDto

class PushNotificationApi(private val api: CalvevanApi) {
    suspend fun sendFreezeNotification(
        audience: PushNotificationAudience,
        title: String,
        text: String,
        count: Int,
        dryRun: Boolean,
        email: String? = null,
        signedUpAt: Instant? = null,
        mediaId: UUID? = null,
        deviceType: DeviceType? = null,
        minAppVersion: Int? = null
    ): ApiResult<UUID> = withContext(Dispatchers.IO) {
        // Streak-freeze messages carry a count and no url. signedUpAt is sent as epoch
        // milliseconds, so an Instant one second after the epoch becomes 1000.
        val dto = SendMessageRequestDto(audience, PushMessageType.STREAK_FREEZE, title, text, null, count, email, signedUpAt?.toEpochMilli(), dryRun, mediaId, deviceType, minAppVersion)
        // getResult only has data once api.execute has run on this same instance, which is why
        // execute runs inside also before getResult is called.
        SendPushNotification(dto).also { api.execute(it) }.getResult()
    }

    suspend fun sendNotification(
        audience: PushNotificationAudience,
        title: String,
        text: String,
        url: String,
        dryRun: Boolean,
        email: String? = null,
        signedUpAt: Instant? = null,
        mediaId: UUID? = null,
        deviceType: DeviceType? = null,
        minAppVersion: Int? = null
    ): ApiResult<UUID> = withContext(Dispatchers.IO) {
        // View messages are the mirror case: url is set and count is null.
        val dto = SendMessageRequestDto(audience, PushMessageType.VIEW, title, text, url, null, email, signedUpAt?.toEpochMilli(), dryRun, mediaId, deviceType, minAppVersion)
        SendPushNotification(dto).also { api.execute(it) }.getResult()
    }

    suspend fun checkResult(workId: UUID): ApiResult<SendMessageResponseDto> = withContext(Dispatchers.IO) {
        FetchPushNotificationResult(workId).also { api.execute(it) }.getResult()
    }
}

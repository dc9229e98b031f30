/*
 * Starts bulk email jobs, tests a template and fetches job results, each by building an operation
 * object, running it through api.execute on the IO dispatcher and then reading getResult from that
 * same object.
 */
package xyz.calvevan.api.features.email

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.messages.BulkEmailType
import xyz.calvevan.dto.request.SendBulkEmailRequestDto
import xyz.calvevan.dto.response.SendBulkEmailResponseDto

class BulkEmailApi(private val api: CalvevanApi) {
    suspend fun checkResult(workId: UUID): ApiResult<SendBulkEmailResponseDto> =
        withContext(Dispatchers.IO) {
            val operation = FetchBulkEmailResult(
                workId = workId,
            )
            // The operation records its response during execute, so getResult must come after this
            // call.
            api.execute(operation)
            operation.getResult()
        }

    /**
     * dryRun defaults to false.
     */
    suspend fun send(type: BulkEmailType, dryRun: Boolean = false): ApiResult<UUID> =
        withContext(Dispatchers.IO) {
            val operation = SendBulkEmail(
                SendBulkEmailRequestDto(
                    type = type,
                    dryRun = dryRun,
                )
            )
            api.execute(operation)
            operation.getResult()
        }

    /**
     * Always sends dryRun = false; the email address is passed to the operation beside the request
     * body.
     */
    suspend fun testTemplate(type: BulkEmailType, email: String): ApiResult<UUID> =
        withContext(Dispatchers.IO) {
            val operation = TestBulkEmailTemplate(
                dto = SendBulkEmailRequestDto(
                    type = type,
                    dryRun = false,
                ),
                email = email,
            )
            api.execute(operation)
            operation.getResult()
        }
}

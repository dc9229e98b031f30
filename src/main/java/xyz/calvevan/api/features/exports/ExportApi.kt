/*
 * Runs the two export operations on Dispatchers.IO. exportAllEmails returns a work UUID, and
 * checkResult takes that UUID to fetch the CSV export result.
 */
package xyz.calvevan.api.features.exports

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.response.CsvExportResponseDto

class ExportApi(private val api: CalvevanApi) {

  suspend fun exportAllEmails(): ApiResult<UUID> =
    withContext(Dispatchers.IO) {
      // Each call builds a new operation, so no response state carries over between calls.
      val endpoint = ExportAllEmails()
      api.execute(endpoint)
      return@withContext endpoint.getResult()
    }

  suspend fun checkResult(workId: UUID): ApiResult<CsvExportResponseDto> =
    withContext(Dispatchers.IO) {
      val endpoint = FetchExportResult(workId)
      api.execute(endpoint)
      return@withContext endpoint.getResult()
    }
}

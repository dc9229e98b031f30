/*
 * Exposes progress-sync calls as suspend functions that run their work on Dispatchers.IO. Every
 * method follows one sequence: build a single request object from its arguments, pass it to
 * api.execute, then return that same instance's getResult. No state is kept between calls, since
 * each request exists for one call only.
 */
package xyz.calvevan.api.features.progress

import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.dto.request.RequestProgressUpdateDto
import xyz.calvevan.dto.response.ProgressUpdateResponseDto

/**
 * Thin suspend wrapper over CalvevanApi: each call builds one request object, runs it through
 * api.execute, then reads the outcome from that same request.
 */
class ProgressApi(private val api: CalvevanApi) {

  suspend fun addUpdates(list: List<ProgressUpdateDto>): ApiResult<Unit> {
    return withContext(Dispatchers.IO) {
      val request = AddProgressUpdates(list)
      api.execute(request)
      // getResult is called only after execute returns on the same instance, so swapping these two
      // lines would read a result before the request has run.
      request.getResult()
    }
  }

  /**
   * compressed defaults to false and is passed to the request unchanged, alongside the cutoff
   * time.
   */
  suspend fun getUpdatesAfter(
    newerThan: Instant,
    compressed: Boolean = false,
  ): ApiResult<List<ProgressUpdateDto>> {
    return withContext(Dispatchers.IO) {
      val request = GetProgressUpdates(newerThan, compressed)
      api.execute(request)
      request.getResult()
    }
  }

  suspend fun addStateUpdates(
    list: List<ProgressUpdateDto>,
    lastSync: Instant,
  ): ApiResult<ProgressUpdateResponseDto> {
    return withContext(Dispatchers.IO) {
      // lastSync and the update list travel together as one request body, with lastSync as the
      // first constructor argument.
      val request = AddProgressStateUpdates(RequestProgressUpdateDto(lastSync, list))
      api.execute(request)
      request.getResult()
    }
  }

  suspend fun addStateUpdatesFor(
    list: List<ProgressUpdateDto>,
    lastSync: Instant,
    userId: UUID,
  ): ApiResult<ProgressUpdateResponseDto> {
    return withContext(Dispatchers.IO) {
      val dto = RequestProgressUpdateDto(lastSync, list)
      // Builds the same body as addStateUpdates, but userId is passed to the request separately
      // rather than inside the dto.
      val request = AddProgressStateUpdatesForUser(dto, userId)
      api.execute(request)
      request.getResult()
    }
  }

  suspend fun deleteProgressForGroup(groupId: UUID): ApiResult<Unit> {
    return withContext(Dispatchers.IO) {
      val request = DeleteProgressForGroup(groupId)
      api.execute(request)
      request.getResult()
    }
  }

  suspend fun getAllProgressStateUpdatesForGroup(groupId: UUID): ApiResult<List<ProgressUpdateDto>> {
    return withContext(Dispatchers.IO) {
      val request = GetProgressStateUpdatesFroGroup(groupId)
      api.execute(request)
      request.getResult()
    }
  }

  suspend fun deleteAll(): ApiResult<Unit> {
    return withContext(Dispatchers.IO) {
      val request = DeleteAllProgressUpdates()
      api.execute(request)
      request.getResult()
    }
  }

  suspend fun deleteProgressStateItems(
    type: ProgressUpdateType,
    itemIds: List<UUID>,
  ): ApiResult<Unit> {
    return withContext(Dispatchers.IO) {
      // A single type applies to every id in itemIds, so mixed types need separate calls.
      val request = DeleteProgressStateItems(type, itemIds)
      api.execute(request)
      request.getResult()
    }
  }
}

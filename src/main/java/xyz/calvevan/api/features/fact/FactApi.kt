/*
 * Wraps the fact requests for paths as suspending calls: listing active fact versions, fetching or
 * exporting a path's facts as CSV, uploading a facts file and managing stored versions. Every
 * method builds a request object, passes it to the shared CalvevanApi's execute on the IO
 * dispatcher, then reads the outcome from that same object's getResult, so execute must come
 * first.
 */
package xyz.calvevan.api.features.fact

import java.io.File
import java.io.OutputStream
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.fact.PathCombinationFactVersionsDto
import xyz.calvevan.dto.fact.PathCombinationFactsDto
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

/**
 * Silences the IDE warning about blocking calls; each blocking execute runs inside
 * withContext(Dispatchers.IO).
 */
@Suppress("BlockingMethodInNonBlockingContext")
class FactApi internal constructor(
  private val api: CalvevanApi
) {

  suspend fun getPathCombinationFactVersionsDto(): ApiResult<PathCombinationFactVersionsDto> = withContext(Dispatchers.IO) {
    // with makes the request the receiver, so execute(this) and getResult() act on one object.
    with(GetAllActivePathwayFactVersions()) {
      api.execute(this)
      getResult()
    }
  }

  /**
   * The nullable payload lets a successful result carry no facts.
   */
  suspend fun getPathCombinationFactsDto(pathId: UUID): ApiResult<PathCombinationFactsDto?> = withContext(Dispatchers.IO) {
    with(GetPathFacts(pathId)) {
      api.execute(this)
      getResult()
    }
  }

  /**
   * The CSV goes into destination, so the result holds only success or failure.
   */
  suspend fun downloadPathCombinationFactsCsv(pathId: UUID, destination: OutputStream, version: Int): ApiResult<Unit> = withContext(Dispatchers.IO) {
    with(GetPathFactsCsv(pathId, version, destination)) {
      api.execute(this)
      getResult()
    }
  }

  suspend fun uploadPathFacts(pathId: UUID, file: File): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
    with(UploadPathFacts(pathId, file)) {
      api.execute(this)
      getResult()
    }
  }

  suspend fun getFactVersions(pathId: UUID): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
    with(GetAllFactVersionsForPathway(pathId)) {
      api.execute(this)
      getResult()
    }
  }

  /**
   * This and the other version-changing calls return a list of version records.
   */
  suspend fun activateFactVersion(pathId: UUID, version: Int): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
    with(ActivatePathFactVersion(pathId, version)) {
      api.execute(this)
      getResult()
    }
  }

  suspend fun deactivateAllFactVersions(pathId: UUID): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
    with(DeactivateAllPathFactVersions(pathId)) {
      api.execute(this)
      getResult()
    }
  }

  suspend fun deleteFactVersion(pathId: UUID, version: Int): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
    with(DeletePathFactVersion(pathId, version)) {
      api.execute(this)
      getResult()
    }
  }

}

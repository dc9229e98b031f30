/*
 * Wraps pre/post test requests in suspend functions that each switch to Dispatchers.IO, build one
 * request object, pass it to CalvevanApi.execute and return that object's getResult(). Seven of
 * the eight calls take a path UUID, and activate, delete and the CSV download also take a version
 * number. The activate, deactivate, delete and create calls return the same
 * List<StaticResourceVersionDto> type as getPrepostTestVersions. No state is kept between calls
 * beyond the injected api.
 */
package xyz.calvevan.api.features.prepost

import java.io.OutputStream
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.prepost.CreatePrePostTestRequestDto
import xyz.calvevan.dto.prepost.PrePostTestDto
import xyz.calvevan.dto.prepost.PrePostTestVersionsDto
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

/**
 * Each call builds a fresh request object, runs it through the shared CalvevanApi and reads the
 * result back from that same object, so request objects are never reused across calls.
 */
class PrePostTestApi internal constructor(private val api: CalvevanApi) {
    suspend fun getAllActivePrePostTestVersions(): ApiResult<PrePostTestVersionsDto> {
        // withContext suspends the caller and runs both the execute call and the result read on
        // the IO dispatcher, so the caller's thread is not held while the request runs.
        return withContext(Dispatchers.IO) {
            val getAllActivePrepostVersions = GetAllActivePrePostTestVersions()
            api.execute(getAllActivePrepostVersions)
            // getResult must come after execute on the same object, and its value becomes the
            // value of the withContext block and so of the function.
            getAllActivePrepostVersions.getResult()
        }
    }

    suspend fun activatePrepostVersion(
        pathId: UUID,
        version: Int,
    ): ApiResult<List<StaticResourceVersionDto>> {
        return withContext(Dispatchers.IO) {
            val activatePathwayPrepostVersion = ActivatePathPrepostVersion(pathId, version)
            api.execute(activatePathwayPrepostVersion)
            activatePathwayPrepostVersion.getResult()
        }
    }

    /**
     * No version is passed here, unlike activatePrepostVersion and deletePrepostVersion, so the
     * request is built from the path alone.
     */
    suspend fun deactivateAllPrepostTestVersions(pathId: UUID): ApiResult<List<StaticResourceVersionDto>> {
        return withContext(Dispatchers.IO) {
            val deactivatePathwayPrepostVersions = DeactivateAllPathPrepostVersions(pathId)
            api.execute(deactivatePathwayPrepostVersions)
            deactivatePathwayPrepostVersions.getResult()
        }
    }

    suspend fun deletePrepostVersion(
        pathId: UUID,
        version: Int,
    ): ApiResult<List<StaticResourceVersionDto>> {
        return withContext(Dispatchers.IO) {
            val deletePathwayPrepostVersion = DeletePathPrepostVersion(pathId, version)
            api.execute(deletePathwayPrepostVersion)
            deletePathwayPrepostVersion.getResult()
        }
    }

    suspend fun getPrepostTestVersions(pathId: UUID): ApiResult<List<StaticResourceVersionDto>> {
        return withContext(Dispatchers.IO) {
            val getAllPrepostVersionsForPathway = GetAllPrepostVersionsForPathway(pathId)
            api.execute(getAllPrepostVersionsForPathway)
            getAllPrepostVersionsForPathway.getResult()
        }
    }

    suspend fun getPathPrePostTestDto(pathId: UUID): ApiResult<PrePostTestDto> {
        return withContext(Dispatchers.IO) {
            val getPathPrepostTest = GetPrePostTest(pathId)
            api.execute(getPathPrepostTest)
            getPathPrepostTest.getResult()
        }
    }

    suspend fun downloadPathPrepostTestCsv(
        pathId: UUID,
        destination: OutputStream,
        version: Int,
    ): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            // The destination stream goes to the request, so CSV data is written there rather than
            // returned, and the ApiResult<Unit> only reports the outcome. This method neither
            // opens nor closes the stream, which stays with the caller.
            val prepostTestCsv = GetPathPrepostTestCsv(pathId, version, destination)
            api.execute(prepostTestCsv)
            prepostTestCsv.getResult()
        }
    }

    suspend fun createPrepostTest(
        pathId: UUID,
        dto: CreatePrePostTestRequestDto,
    ): ApiResult<List<StaticResourceVersionDto>> {
        return withContext(Dispatchers.IO) {
            // The dto is passed along with pathId unchanged, and no checks on it happen in this
            // method.
            val createPathPrepostTest = CreatePrepostTest(pathId, dto)
            api.execute(createPathPrepostTest)
            createPathPrepostTest.getResult()
        }
    }
}

/*
 * Exposes path operations, each built the same way: the method creates a command object, switches
 * to the IO dispatcher, hands the command to the shared CalvevanApi through execute, and then
 * returns the command's own getResult(). The command carries both the request and the outcome, so
 * execute must run before getResult is read. Three deprecated methods build the same commands as
 * their newer replacements and so return the same results.
 */
package xyz.calvevan.api.features.path

import java.io.File
import java.io.OutputStream
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.path.MultiReviewConversionResultDto
import xyz.calvevan.dto.rating.PathRatingDto
import xyz.calvevan.dto.rating.PathRatingTotalsDto
import xyz.calvevan.dto.request.RequestPathUpdateDto
import xyz.calvevan.dto.request.RequestSharePathDto

/**
 * API calls for paths, each run on the IO dispatcher.
 */
class PathApi(private val api: CalvevanApi) {

    /**
     * Builds the same GetPathStructure command as getPathwaysStructure, so the two calls give the
     * same result.
     */
    @Deprecated(message = "use get pathstructure")
    suspend fun getPathList() = withContext(Dispatchers.IO) {
        val cmd = GetPathStructure()
        api.execute(cmd)
        // Read only after execute has returned, because the result is stored on the command object
        // during execution.
        cmd.getResult()
    }

    /**
     * Builds the same GetPathContent command as getPathwayContent for the given pathId.
     */
    @Deprecated(message = "use getpathcontent")
    suspend fun getPath(pathId: UUID) = withContext(Dispatchers.IO) {
        val cmd = GetPathContent(pathId)
        api.execute(cmd)
        cmd.getResult()
    }

    /**
     * Builds the same GetRatings command as getPathwayRatings, without that method's declared
     * return type.
     */
    @Deprecated(message = "use getPathwayRatings")
    suspend fun getRatings() = withContext(Dispatchers.IO) {
        val cmd = GetRatings()
        api.execute(cmd)
        cmd.getResult()
    }

    suspend fun save(dto: RequestPathUpdateDto) = withContext(Dispatchers.IO) {
        val cmd = SavePath(dto)
        api.execute(cmd)
        cmd.getResult()
    }

    suspend fun share(pathId: UUID, userIds: List<UUID>, writeable: Boolean) =
        withContext(Dispatchers.IO) {
            // The single writeable flag goes with every user in userIds, so sharing with mixed
            // access needs separate calls.
            val cmd = SharePath(RequestSharePathDto(pathId, userIds, writeable))
            api.execute(cmd)
            cmd.getResult()
        }

    suspend fun delete(pathId: UUID) = withContext(Dispatchers.IO) {
        val cmd = DeletePath(pathId)
        api.execute(cmd)
        cmd.getResult()
    }

    suspend fun getPathVersions(): ApiResult<Map<UUID, Int>> =
        withContext(Dispatchers.IO) {
            val cmd = GetPathVersions()
            api.execute(cmd)
            cmd.getResult()
        }

    suspend fun getPathEmojis(): ApiResult<Map<UUID, String>> =
        withContext(Dispatchers.IO) {
            val cmd = GetPathEmojis()
            api.execute(cmd)
            cmd.getResult()
        }

    suspend fun getPathwaysStructure() = withContext(Dispatchers.IO) {
        val cmd = GetPathStructure()
        api.execute(cmd)
        cmd.getResult()
    }

    suspend fun getPathwayContent(pathId: UUID) = withContext(Dispatchers.IO) {
        val cmd = GetPathContent(pathId)
        api.execute(cmd)
        cmd.getResult()
    }

    suspend fun ratePathway(pathId: UUID, weight: Float, rating: Int, comment: String?) =
        withContext(Dispatchers.IO) {
            // RatePath takes rating before weight, while this method takes weight first, so the
            // arguments are reordered here.
            val cmd = RatePath(pathId, rating, weight, comment)
            api.execute(cmd)
            cmd.getResult()
        }

    suspend fun getPathwayRatings(): ApiResult<List<PathRatingTotalsDto>>  =
        withContext(Dispatchers.IO) {
            val cmd = GetRatings()
            api.execute(cmd)
            cmd.getResult()
        }

    suspend fun downloadPathRatingsCsv(destination: OutputStream) =
        withContext(Dispatchers.IO) {
            // The CSV data goes to the caller's destination stream, and the value returned still
            // comes from the command's getResult.
            val cmd = GetRatingsCsv(destination)
            api.execute(cmd)
            cmd.getResult()
        }

    suspend fun getMyPathwayRating(pathId: UUID): ApiResult<PathRatingDto> =
        withContext(Dispatchers.IO) {
            val cmd = GetMyPathRating(pathId)
            api.execute(cmd)
            cmd.getResult()
        }

    suspend fun convertCsvToReviews(file: File): ApiResult<MultiReviewConversionResultDto> =
        withContext(Dispatchers.IO) {
            // The local file is handed to the command, and the result reports the conversion as a
            // MultiReviewConversionResultDto.
            val cmd = ConvertReviewCsv(file)
            api.execute(cmd)
            cmd.getResult()
        }

}

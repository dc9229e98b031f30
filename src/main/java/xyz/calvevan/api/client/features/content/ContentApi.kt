/*
 * Exposes the content and pathway directory operations as suspend functions, each of which
 * switches to Dispatchers.IO before doing any work. Every method follows the same path: it creates
 * a request object for the operation, passes that object to client.execute, and then reads the
 * ApiResult back from the same object through getResult. The request instance therefore carries
 * state between the two calls. This means execute must run before getResult, and each call builds
 * a new request.
 */
package xyz.calvevan.api.client.features.content

import io.ktor.client.HttpClient
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.VersionDto
import xyz.calvevan.dto2.content.release.ReleasedContentItem
import xyz.calvevan.dto2.content.release.ReleasedContentStructureItem
import xyz.calvevan.dto2.directory.ContinentDto
import xyz.calvevan.dto2.directory.DirectorySyncDto
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordStatus
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordVersionDto

class ContentApi(
    private val client: CalvevanApiClient,
    private val httpClient: HttpClient
) {
    suspend fun getPathwayDirectory(): ApiResult<List<PathwayDirectoryRecordDto>> = withContext(Dispatchers.IO) {
        // let returns the request itself rather than what execute returns, so getResult reads from
        // the exact object that execute just handled.
        GetPathwayDirectory().let { client.execute(it); it }.getResult()
    }

    suspend fun getContinentDirectory(): ApiResult<List<VersionDto>> = withContext(Dispatchers.IO) {
        GetContinentDirectory().let { client.execute(it); it }.getResult()
    }

    suspend fun getDirectorySyncInfo(): ApiResult<DirectorySyncDto> = withContext(Dispatchers.IO) {
        GetDirectorySyncInfo().let { client.execute(it); it }.getResult()
    }

    suspend fun getPathwayDirectoryRecordLatest(recordId: UUID): ApiResult<PathwayDirectoryRecordVersionDto> = withContext(Dispatchers.IO) {
        GetPathwayDirectoryRecordLatest(recordId).let { client.execute(it); it }.getResult()
    }

    /**
     * T is erased at runtime, so the KClass is what carries the caller's chosen subtype of
     * ReleasedContentItem into the request; version selects a specific release of the item with
     * that id.
     */
    suspend fun <T: ReleasedContentItem> getContentItemVersion(id: UUID, version: Int, clazz: KClass<T>): ApiResult<T> = withContext(Dispatchers.IO) {
        GetContentItemVersion(id, version, clazz).let { client.execute(it); it }.getResult()
    }

    /**
     * This takes no version number, unlike getContentItemVersion, and clazz again carries the
     * requested ReleasedContentStructureItem subtype.
     */
    suspend fun <T: ReleasedContentStructureItem> getContentItemStructure(id: UUID, clazz: KClass<T>): ApiResult<T> = withContext(Dispatchers.IO) {
        GetContentItemStructure(id, clazz).let { client.execute(it); it }.getResult()
    }

    suspend fun getContinent(id: UUID): ApiResult<ContinentDto> = withContext(Dispatchers.IO) {
        GetContinent(id).let { client.execute(it); it }.getResult()
    }

    suspend fun enroll(recordId: UUID): ApiResult<PathwayDirectoryRecordDto> = withContext(Dispatchers.IO) {
        EnrollPathway(recordId).let { client.execute(it); it }.getResult()
    }

    /**
     * The name suspend is only a soft keyword in Kotlin, so it works as a method name here.
     */
    suspend fun suspend(recordId: UUID): ApiResult<PathwayDirectoryRecordDto> = withContext(Dispatchers.IO) {
        SuspendRecord(recordId).let { client.execute(it); it }.getResult()
    }

    suspend fun unsuspend(recordId: UUID): ApiResult<PathwayDirectoryRecordDto> = withContext(Dispatchers.IO) {
        UnsuspendRecord(recordId).let { client.execute(it); it }.getResult()
    }

    /**
     * Unlike enroll, suspend and unsuspend, this returns only the record's status rather than the
     * full record.
     */
    suspend fun unenroll(recordId: UUID): ApiResult<PathwayDirectoryRecordStatus> = withContext(Dispatchers.IO) {
        UnEnrollPathway(recordId).let { client.execute(it); it }.getResult()
    }

    suspend fun upgradeToLatestMajorVersion(recordId: UUID): ApiResult<PathwayDirectoryRecordDto> = withContext(Dispatchers.IO) {
        UpgradeToLatestMajorVersion(recordId).let { client.execute(it); it }.getResult()
    }
}

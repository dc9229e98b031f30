/*
 * Wraps calls to a Calvevan API client as suspend functions that move blocking work onto the IO
 * dispatcher. Each method builds a request object from its arguments, hands it to the shared
 * client's execute, then reads the typed ApiResult back from that same request object. So execute
 * must run before getResult, and execute's own return value is never used.
 */
package xyz.calvevan.api.client.features.certification

import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.api.model.certification.SyncCertificationProgressResponseDto
import xyz.calvevan.dto2.certification.CertificationActivityDto
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationDto
import xyz.calvevan.dto2.certification.CertificationSyncDto

class CertificationApi(private val client: CalvevanApiClient) {


    /**
     * The nullable priorMean and priorStd are passed to the request unchanged, with no check or
     * default applied here.
     */
    suspend fun enroll(
        contentTeamId: UUID,
        certificateId: UUID,
        priorMean: Float?,
        priorStd: Float?
    ): ApiResult<CertificationSyncDto> = withContext(Dispatchers.IO) {
        // The also call yields the request object rather than execute's return value, which is why
        // getResult is called on the request afterwards.
        CertificationEnroll(contentTeamId, certificateId, priorMean, priorStd)
            .also { client.execute(it) }.getResult()
    }

    suspend fun unenroll(
        contentTeamId: UUID,
        certificateId: UUID,
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        CertificationUnEnroll(contentTeamId, certificateId)
            .also { client.execute(it) }.getResult()
    }

    suspend fun getDefinition(
        teamId: UUID,
        certificationId: UUID,
    ): ApiResult<CertificationDefinitionDto> = withContext(Dispatchers.IO) {
        GetCertificationDefinition(teamId, certificationId)
            .also { client.execute(it) }
            .getResult()
    }

    suspend fun getCertification(
        teamId: UUID,
        certificationId: UUID,
    ): ApiResult<CertificationDto> = withContext(Dispatchers.IO) {
        GetCertification(teamId, certificationId)
            .also { client.execute(it) }
            .getResult()
    }

    /**
     * Takes no team or certification id, unlike the other lookups here.
     */
    suspend fun getAvailableCertifications(): ApiResult<List<CertificationDto>> = withContext(Dispatchers.IO) {
        GetAvailableCertifications()
            .also { client.execute(it) }
            .getResult()
    }

    /**
     * An empty updates list is not rejected here and is sent along with lastSync as given.
     */
    suspend fun syncProgress(
        updates: List<CertificationActivityDto>,
        lastSync: Instant
    ): ApiResult<SyncCertificationProgressResponseDto> = withContext(Dispatchers.IO) {
        SyncCertificationProgress(updates, lastSync)
            .also { client.execute(it) }
            .getResult()
    }

}

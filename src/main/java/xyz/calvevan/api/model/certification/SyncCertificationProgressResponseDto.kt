/*
 * Sync reply: activity updates from the server and the new sync time.
 */
package xyz.calvevan.api.model.certification

import java.time.Instant

import xyz.calvevan.dto2.certification.CertificationActivityDto

data class SyncCertificationProgressResponseDto(
    val updates: List<CertificationActivityDto>,
    val updatedSyncTime: Instant
)

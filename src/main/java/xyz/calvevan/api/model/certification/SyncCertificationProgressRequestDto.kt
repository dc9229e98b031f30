/*
 * Request body for syncing certification progress: activity updates plus the last-sync instant.
 */
package xyz.calvevan.api.model.certification

import java.time.Instant

import xyz.calvevan.dto2.certification.CertificationActivityDto

data class SyncCertificationProgressRequestDto(
    val updates: List<CertificationActivityDto>,
    val lastSync: Instant
)

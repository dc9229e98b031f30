/*
 * Inside one roomTransaction, replaces every stored pathway record link for a certification. The
 * existing rows are deleted first, and then one row per given id is inserted, so an empty list
 * only clears them.
 */
package xyz.calvevan.data.repo

import java.util.UUID

import xyz.calvevan.data.entity.account.CertificationRecordEntity
import xyz.calvevan.dto2.certification.CertificationSyncDto

internal suspend fun AccountRepo.replaceCertificationRecords(syncDto: CertificationSyncDto, records: List<UUID>) {
    roomTransaction {
        accountDatabase.certification().deleteAllRecords(certificationId = syncDto.certificationId)
        records.forEach { recordId ->
            accountDatabase.certification().insertIfNotPresent(CertificationRecordEntity(certificationId = syncDto.certificationId, pathwayRecordId = recordId))
        }
    }
}

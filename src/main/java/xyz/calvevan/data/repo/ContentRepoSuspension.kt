/*
 * Asks the content API to suspend or unsuspend a record and, if the response has a payload, stores
 * it into the local record marked UPDATED; otherwise nothing local changes.
 */
package xyz.calvevan.data.repo

import java.util.UUID
import xyz.calvevan.data.entity.content.UpdateStatus

internal suspend fun ContentRepo.toggleRecordSuspension(
    suspended: Boolean,
    recordId: UUID,
) {
    api.content()
        .run { if (suspended) suspend(recordId) else unsuspend(recordId) }
        .payload?.let { response ->
            contentDatabase.pathwayRecordDao().get(recordId)?.let { record ->
                contentDatabase.pathwayRecordDao()
                    .update(record.update(response, UpdateStatus.UPDATED))
            }
        }
}

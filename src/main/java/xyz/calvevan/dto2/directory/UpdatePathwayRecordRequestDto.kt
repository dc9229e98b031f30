/*
 * Request setting a record's continent and status; the status serializes as its integer id.
 */
package xyz.calvevan.dto2.directory

import java.util.UUID

data class UpdatePathwayRecordRequestDto(
    val recordId: UUID,
    val continentId: UUID,
    val recordStatus: PathwayDirectoryRecordStatus,
)

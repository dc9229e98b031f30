/*
 * Maps a directory DTO onto a pathway record, either as a new record or as a refresh of an
 * existing one. createFromDto takes the record id from dto.recordId, while update keeps the
 * record's own directoryRecordId. Both stamp the caller's UpdateStatus and flatten the DTO's
 * nested minimum content level into a nullable Int. The two mappings set the same fields, so a
 * field added to one must be added to the other.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto

/** A pathway record in the directory that represents a piece of content. The record includes a few fields that
 * summarize the user's progress within it.
 */
data class PathwayRecordEntity(
    val directoryRecordId: UUID,
    val enrolledMajorVersion: Int?,
    val enrollmentTimestamp: Instant?,
    val availableMajorVersion: Int,

    val contentItemId: UUID,
    val contentItemVersion: Int,

    val suspended: Boolean,
    val continentId: UUID,

    val updateStatus: UpdateStatus,

    val averageRating: Float?,
    val minContentLevel: Int? = null,
) {
    /**
     * Every field except directoryRecordId is overwritten from dto. If dto has no
     * contentRootMinContentLevel, minContentLevel becomes null, so an earlier value is cleared
     * rather than kept.
     */
    fun update (dto: PathwayDirectoryRecordDto, setToStatus: UpdateStatus): PathwayRecordEntity {
        return this.copy(
            enrolledMajorVersion = dto.enrolledMajorVersion,
            enrollmentTimestamp = dto.enrollmentTimestamp,
            availableMajorVersion = dto.availableMajorVersion,
            contentItemId = dto.contentRootId,
            contentItemVersion = dto.contentRootVersion,
            suspended = dto.suspended,
            continentId = dto.continentId,
            updateStatus = setToStatus,
            averageRating = dto.averageRating,
            minContentLevel = dto.contentRootMinContentLevel?.level,
            )
    }

    companion object {
        const val TABLE_NAME = "pathway_record"
        /**
         * This is the only mapping that sets directoryRecordId, which it takes from dto.recordId.
         */
        fun createFromDto(dto: PathwayDirectoryRecordDto, setToStatus: UpdateStatus): PathwayRecordEntity =
            PathwayRecordEntity(
                directoryRecordId = dto.recordId,
                enrolledMajorVersion = dto.enrolledMajorVersion,
                enrollmentTimestamp = dto.enrollmentTimestamp,
                availableMajorVersion = dto.availableMajorVersion,
                contentItemId = dto.contentRootId,
                contentItemVersion = dto.contentRootVersion,
                suspended = dto.suspended,
                continentId = dto.continentId,
                updateStatus = setToStatus,
                averageRating = dto.averageRating,
                minContentLevel = dto.contentRootMinContentLevel?.level,
            )
    }
}

/*
 * Jackson-mapped view of one directory record: the major version on offer beside the one enrolled
 * in, its content root, status, suspension and rating.
 */
package xyz.calvevan.dto2.directory

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.release.ContentLevel

/**
 * Null fields such as enrolledMajorVersion are left out of the JSON instead of being written as
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PathwayDirectoryRecordDto(
    val recordId: UUID,
    val availableMajorVersion: Int,
    val enrolledMajorVersion: Int?,
    val enrollmentTimestamp: Instant?,
    val contentRootId: UUID,
    val contentRootVersion: Int,
    val contentRootMinContentLevel: ContentLevel? = null,
    val recordStatus: PathwayDirectoryRecordStatus,
    val suspended: Boolean,
    val continentId: UUID,
    val averageRating: Float?,
)

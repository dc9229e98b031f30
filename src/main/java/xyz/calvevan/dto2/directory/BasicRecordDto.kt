/*
 * Carries a directory record's id, status, continent, highest visibility and its list of major
 * versions.
 */
package xyz.calvevan.dto2.directory

import xyz.calvevan.dto2.Visibility
import java.util.UUID

data class BasicRecordDto(
    val recordId: UUID,
    val status: PathwayDirectoryRecordStatus,
    val continentId: UUID,
    val maxVisibility: Visibility,
    val majorVersions: List<PathwayDirectoryMajorVersionDto>,
)

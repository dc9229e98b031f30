/*
 * Pairs a major version number with a content root id.
 */
package xyz.calvevan.dto2.directory

import java.util.UUID

data class PathwayDirectoryMajorVersionDto(
    val majorVersion: Int,
    val contentRoot: UUID,
)

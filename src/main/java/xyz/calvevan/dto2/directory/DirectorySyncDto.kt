/*
 * Bundles pathway directory records with a list of continent versions.
 */
package xyz.calvevan.dto2.directory

import xyz.calvevan.dto2.VersionDto

data class DirectorySyncDto(
    val pathwayRecords: List<PathwayDirectoryRecordDto>,
    val continentVersions: List<VersionDto>,
)

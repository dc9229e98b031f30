/*
 * Pairs a pathway id with a target version and the kind of update.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class PathwayUpdateInformation(
    val id: UUID,
    val toVersion: Int,
    val type: PathwayUpdateType
)

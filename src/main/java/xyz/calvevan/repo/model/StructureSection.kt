/*
 * A Section with only its id, tile id, optional current path and title.
 */
package xyz.calvevan.repo.model

import java.util.UUID

data class StructureSection(
    override val id: UUID,
    override val tileId: UUID,
    override val currentPathId: UUID?,
    override val title: String
) : Section

/*
 * Pairs a pathway with a section id and a tile id.
 */
package xyz.calvevan.engine.session

import java.util.UUID
import xyz.calvevan.repo.model.Pathway2

data class PathAttachment(
    val sectionId: UUID,
    val tileId: UUID,
    val path: Pathway2,
)

/*
 * Hint that points a review at a section, tile and pathway by their ids.
 */
package xyz.calvevan.engine.session

import java.util.UUID

data class ReviewHintSection(
    val sectionId: UUID,
    val tileId: UUID,
    val pathId: UUID,
) : ReviewHint

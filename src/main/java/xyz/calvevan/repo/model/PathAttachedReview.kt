/*
 * Pairs a session review with its section, tile, pathway and display color.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Color
import java.util.UUID

data class PathAttachedReview(
    override val data: SessionReview,
    val sectionId: UUID,
    val tileId: UUID,
    val path: Pathway2,
    override val color: Color
) : BaseReview {
    /**
     * Swaps only the review data, keeping the attachment and color.
     */
    override fun updateData(data: SessionReview): BaseReview = copy(data = data)
}

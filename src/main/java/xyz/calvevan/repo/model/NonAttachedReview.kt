/*
 * Pairs session review data with a color, and updateData keeps that color.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Color

internal data class NonAttachedReview(override val data: SessionReview, override val color: Color) : BaseReview {
    override fun updateData(data: SessionReview): BaseReview = copy(data = data)
}

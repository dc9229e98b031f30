/*
 * Pairs a SessionReview with a Color, and updateData returns a BaseReview.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Color

interface BaseReview {

    val data:SessionReview
    val color: Color
    fun updateData(data: SessionReview): BaseReview
}

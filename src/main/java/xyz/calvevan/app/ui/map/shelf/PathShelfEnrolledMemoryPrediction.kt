/*
 * Wraps MemoryPredictionWidget in the shelf's 24-dimension padding and tints it with pathColor. It
 * passes the path's three stored next-review statistics and the orb list straight through.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.components.knowledgeBank.MemoryPredictionWidget
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.theme.R

@Composable
internal fun pathShelfEnrolledMemoryPrediction(
    pathColor: Color,
    path: PathWithData,
    orbs: List<OrbEntity>
) {
    // Nothing is computed here. The percentile and log-average values keep whatever units and
    // range path.entity holds.
    MemoryPredictionWidget(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                vertical = dimensionResource(R.dimen.padding_vertical_24)
            ),
        color = pathColor,
        nextReview10Percentile = path.entity.nextReview10Percentile,
        nextReviewLogAverage = path.entity.nextReviewLogAverage,
        nextReview90Percentile = path.entity.nextReview90Percentile,
        orbs = orbs
    )
}

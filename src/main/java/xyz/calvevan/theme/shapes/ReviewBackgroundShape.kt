/*
 * Builds a card outline whose top edge is a wavy, rounded header and whose bottom has two rounded
 * corners. createOutline traces one closed path clockwise from the left edge, across the top, down
 * the right edge, along the bottom and back. All x coordinates scale with width. The bottom
 * corners are placed relative to height, so the header keeps its proportions at any width. The
 * outline needs a height of at least about 0.187 × width (0.1198 + 0.0674) for both side edges to
 * run downward.
 */
package xyz.calvevan.theme.shapes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ReviewBackgroundShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // This is the y where the left edge starts and also where the last top curve ends on the
        // right. With a width of 1000 it is 119.8 px.
        val radius = size.width * HEADER_HEIGHT_AS_RATIO_OF_WIDTH

        return Outline.Generic(
            Path().apply {
                moveTo(0f, radius)
                cubicTo(
                    size.width * 0.0006f,
                    size.width * 0.0953f,
                    size.width * 0.024f,
                    size.width * 0.0765f,
                    size.width * 0.0526f,
                    size.width * 0.0754f,
                )

                cubicTo(
                    size.width * 0.23f,
                    size.width * 0.0680f,
                    size.width * 0.3693f,
                    size.width * 0.0434f,
                    size.width * 0.4635f,
                    size.width * 0.0068f,
                )

                // This is the centre bump. Its control points sit just above y = 0, so the curve's
                // midpoint lands at about 0.0000125 × width and just touches the top bound.
                cubicTo(
                    size.width * 0.4867f,
                    size.width * -0.0022f,
                    size.width * 0.5131f,
                    size.width * -0.0023f,
                    size.width * 0.5362f,
                    size.width * 0.0068f,
                )

                cubicTo(
                    size.width * 0.6311f,
                    size.width * 0.0440f,
                    size.width * 0.7651f,
                    size.width * 0.0683f,
                    size.width * 0.9471f,
                    size.width * 0.0754f,
                )

                cubicTo(
                    size.width * 0.9757f,
                    size.width * 0.0765f,
                    size.width * 0.9992f,
                    size.width * 0.0953f,
                    size.width,
                    size.width * 0.1198f,
                )

                // Right edge down to the rounded bottom corners
                lineTo(
                    size.width,
                    size.height - size.width * 0.0674f,
                )
                // This is the bottom-right corner, running from 0.0674 × width above the bottom to
                // 0.9331 × width along it.
                cubicTo(
                    size.width,
                    size.height - size.width * 0.0305f,
                    size.width * 0.9701f,
                    size.height - size.width * 0.0006f,
                    size.width * 0.9331f,
                    size.height,
                )
                lineTo(
                    size.width * 0.0669f,
                    size.height,
                )
                // The bottom-left corner mirrors the right one and ends at (0, height − 0.0674 ×
                // width).
                cubicTo(
                    size.width * 0.0299f,
                    size.height,
                    0f,
                    size.height - size.width * 0.0305f,
                    0f,
                    size.height - size.width * 0.0674f,
                )

                // Closing draws the straight left edge back up to (0, radius).
                close()
            }
        )
    }

    companion object {
        const val HEADER_HEIGHT_AS_RATIO_OF_WIDTH: Float = 0.1198f
        /**
         * This is 1 / 0.1198, for turning a width into the header height the other way round.
         */
        const val HEADER_HEIGHT_AS_RATIO_OF_WIDTH_INVERSE: Float = 8.347245f
    }
}

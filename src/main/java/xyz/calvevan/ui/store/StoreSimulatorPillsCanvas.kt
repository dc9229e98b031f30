/*
 * Draws the pill grid onto a DrawScope, one pill per indicator, filled row by row from the top
 * left. Each pill's position comes from its row, its column and the horizontal offset. Its colour
 * comes from its review source and pathway. Its opacity comes from the indicator's recall
 * likelihood at the current simulated instant, so a change to now fades the pills on redraw.
 */
package xyz.calvevan.ui.store

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import java.time.Instant
import java.util.UUID
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2
import xyz.calvevan.ui.theme.combinationQuestionColor

internal class StoreSimulatorPillsCanvas(
	private val rows: Int,
	private val pillsPerRow: Int,
	private val count: Int,
	private val all: State<List<StoreOfKnowledgeIndicator2>>,
	private val colors: Map<UUID, Color>,
	private val now: MutableState<Instant>,
	private val combinationIconPainter: Painter,
	private val rowOffsetX: Float,
	private val pillWidth: Float,
	private val pillPadding: Float,
	private val pillHeight: Float,
	private val pillSize: Size,
	private val borderStroke: Stroke,
) : (DrawScope) -> Unit {
	override fun invoke(canvas: DrawScope) {
		for (row in 0 until rows) {
			// Pills left for the final row: a count of 12 with 5 per row and 3 rows gives 5 - (15
			// - 12) = 2.
			val lastRowPills = pillsPerRow - (rows * pillsPerRow - count)
			val rowPills = if (row == rows - 1) lastRowPills else pillsPerRow
			for (col in 0 until rowPills) {
				val index = row * pillsPerRow + col
				// The index runs row by row, so the list must hold at least count items or this
				// lookup throws.
				val item = all.value[index]
				val topLeft = Offset(
					x = rowOffsetX + col * (pillWidth + pillPadding),
					y = row * (pillHeight + pillPadding),
				)

				// PATH pills take their pathway's colour, or black if the map has none. For alpha,
				// a likelihood of 0.65 gives (0.65 - 0.3) / 0.7 = 0.5.
				val color = when (item.reviewSource) {
					ReviewSource.PATH -> colors[item.pathwayId] ?: Color.Black
					ReviewSource.LINK_FACTS -> combinationQuestionColor
					else -> Color.Black
				}
				// Recall likelihood at or below 0.3 is drawn fully transparent
				val alpha =
					(item.recallLikelihood(now.value) - 0.3f).coerceAtLeast(0f) / (1f - 0.3f)

				when (item.reviewSource) {
					ReviewSource.LINK_FACTS -> {
						// The painter draws at the origin, so the canvas is shifted to the pill
						// and then shifted back so that later pills keep their own coordinates.
						canvas.drawContext.transform.translate(topLeft.x, topLeft.y)
						with(combinationIconPainter) {
							canvas.draw(
								size = pillSize,
								alpha = alpha,
								colorFilter = ColorFilter.tint(color),
							)
						}
						canvas.drawContext.transform.translate(-topLeft.x, -topLeft.y)
					}

					else -> {
						canvas.drawRoundRect(
							color = color,
							topLeft = topLeft,
							size = pillSize,
							cornerRadius = CornerRadius(pillWidth / 2f),
							alpha = alpha,
						)
						// The outline is drawn without alpha, so a fully faded pill still shows
						// its border.
						canvas.drawRoundRect(
							color = color,
							topLeft = topLeft,
							size = pillSize,
							cornerRadius = CornerRadius(pillWidth / 2f),
							style = borderStroke,
						)
					}
				}
			}
		}
	}
}

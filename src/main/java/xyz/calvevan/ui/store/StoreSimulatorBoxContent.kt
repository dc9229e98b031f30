/*
 * Sizes a full-width canvas to fit a grid of pills and hands the drawing to
 * StoreSimulatorPillsCanvas. It works out how many pills fit in a row from the available pixel
 * width and how many rows that needs. From these it gets the total pixel height, which is
 * converted to dp for the canvas modifier. The same counts, the horizontal centring offset, the
 * pill size and the border stroke go to the drawing callback, so layout and drawing agree.
 */
package xyz.calvevan.ui.store

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import java.time.Instant
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2

internal class StoreSimulatorBoxContent(
	private val pillWidth: Float,
	private val pillPadding: Float,
	private val count: Int,
	private val pillHeight: Float,
	private val all: State<List<StoreOfKnowledgeIndicator2>>,
	private val colors: Map<UUID, Color>,
	private val now: MutableState<Instant>,
) {
	@Composable
	operator fun invoke(scope: BoxWithConstraintsScope) {
		// The float division is truncated to whole pills, so 1000 px with 40 px pills and 10 px
		// padding fits 20 per row.
		val pillsPerRow =
			(scope.constraints.maxWidth / (pillWidth + pillPadding)).toInt()
		// Example: a count of 12 with 5 per row gives 12 / 5 + 1 = 3.4, truncated to 3 rows.
		val rows = (count.toFloat() / pillsPerRow + 1).toInt()
		val height = rows * (pillHeight + pillPadding)

		val density = LocalDensity.current
		val heightDp = with(density) { height.toDp() }
		val pillSize = Size(pillWidth, pillHeight)
		val maxWidth = scope.constraints.maxWidth.toFloat()
		// Dp.Hairline is zero width, which Stroke draws as a one-pixel hairline.
		val borderStroke = Stroke(width = with(density) { Dp.Hairline.toPx() })
		val combinationIconPainter = painterResource(R.drawable.ic_stack_combination_question)
		Canvas(
			modifier = Modifier
				.fillMaxWidth()
				.height(heightDp),
			onDraw = StoreSimulatorPillsCanvas(
				rows,
				pillsPerRow,
				count,
				all,
				colors,
				now,
				combinationIconPainter,
				// Centres the pill grid horizontally
				(maxWidth - (pillsPerRow * (pillWidth + pillPadding) - pillPadding)) / 2f,
				pillWidth,
				pillPadding,
				pillHeight,
				pillSize,
				borderStroke
			)
		)
	}
}

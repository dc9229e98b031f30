/*
 * Draws six equal grid columns and, in the full graph, stacks rows of pill shapes for each orb
 * bucket inside them. The graph takes its available width from BoxWithConstraints and passes it,
 * with the pill and line sizes, to a remembered bucket state. It asks that state to recompute when
 * the orb list or the date changes. The canvas then reads the state's published buckets and pixel
 * dimensions on each draw. The placeholder draws only the grid and lays a lock icon and an unlock
 * message over it.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import java.time.LocalDate
import xyz.calvevan.components.drawing.KnowledgeBankCanvas
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Shows the empty grid with a centred lock message, and the whole area passes taps to onClick.
 */
@Composable
fun OrbBucketGraphPlaceholder(
    pillHeight: Dp = 6.dp,
    onClick: () -> Unit = {},
    gridLinesMajorColor: Color = MaterialTheme.calvevanColorScheme.majorLineOnSurface,
    gridLinesMinorColor: Color = MaterialTheme.calvevanColorScheme.minorLineOnSurface,
    gridLinesMajorWidth: Dp = dimensionResource(R.dimen.border_medium_thick),
    gridLinesMinorWidth: Dp = dimensionResource(R.dimen.border_thin),
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        // The canvas is 25 pill heights tall, so 150dp with the default 6dp pill, while
        // OrbBucketGraph uses 20 pill heights.
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .height(25 * pillHeight)) {
            // Splits the width into six columns, so with i = 6 the last minor line falls on the
            // right edge (x = size.width).
            val columnWidth = size.width / 6
            // draw vertical axis
            drawLine(
                color = gridLinesMajorColor,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = gridLinesMajorWidth.toPx(),
            )
            // draw horizontal axis
            drawLine(
                color = gridLinesMajorColor,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = gridLinesMajorWidth.toPx(),
            )

            for (i in 1..6) {
                val x = i * columnWidth
                drawLine(
                    color = gridLinesMinorColor,
                    start = Offset(x, 0f),
                    end = Offset(x, size.height),
                    strokeWidth = gridLinesMinorWidth.toPx(),
                )
            }
        }
        // This is centred over the canvas because both are children of the same Box.
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = "locked",
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_8))
                    .size(dimensionResource(R.dimen.icon_12)),
            )
            // The 48 horizontal padding makes the message wrap within the grid instead of running
            // edge to edge.
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.complete_the_pathway_to_unlock),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48)),
                color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p2,
            )
        }
    }
}

@Composable
/**
 * Graph showing the review graph of the user's orbs.
 */
fun OrbBucketGraph(
    orbs: List<OrbEntity>,
    pathwayColor: Color,
    today: LocalDate,
    pillHeight: Dp = 6.dp,
    gridLinesMajorColor: Color = MaterialTheme.calvevanColorScheme.majorLineOnSurface,
    gridLinesMinorColor: Color = MaterialTheme.calvevanColorScheme.minorLineOnSurface,
    gridLinesMajorWidth: Dp = dimensionResource(R.dimen.border_medium_thick),
    gridLinesMinorWidth: Dp = dimensionResource(R.dimen.border_thin),
) {
    BoxWithConstraints {
        // The state is built from the measured maxWidth and the stroke sizes, and it holds the
        // buckets and pixel dimensions that the canvas reads below.
        val state = rememberOrbBucketsState(
            this.maxWidth,
            pillHeight,
            gridLinesMajorWidth,
            gridLinesMinorWidth,
        )

        // Keyed on orbs and today, so recompute reruns only when one of them changes, not on every
        // recomposition.
        LaunchedEffect(orbs, today) {
            state.recompute(orbs, today)
        }

        // Collecting here makes the graph recompose and redraw each time the state publishes new
        // buckets.
        val buckets by state.buckets.collectAsState()

        Canvas(modifier = Modifier
            .fillMaxWidth()
            .height(pillHeight * 20)) {
            // This is computed in pixels from the canvas's own measured width, the same grid as
            // the placeholder's.
            val columnWidth = this.size.width / 6
            drawLine(
                color = gridLinesMajorColor,
                start = Offset(0f, 0f),
                end = Offset(0f, this.size.height),
                strokeWidth = gridLinesMajorWidth.toPx(),
            )
            drawLine(
                color = gridLinesMajorColor,
                start = Offset(0f, this.size.height),
                end = Offset(this.size.width, this.size.height),
                strokeWidth = gridLinesMajorWidth.toPx(),
            )
            for (xIndex in 1..6) {
                val x = xIndex * columnWidth
                drawLine(
                    color = gridLinesMinorColor,
                    start = Offset(x, 0f),
                    end = Offset(x, this.size.height),
                    strokeWidth = gridLinesMinorWidth.toPx(),
                )
            }

            // Bucket indices 0 to 5 map one to one onto the six columns.
            for (bucketNo: Int in 0 until 6) {
                val gridX = bucketNo * columnWidth
                // Column 0 starts at the major axis and the others at a minor line, so the pills
                // are shifted right by half that line's stroke to clear it. For example, with a
                // 600px width and a 1px minor stroke, bucket 2 starts at x = 200.5.
                val strokeWidth =
                    if (bucketNo == 0) gridLinesMajorWidth.toPx() else gridLinesMinorWidth.toPx()
                val x = gridX + strokeWidth / 2

                // This puts y at the top of the lowest row, found by backing off half the axis
                // stroke, one vertical gap and one pill height from the bottom edge.
                var y = this.size.height - gridLinesMajorWidth.toPx() / 2 -
                    state.pixelDimensions.gridSpacingVertical -
                    state.pixelDimensions.itemPillHeight

                // A bucket with no entry draws nothing. Each row is centred in the column by half
                // of the spare width, so with bucketWidth 80, totalWidth 50 and a gap of 4, the
                // first pill of bucket 2 starts at 200.5 + 4 + 15 = 219.5.
                buckets[bucketNo]?.forEach { row ->
                    var innerX = x + state.pixelDimensions.gridSpacingHorizontal +
                        (row.bucketWidth - row.totalWidth)/2
                    row.items.forEach { test ->
                        translate(innerX, y) {
                            // Pills in bucket 0 are drawn as outlines and pills in every other
                            // bucket are filled, all in pathwayColor.
                            if (bucketNo == 0) {
                                KnowledgeBankCanvas.pillOutline(
                                    this@Canvas,
                                    pathwayColor,
                                    test.width,
                                    state.pixelDimensions.itemCircleStrokeWidth,
                                    state.pixelDimensions.itemPillHeight,
                                )
                            } else {
                                KnowledgeBankCanvas.pill(
                                    this@Canvas,
                                    pathwayColor,
                                    test.width,
                                    state.pixelDimensions.itemPillHeight,
                                )
                            }
                        }
                        // Advances by the item's width plus one gap, which matches the gap placed
                        // before the first item.
                        innerX += state.pixelDimensions.gridSpacingHorizontal + test.width
                    }
                    // Moves up one pill height plus one gap, so rows stack from the bottom upward.
                    y -= state.pixelDimensions.gridSpacingVertical + state.pixelDimensions.itemPillHeight
                }

            }
        }
    }
}

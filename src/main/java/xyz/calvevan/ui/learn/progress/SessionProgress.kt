/*
 * Draws a horizontal row of progress bars, one per current item, each as wide as its weight times
 * a shared unit width. The unit width is worked out from the available width and the full item
 * list, kept in remembered state, and reused for bar widths, corner radius, spacers and a triangle
 * marker. Each bar is keyed by its id so the row can animate items into new places as the current
 * list changes. With the indicator off, the top spacer, the leading gap and the triangle are all
 * left out.
 */
package xyz.calvevan.ui.learn.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.engine.session.TaskBarItem

@Composable
fun TaskBar(
    modifier: Modifier = Modifier,
    currentItems: List<TaskBarItem>,
    allItems: List<TaskBarItem>,
    indicator: Boolean = true
) {
    // Starts at 0 dp, so the first frame lays out zero-width bars until the effect below stores a
    // real value.
    var standardWidth by remember {
        mutableStateOf(0.dp)
    }
    BoxWithConstraints(modifier) {
        val density = LocalDensity.current.density

        // Kept in pixels because maxWidth is in pixels; it matches the 2 dp end padding that every
        // bar carries.
        val spacerSize = with(LocalDensity.current) { 2.dp.toPx() }


        // Width of one weight unit: the available width minus the gaps, shared by all weights plus one, clamped to 3..10 dp
        LaunchedEffect(constraints.maxWidth, allItems.size) {
            // Sums the weights of all items, not only the current ones, so the unit width does not
            // change as current items are removed.
            val numBars = allItems.fold(0) { a, b -> a + b.progressBarWidthWeight() }
            // The effect reruns only when maxWidth or the item count changes, not when weights
            // change. Example: 1080 px at density 3 with 10 items of weight 1 gives (1080 - 60) /
            // 11 ≈ 92.7 px, about 30.9 dp, clamped to 10 dp.
            standardWidth =
                (((constraints.maxWidth - spacerSize * allItems.size) / (numBars + 1)) / density)
                    .dp.coerceAtMost(10.dp).coerceAtLeast(3.dp)
        }
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (indicator) {
                // Reserves room above the row equal to one unit plus small padding.
                Spacer(Modifier.height(standardWidth + dimensionResource(id = R.dimen.small_padding)))
            }

            LazyRow(modifier = Modifier.fillMaxWidth()) {
                item {
                    // A one-unit leading gap appears only for a weight-1 first item, which puts
                    // that bar at one unit from the start, exactly where the triangle is drawn.
                    AnimatedVisibility(
                        visible = currentItems.isNotEmpty() && currentItems[0].progressBarWidthWeight() == 1 && indicator
                    ) {
                        Spacer(modifier = Modifier.width(standardWidth))
                    }
                }

                items(
                    currentItems.size,
                    key = { currentItems[it].progressBarId() }
                ) { index ->
                    val item = currentItems[index]
                    // For example, a 10 dp unit and weight 3 give a 30 dp bar.
                    val size = (standardWidth.value * item.progressBarWidthWeight()).dp

                    val icon = item.progressBarIcon()

                    // Bars without an icon are rounded rectangles with a corner radius of half a
                    // unit, so weight-1 bars get fully rounded ends.
                    if (icon == null) {
                        Box(
                            modifier = Modifier
                                .padding(end = 2.dp)
                                .width(size)
                                .height(20.dp)
                                .background(item.progressBarColor(), RoundedCornerShape(standardWidth / 2f))
                                .animateItemPlacement()

                        )
                    } else {
                        val mod = Modifier
                            .padding(end = 2.dp)
                            .width(size)
                            .height(20.dp)
                            .animateItemPlacement()

                        // The icon is tinted with the item's color and stretched to the bar's
                        // bounds, ignoring its aspect ratio.
                        Image(
                            modifier = mod,
                            painter = painterResource(id = icon),
                            contentDescription = "Difficulty",
                            colorFilter = ColorFilter.tint(item.progressBarColor()),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }

            // Gap between the bars and the triangle marker.
            Spacer(Modifier.height(dimensionResource(id = R.dimen.small_padding)))
            if (indicator) {
                if (currentItems.isNotEmpty()) {
                    // Read here in composition because theme colors can't be read inside the draw
                    // lambda.
                    val color = MaterialTheme.colors.onBackground

                    // Upward-pointing triangle under the first bar
                    Canvas(modifier = Modifier
                        .padding(
                            start = standardWidth * 1.5f - standardWidth / 2f
                        )
                        .height(standardWidth * 0.8f)
                        .width(standardWidth),
                        onDraw = {
                            if (currentItems.isNotEmpty()) {
                                // The base runs along the bottom edge and the apex sits at the top
                                // centre. The canvas starts one unit in and is one unit wide, so
                                // the apex lands at 1.5 units, the centre of a weight-1 first bar
                                // after the leading gap.
                                val trianglePath = Path().apply {
                                    moveTo(0f, size.height)
                                    lineTo(size.width, size.height)
                                    lineTo(size.width / 2f, 0f)
                                    close()
                                }

                                drawPath(trianglePath, color)
                            }
                        })
                }
            }
        }
    }
}

/*
 * Draws a row of page-indicator dots for a Compose pager: the dot for the current page is filled
 * and the others are outlined. A LaunchedEffect collects pagerState.currentPage through
 * snapshotFlow into remembered state, which each dot's draw block reads.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PagerDots(
    modifier: Modifier,
    size: Dp,
    borderSize: Dp = 1.dp,
    pagerState: PagerState,
    pages: Int,
    color: Color
) {
    // Mirrors the pager's current page so the dots redraw when it changes
    val currentPage = remember { mutableStateOf(pagerState.currentPage) }
    // Keyed on pagerState, so passing a different state object restarts the collection.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect {
            currentPage.value = it
        }
    }

    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Draws one dot per index from 0 to pages - 1, and none when pages is zero or negative.
        // Each dot takes size plus size/2 of trailing padding, so 8.dp dots take 12.dp each.
        for (page in 0 until pages) {
            Canvas(
                modifier = Modifier
                    .padding(end = size / 2)
                    .size(size),
                onDraw = {
                    if (page == currentPage.value) {
                        // With no radius given, the circle fills the canvas.
                        drawCircle(color = color)
                    } else {
                        // borderSize is converted from dp to pixels inside the draw scope.
                        drawCircle(color = color, style = Stroke(width = borderSize.toPx()))
                    }
                }
            )
        }
    }
}

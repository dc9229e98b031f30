/*
 * Draws a clickable card that summarises progress along a pathway. It shows a title and a
 * percentage or "suspended" label, then one or more rows of hexagon tiles, one per entry in
 * item.tiles. The tiles are split into chunks of maxTiles, and each chunk is drawn on its own
 * Canvas whose height equals one tile's width. Each tile's progress value selects a full, empty or
 * partial hexagon drawn through HexagonCanvas. The suspended flag is read in three places: the
 * label text, the label colour and the alpha of the pathway-coloured fills and borders.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.math.min
import xyz.calvevan.components.drawing.HexagonCanvas
import xyz.calvevan.components.profile.PathwayProgress
import xyz.calvevan.components.util.rememberFullPercent
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Colours default to theme values, but onClick has no default, so callers always supply it.
 * maxTiles sets both the number of tiles per row and the tile width, so it must be positive.
 */
@Suppress("LongParameterList")
@Composable
fun PathwayProgress(
    item: PathwayProgress,
    maxTiles: Int = 12,
    color: Color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit,
) {
    // This is integer division: 14 tiles with maxTiles 12 gives 1, and the loop below runs over
    // 0..rows inclusive, so two rows are laid out.
    val rows = (item.tiles.size / maxTiles)

    // clickable is applied before padding, so the top padding falls inside the clickable area.
    Surface(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(top = dimensionResource(id = R.dimen.padding_vertical_surfaces)),
        shape = MaterialTheme.shapes.small,
        color = color,
        contentColor = contentColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.padding_horizontal_16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Weight 1 lets the title take whatever width the percentage label leaves,
                // wrapping to two lines and then ellipsizing.
                Text(
                    text = "${item.pathTitle} >",
                    modifier = Modifier
                        .weight(1F),
                    color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.calvevanTypography.p2,
                )
                // The content colour is used only for a pathway that is exactly complete and not
                // suspended; partial or suspended pathways keep the minor colour.
                Text(
                    text = if (item.suspended) {
                        stringResource(id = R.string.pathway_suspended_word)
                    } else {
                        rememberFullPercent(value = item.pathProgress)
                    },
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.padding_horizontal_16)),
                    color = if (item.pathProgress == 1F && item.suspended.not()) {
                        LocalContentColor.current
                    } else {
                        MaterialTheme.calvevanColorScheme.onSurfaceMinor
                    },
                    style = MaterialTheme.calvevanTypography.h4,
                )
            }

            for (row in 0..rows) {
                BoxWithConstraints(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_16)),
                ) {
                    // The tile width spreads maxWidth over maxTiles tiles with 2dp gaps between
                    // them: at 360dp and 12 tiles, (360 - 22) / 12 ≈ 28.2dp. The width depends
                    // only on maxTiles, so a short last row keeps the same tile size.
                    val size = (maxWidth - (2.dp * (maxTiles - 1))) / maxTiles

                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(size),
                    ) {
                        val sizePx = size.toPx()
                        val padding = 2.dp.toPx()

                        // This takes the current row's slice of the tiles, and min clamps the end
                        // to the list size: with 14 tiles, row 1 covers indices 12 until 14.
                        item.tiles.subList(row * maxTiles, min((row * maxTiles) + maxTiles, item.tiles.size))
                            .forEachIndexed { index, progress ->

                                val x = sizePx / 2F + index * (sizePx + padding)
                                val y = sizePx / 2F

                                // x is the centre of this tile within its row: half a tile plus
                                // index steps of tile width plus gap. y is the canvas's vertical
                                // centre. Moving the origin here is why the HexagonCanvas calls
                                // receive only hexSize and no position.
                                drawContext.transform.translate(x, y)

                                try {
                                    // The comparison uses exact floats: only exactly 1F counts as
                                    // complete and only exactly 0F as untouched. Every other
                                    // value, including any outside 0..1, draws the partial style.
                                    when (progress.progress) {
                                        1F -> {
                                            // A complete tile is filled in the pathway colour, at
                                            // half alpha when suspended, and a white tick is drawn
                                            // over it.
                                            HexagonCanvas.solid(
                                                drawScope = this@Canvas,
                                                brush = SolidColor(item.color),
                                                hexSize = sizePx,
                                                alpha = when (item.suspended) {
                                                    true -> 0.5F
                                                    false -> 1F
                                                },
                                            )
                                            HexagonCanvas.completedTick(
                                                drawScope = this@Canvas,
                                                brush = SolidColor(Color.White),
                                                hexSize = sizePx,
                                            )
                                        }

                                        0F -> {
                                            // Empty hexagon for completely unfinished courses
                                            HexagonCanvas.solid(
                                                drawScope = this@Canvas,
                                                brush = SolidColor(contentColor.copy(alpha = 0.17F)),
                                                hexSize = sizePx,
                                            )
                                        }

                                        else -> {
                                            //Hexagon filled in with a solid color and bordered with the pathway color
                                            HexagonCanvas.solid(
                                                drawScope = this@Canvas,
                                                brush = SolidColor(contentColor.copy(alpha = 0.17F)),
                                                hexSize = sizePx,
                                            )
                                            // A partial tile keeps the faint 17% content-colour
                                            // fill of an empty tile and adds a thin
                                            // pathway-coloured border, faded to half alpha while
                                            // suspended.
                                            HexagonCanvas.solidBorder(
                                                drawScope = this@Canvas,
                                                brush = SolidColor(item.color),
                                                hexSize = sizePx,
                                                width = 0.1F,
                                                alpha = when (item.suspended) {
                                                    true -> 0.5F
                                                    false -> 1F
                                                },
                                            )
                                        }
                                    }
                                } finally {
                                    // Undoing the translation in finally returns the origin to the
                                    // canvas corner even if a draw call throws. This matters
                                    // because the next tile's x is measured from the corner, not
                                    // from the previous tile.
                                    drawContext.transform.translate(-x, -y)
                                }
                            }
                    }
                }
            }
        }
    }
}

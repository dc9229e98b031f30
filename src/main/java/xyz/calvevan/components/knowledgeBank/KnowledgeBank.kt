/*
 * Draws a grid of orb pills and labels onto one Canvas, using the layout held in
 * KnowledgeBankState. When the orbs list changes, state.recompute runs on the IO dispatcher and
 * updates the state's flows: rows, overflow, heights and the animated orb. Those updates recompose
 * and redraw the canvas. Rows stack below an animation strip, with items placed left to right. The
 * animated orb slides from the canvas origin to its slot as animationState advances, and the
 * overflow gradient is painted last so it covers the rows.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.components.drawing.KnowledgeBankCanvas
import xyz.calvevan.components.session.sessionTasks.completion.KnowledgeBankPreviewAnimationState
import xyz.calvevan.components.session.sessionTasks.completion.rememberKnowledgeBankPreviewAnimationState
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.theme.calvevanColorScheme

@Composable
fun KnowledgeBank(
    modifier: Modifier = Modifier,
    state: KnowledgeBankState,
    orbs: List<OrbEntity>?,
    overflowSpacing: Dp = 0.dp,
    animationState: KnowledgeBankPreviewAnimationState = rememberKnowledgeBankPreviewAnimationState(),
    placeholderColor: Color = MaterialTheme.calvevanColorScheme.orbPlaceholderColorOnSurface
) {
    // Each flow is collected as Compose state, so a change from recompute recomposes and redraws
    // the whole canvas.
    val rows by state.rows.collectAsState()
    val overflow by state.overflow.collectAsState()
    val storeHeightPx by state.storeHeightPx.collectAsState()
    val animationSpaceHeightPx by state.animationSpaceHeightPx.collectAsState()
    val animatedOrb by state.animatedOrb.collectAsState()
    // lessRounded pills have corners a quarter of their height, the others fully round ends.
    val corner = state.pixelDimensions.itemPillHeight / if (state.lessRounded) 4 else 2
    val textMeasurer = rememberTextMeasurer()
    val labelColor = LocalContentColor.current

    // The effect is keyed on orbs, so a new list cancels any running recompute and starts another.
    // A null list is skipped, and the state keeps its previous rows.
    LaunchedEffect(orbs) {
        if (orbs != null) {
            withContext(Dispatchers.IO) {
                state.recompute(orbs)
            }

        }
    }

    Canvas(
        modifier = modifier
            .width(state.maxWidth)
            .height(with(LocalDensity.current) { (storeHeightPx+animationSpaceHeightPx).toDp() }+if (overflow) overflowSpacing else 0.dp)
    ) {
        // While an orb is animating, a placeholder pill stays drawn at the canvas origin, the
        // point where the moving orb starts.
        animatedOrb?.let {
            KnowledgeBankCanvas.pill(this, placeholderColor, it.width, it.height, cornerRadius = corner)

        }
        // Rows begin under the animation strip, so the sliding orb's start point never overlaps
        // the first row.
        var y = animationSpaceHeightPx
        rows.forEach { row ->
            var x = 0f
            row.items.forEach { item ->
                val startX = x
                // Each item draws in local coordinates with its top-left at (0,0), which is why
                // the label sits at (0, item.height).
                withTransform({
                    translate(startX,y)
                }) {
                    if (item == animatedOrb) {
                        // The placeholder fades out while the orb moves from the top-left corner into its slot
                        KnowledgeBankCanvas.pill(this, placeholderColor, item.width, item.height,(1f-animationState.orbAnimationState.value).coerceIn(0f,1f), corner)
                        withTransform({
                            // The offset shrinks from the full slot position to zero. For example,
                            // with startX 200, y 150 and progress 0.25, dx is -150 and dy is
                            // -112.5, so the orb appears at (50, 37.5) on the canvas. At progress
                            // 0 it sits at the origin, and at progress 1 it sits in its slot.
                            val dx = -startX*(1f-animationState.orbAnimationState.value)
                            val dy = -y*(1f-animationState.orbAnimationState.value)
                            translate(dx,dy)
                        }) {
                            KnowledgeBankCanvas.pill(this, item.orbColor, item.width, item.height, cornerRadius = corner)
                            KnowledgeBankCanvas.circles(this, item.circleCount,state.pixelDimensions, item.circleColor)

                        }
                    } else {
                        // Outline-only items get stroked circles in the orb color and no pill
                        // behind them.
                        if (item.circleOutlineOnly) {
                            KnowledgeBankCanvas.circles(this, item.circleCount,state.pixelDimensions, item.orbColor, Stroke(width=state.pixelDimensions.itemCircleStrokeWidth), state.pixelDimensions.itemCircleStrokeWidth/2)
                        } else {
                            // Placeholder items draw just a pill in placeholderColor, without
                            // circles.
                            if (item.placeHolder) {
                                KnowledgeBankCanvas.pill(this, placeholderColor, item.width, item.height, cornerRadius = corner)
                            } else {
                                KnowledgeBankCanvas.pill(this, item.orbColor, item.width, item.height, cornerRadius = corner)
                                KnowledgeBankCanvas.circles(this, item.circleCount,state.pixelDimensions, item.circleColor)
                            }                        }
                    }
                    // The orb's title, on one line under its pill.
                    item.label?.let { label ->
                        drawText(
                            textMeasurer, label, topLeft = Offset(0f, item.height),
                            style = TextStyle(color = labelColor, fontSize = (state.labelHeightPx * 0.7f).toSp()),
                            overflow = TextOverflow.Ellipsis, maxLines = 1,
                            size = Size(item.width, state.labelHeightPx),
                        )
                    }
                    // Widths differ per item, so x accumulates each width plus the horizontal gap.
                    x+=item.width+state.pixelDimensions.gridSpacingHorizontal

                }

            }
            // The row step uses the shared pill height, not each item's height. For example, a
            // pill of 40, a gap of 8 and a label of 20 advance y by 68.
            y+=state.pixelDimensions.itemPillHeight+ state.pixelDimensions.gridSpacingVertical + state.labelHeightPx
        }
        // Fade the bottom edge to black when the rows overflow
        if (overflow) {
            val brushHeight = 90.dp
            // The band ends overflowSpacing above the bottom. For example, a 600px canvas at
            // density 2 with 16dp spacing gives 600 - 32 - 180 = 388.
            val yPos = size.height-overflowSpacing.toPx()-brushHeight.toPx()

            drawRect(
                topLeft = Offset(0f,yPos),
                size = Size(size.width, brushHeight.toPx()),
                brush = Brush.verticalGradient(0f to Color.Transparent, 1f to Color.Black, startY = yPos, endY = yPos+brushHeight.toPx())
            )
        }

    }
}

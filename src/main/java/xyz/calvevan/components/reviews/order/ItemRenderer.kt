/*
 * Builds the three composable slot renderers a drag-and-drop order list draws with: an empty
 * dashed slot, a placed item that can show grading, and a card being dragged. rememberItemRenderer
 * fills in theme defaults and caches one ItemRenderer for each combination of its three keys. The
 * lambdas read the renderer's fields each time they compose. Placed items check membership in
 * correctItems to pick their text colour and, once revealed and graded, a tick or cross icon. The
 * placeholder and the dragging card show no grading.
 */
package xyz.calvevan.components.reviews.order

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import xyz.calvevan.compose_components.R as ComposeComponentsR
import xyz.calvevan.dto2.content.data.ReviewOrderItemDto
import xyz.calvevan.theme.ReviewColorTokens
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.basic.dashedBorder
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * Caches the renderer with remember, keyed only on interactive, correctItems and style. A change
 * to the sizes or colours alone keeps the old renderer until one of those keys changes. The
 * defaults read dimension resources and LocalContentColor from the calling composition.
 */
@Composable
internal fun rememberItemRenderer(
    interactive: Boolean,
    correctItems: Set<ReviewOrderItemDto>,
    style: GradingStyle = GradingStyle.NONE,
    axisWidth: Dp = dimensionResource(ComposeComponentsR.dimen.order_review_axis_width),
    backgroundColor: Color = ReviewColorTokens.OrderItemBackground,
    correctBackgroundColor: Color = ReviewColorTokens.OrderItemCorrectBackground,
    incorrectBackgroundColor: Color = ReviewColorTokens.OrderItemIncorrectBackground,
    contentColor: Color = LocalContentColor.current,
    padding: Dp = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard),
    circleDiameter: Dp = dimensionResource(ComposeComponentsR.dimen.order_review_axis_circle_diameter),
): ItemRenderer =
    remember(interactive, correctItems, style) {
        // Arguments are positional and must follow the constructor's order: interactive becomes
        // revealed, contentColor becomes borderColor and padding becomes paddingBottom.
        ItemRenderer(
            interactive,
            style,
            correctItems,
            axisWidth,
            backgroundColor,
            correctBackgroundColor,
            incorrectBackgroundColor,
            contentColor,
            padding,
            circleDiameter,
        )
    }

/**
 * Every field is fixed for the renderer's lifetime, so a change in grading or reveal needs a new
 * instance, which rememberItemRenderer provides through its keys. Each of the three slot lambdas
 * lays out an axis column of axisWidth followed by content that takes the remaining width.
 */
internal class ItemRenderer(
    private val revealed: Boolean,
    private val gradingStyle: GradingStyle,
    private val correctItems: Set<ReviewOrderItemDto>,
    private val axisWidth: Dp,
    private val backgroundColor: Color,
    private val correctBackgroundColor: Color,
    private val incorrectBackgroundColor: Color,
    private val borderColor: Color,
    private val paddingBottom: Dp,
    private val circleDiameter: Dp
) {
    /**
     * Empty slot showing where a dragged card would land: a faded dashed connector and a circle on
     * the axis column, then a dashed box sized like a placed label.
     */
    val placeHolder: @Composable BoxScope.() -> Unit =
        {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = paddingBottom),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The canvas is axisWidth wide and circleDiameter tall, so the circle fills its
                // height and its centre lies on the line OrderAxis draws at half the same width,
                // as Order sets them up.
                Canvas(
                    Modifier
                        .width(axisWidth)
                        .height(circleDiameter)
                ) {
                    // Connector from the circle centre to the right edge at half height: 4 dp
                    // wide, dashed in 3 dp strokes with 3 dp gaps, white at 30% alpha.
                    drawLine(
                        color = Color.White,
                        start = Offset(
                            size.width / 2,
                            size.height / 2
                        ),
                        end = Offset(size.width, size.height / 2),
                        strokeWidth = 4.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                3.dp.toPx(),
                                3.dp.toPx()
                            ), 0F
                        ),
                        alpha = 0.3f
                    )
                    // Drawn after the line, so the circle covers the connector's start; its radius
                    // is half the diameter.
                    drawCircle(
                        color = borderColor,
                        radius = circleDiameter.toPx() / 2,
                        center = Offset(size.width / 2, size.height / 2)
                    )
                }
                // Takes all the width after the axis column; the dashed outline and medium padding
                // frame the empty slot.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .dashedBorder(
                            8.dp,
                            borderColor,
                            dimensionResource(R.dimen.border_medium_thick),
                            10.dp,
                            5.dp,
                            0.3f
                        )
                        .padding(dimensionResource(R.dimen.padding_medium)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Invisible text keeps the slot as tall as a placed item
                    Text("placeholder", modifier = Modifier.alpha(0f), style = MaterialTheme.calvevanTypography.h4.rememberScaledFont(LocalCalvevanSessionFontScale.current))
                }
            }
        }

    /**
     * Placed card for one item. isCorrect is membership in correctItems, decided by the set's own
     * equality, and it only shows once gradingStyle is not NONE, so before grading every card
     * looks neutral. IntrinsicSize.Max sizes the row by its tallest child, and the row's alignment
     * keeps the marker vertically centred.
     */
    val placedItem: @Composable BoxScope.(ReviewOrderItemDto) -> Unit =
        {
            val isCorrect = correctItems.contains(it)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
                    .padding(bottom = paddingBottom),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Canvas(
                    Modifier
                        .width(axisWidth)
                        .height(circleDiameter)
                ) {
                    // Unlike the placeholder's connector, this one is solid and fully opaque in
                    // borderColor, which marks the slot as filled.
                    drawLine(
                        color = borderColor,
                        start = Offset(
                            size.width / 2,
                            size.height / 2
                        ),
                        end = Offset(size.width, size.height / 2),
                        strokeWidth = 4.dp.toPx()
                    )
                    if (isCorrect && gradingStyle != GradingStyle.NONE) {
                        drawCircle(
                            color = borderColor,
                            radius = circleDiameter.toPx() / 2,
                            center = Offset(size.width / 2, size.height / 2)
                        )
                    } else {
                        drawCircle(
                            color = borderColor,
                            radius = circleDiameter.toPx() / 2,
                            center = Offset(size.width / 2, size.height / 2)
                        )
                    }
                }
                // Label area fills the width after the axis, on backgroundColor with the theme's
                // small shape; reveal text and the icon follow the label inside it.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            color = backgroundColor,
                            shape = MaterialTheme.shapes.small
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label takes weight 1, which pushes reveal text and the icon to the end.
                    // Its colour follows grading: with style NONE it is always OrderItemContent,
                    // otherwise correct items get OrderItemContentCorrect and the rest
                    // OrderItemContentWrong. For example, a FULL-graded item missing from
                    // correctItems shows the wrong colour.
                    Text(
                        text = it.label,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = dimensionResource(R.dimen.padding_medium))
                            .padding(vertical = dimensionResource(R.dimen.padding_vertical_24)),
                        color = if (gradingStyle != GradingStyle.NONE && isCorrect) {
                            ReviewColorTokens.OrderItemContentCorrect
                        } else if (gradingStyle != GradingStyle.NONE && !isCorrect) {
                            ReviewColorTokens.OrderItemContentWrong
                        } else {
                            ReviewColorTokens.OrderItemContent
                        },
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.calvevanTypography.h4.rememberScaledFont(LocalCalvevanSessionFontScale.current)
                    )
                    // Extra content appears only in revealed mode. Order passes its revealItems
                    // flag here, so nothing shows while the learner is still ordering.
                    if (revealed) {
                        // An item without reveal text skips this part; the inner it is the reveal
                        // string, not the item.
                        it.reveal?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8)),
                                color = ReviewColorTokens.OrderItemContentReveal,
                                style = MaterialTheme.calvevanTypography.p3
                            )
                        }
                        // The icon needs both reveal and a grading style other than NONE; correct
                        // items get the green tick and the others the red cross.
                        if (gradingStyle != GradingStyle.NONE) {
                            Image(
                                painter = painterResource(
                                    if (isCorrect)
                                        R.drawable.ic_c_tick_filled_green
                                    else
                                        R.drawable.ic_c_x_filled_red
                                ),
                                contentDescription = "answer indicator",
                                modifier = Modifier
                                    .padding(end = dimensionResource(R.dimen.padding_horizontal_8))
                                    .size(dimensionResource(R.dimen.icon_25))
                            )
                        }
                    }
                }
            }
        }

    /**
     * Card drawn for an item while it is dragged within the list. A Spacer of axisWidth keeps it
     * aligned with the slots but draws no marker. It has a 1 dp border, neutral text with no
     * grading, and medium padding below in place of paddingBottom.
     */
    val draggingItem: @Composable BoxScope.(ReviewOrderItemDto) -> Unit =
        {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_medium)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    modifier = Modifier
                        .width(axisWidth)
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            color = backgroundColor,
                            shape = MaterialTheme.shapes.small
                        )
                        .border(
                            width = 1.dp,
                            color = borderColor,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(dimensionResource(R.dimen.padding_medium)),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = it.label,
                        color = ReviewColorTokens.OrderItemContent,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.calvevanTypography.h4.rememberScaledFont(LocalCalvevanSessionFontScale.current)
                    )
                }
            }
        }
}

package xyz.calvevan.components.reviews.order

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import xyz.calvevan.compose_components.R
import xyz.calvevan.dto2.content.data.ReviewOrderItemDto
import xyz.calvevan.theme.ReviewColorTokens

/**
 * Only interactive, correctItems and style key the remember, so later changes to colors or sizes
 * alone keep the old renderer.
 */
@Composable
internal fun rememberItemRenderer(
    interactive: Boolean,
    correctItems: Set<ReviewOrderItemDto>,
    style: GradingStyle = GradingStyle.NONE,
    axisWidth: Dp = dimensionResource(R.dimen.order_review_axis_width),
    backgroundColor: Color = ReviewColorTokens.OrderItemBackground,
    correctBackgroundColor: Color = ReviewColorTokens.OrderItemCorrectBackground,
    incorrectBackgroundColor: Color = ReviewColorTokens.OrderItemIncorrectBackground,
    contentColor: Color = LocalContentColor.current,
    padding: Dp = dimensionResource(xyz.calvevan.theme.R.dimen.padding_standard),
    circleDiameter: Dp = dimensionResource(R.dimen.order_review_axis_circle_diameter),
): ItemRenderer =
    remember(interactive, correctItems, style) {
        // Arguments are positional: style comes before correctItems here, unlike this function's
        // parameter order.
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

/*
 * Picks a pair of gradient colours for a review screen and draws that screen's background,
 * animating between a vertical gradient and a single solid colour. The remember helpers build a
 * ReviewContainerState from either a ReviewType or two explicit colours. ReviewContainer reads the
 * state's background type as Compose state, so each change recomposes and starts a 500 ms colour
 * animation. The caller's content is laid out in a full-size column over that background, with a
 * review tag drawn on top.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import xyz.calvevan.components.markdown.LocalMarkdownOnHighlightSurfaceColor
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.theme.ReviewColorTokens

/**
 * Keyed on reviewType, so a new state is built only when the type changes; otherwise the same
 * instance survives recomposition.
 */
@Composable
fun rememberReviewContainerState(
    reviewType: ReviewType,
) = remember(reviewType) {
    // The when is exhaustive over ReviewType, so adding an enum value will not compile until it
    // gets a branch here.
    when (reviewType) {
        ReviewType.ACTIVE_RECALL -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.ActiveRecallGradientTop,
            backgroundColorBottom = ReviewColorTokens.ActiveRecallGradientBottom,
        )

        // Both recall variants reuse the plain active recall colours, so all three recall types
        // look the same.
        ReviewType.ACTIVE_RECALL_REVERSED -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.ActiveRecallGradientTop,
            backgroundColorBottom = ReviewColorTokens.ActiveRecallGradientBottom,
        )
        ReviewType.ACTIVE_RECALL_PLUS -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.ActiveRecallGradientTop,
            backgroundColorBottom = ReviewColorTokens.ActiveRecallGradientBottom,
        )
        ReviewType.BINARY_CHOICE -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.BinaryGradientTop,
            backgroundColorBottom = ReviewColorTokens.BinaryGradientBottom,
        )

        ReviewType.CLOZE -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.ClozeGradientTop,
            backgroundColorBottom = ReviewColorTokens.ClozeGradientBottom,
        )
        ReviewType.MULTIPLE_CHOICE -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.MultichoiceGradientTop,
            backgroundColorBottom = ReviewColorTokens.MultichoiceGradientBottom,
        )
        ReviewType.IMAGE_RECALL -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.ImageRecallGradientTop,
            backgroundColorBottom = ReviewColorTokens.ImageRecallGradientBottom,
        )
        ReviewType.MATCH_PAIRS -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.MatchPairsGradientTop,
            backgroundColorBottom = ReviewColorTokens.MatchPairsGradientBottom,
        )
        ReviewType.MATCH_PAIRS_RECALL -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.MatchPairsRecallGradientTop,
            backgroundColorBottom = ReviewColorTokens.MatchPairsRecallGradientBottom,
        )
        ReviewType.ORDER -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.OrderGradientTop,
            backgroundColorBottom = ReviewColorTokens.OrderGradientBottom,
        )
        // Both geo review types share the map gradient.
        ReviewType.GEO_COUNTRY_SELECT -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.GeoMapGradientTop,
            backgroundColorBottom = ReviewColorTokens.GeoMapGradientBottom,
        )
        ReviewType.GEO_MARKER_SEQUENCE -> ReviewContainerState(
            backgroundColorTop = ReviewColorTokens.GeoMapGradientTop,
            backgroundColorBottom = ReviewColorTokens.GeoMapGradientBottom,
        )

        // An UNKNOWN review cannot be rendered, so this throws during composition instead of
        // choosing a fallback colour.
        ReviewType.UNKNOWN -> throw IllegalArgumentException(
            "Can't render unknown questions",
        )
    }
}

/**
 * remember has no keys here, so the first pair of colours is kept, and later changes to topColor
 * or bottomColor do not produce a new state.
 */
@Composable
fun rememberReviewContainerState(
    topColor: Color,
    bottomColor: Color
) = remember {
    ReviewContainerState(
        backgroundColorTop = topColor,
        backgroundColorBottom = bottomColor,
    )
}

@Composable
fun ReviewContainer(
    modifier: Modifier = Modifier,
    state: ReviewContainerState,
    reviewTagState: ReviewTagState,
    backgroundColor: Color = Color.White,
    content: @Composable ColumnScope.() -> Unit,
) {

    // collectAsState with no initial value reads the flow's current value, and each new emission
    // recomposes this function.
    val backgroundGradientTransition = state.backgroundType.collectAsState().value

    // Both gradient stops animate towards the colours picked for the current gradient type
    val transition = updateTransition(backgroundGradientTransition, label = "BackgroundColorTransition")
    // Each gradient type maps to a target colour for the top stop. For example, going from BOTH to
    // ALL_BOTTOM animates the top stop from backgroundColorTop to backgroundColorBottom over 500
    // ms, so the gradient fades into one solid colour.
    val topColor by transition.animateColor(
        transitionSpec = {
            tween(500)
        },
        label = "topColor"
    ) {
        when(it) {
            ReviewBackgroundGradientType.ALL_TOP -> state.backgroundColorTop
            ReviewBackgroundGradientType.ALL_BOTTOM -> state.backgroundColorBottom
            ReviewBackgroundGradientType.BOTH -> state.backgroundColorTop
        }
    }

    // The bottom stop only moves under ALL_TOP, where it fades up to the top colour.
    val bottomColor by transition.animateColor(
        transitionSpec = {
            tween(500)
        },
        label = "bottomColor"
    ) {
        when(it) {
            ReviewBackgroundGradientType.ALL_TOP -> state.backgroundColorTop
            ReviewBackgroundGradientType.ALL_BOTTOM -> state.backgroundColorBottom
            ReviewBackgroundGradientType.BOTH -> state.backgroundColorBottom
        }
    }

    // The backgroundColor parameter, white by default, is supplied as the content colour for
    // everything inside the box, including the tag.
    CompositionLocalProvider(
        LocalContentColor provides backgroundColor
    ) {
        Box(
            modifier = modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            topColor,
                            bottomColor,
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Only the caller's content sees this markdown highlight colour; the tag drawn
                // below is outside the provider.
                CompositionLocalProvider(
                    LocalMarkdownOnHighlightSurfaceColor provides ReviewColorTokens.QUESTION_HIGHLIGHT_COLOR
                ) {
                    content()
                }
            }

            // Coming after the column in the Box, the tag is drawn above the content.
            ActiveTagContent(reviewTagState = reviewTagState)
        }
    }
}

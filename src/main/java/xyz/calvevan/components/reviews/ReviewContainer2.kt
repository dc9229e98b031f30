/*
 * Draws one review card: the caller's question content sits in a rounded surface tinted with the
 * pathway colour, above a divider, an optional row of two answer buttons and a footer with a
 * shield label and the pathway title. The state holder from rememberReviewContainerState2 supplies
 * the two button callbacks and an answered StateFlow. ReviewContainer2 collects that flow to
 * disable and fade the buttons once an answer exists. The pathway title comes from a cached
 * content lookup keyed by pathwayId.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.util.UUID

import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.caches.rememberCachedContentData
import xyz.calvevan.components.markdown.LocalMarkdownOnHighlightSurfaceColor
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadResult

/**
 * Builds the state holder once per key and keeps it across recompositions. Because remember(key)
 * only reruns its block when key changes, callbacks passed on later recompositions with the same
 * key are not picked up; the first pair stays in use until the key differs.
 */
@Composable
fun rememberReviewContainerState2(
    key: Any,
    suspendReview: () -> Unit,
    doNotKnow: () -> Unit,
): ReviewContainerState2 {
    return remember(key) {
        ReviewContainerState2(
            suspendReview = suspendReview,
            doNotKnow = doNotKnow,
        )
    }
}

/**
 * The upper box takes weight(1f), so the divider, the optional buttons and the footer keep their
 * natural height at the bottom while the caller's content gets whatever height is left.
 * scrollState is only read to decide whether to show the bottom fade; the caller must attach it to
 * its own scrollable content for that to reflect anything.
 */
@Composable
fun ReviewContainer2(
    pathColor: Color,
    pathwayId: UUID?,
    contentColor: Color = MaterialTheme.calvevanColorScheme.onPathwayColor,
    shieldText: String = stringResource(xyz.calvevan.compose_components.R.string.review_tag_memory_shield),
    shieldIcon: Int = R.drawable.ic_btn_shield,
    scrollState: ScrollState? = null,
    state: ReviewContainerState2,
    exp31NewReview: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // The collected answered value drives both the buttons' enabled flag and their fade animation
    // below, so a flow update recomposes that part of the card.
    val answered = state.answered.collectAsState()
    // The loaded pathway is only used for the footer title; while the result carries no payload,
    // the title shows as empty text.
    val pathDto: State<LoadResult<PathwayDataContentDto>> =
        rememberCachedContentData(pathwayId, ContentItemType.PATHWAY)
    // Only horizontal padding is applied, so the card runs to the top and bottom of its parent.
    // The contentColor set here becomes LocalContentColor, which the divider and shield icon read
    // further down.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_8),
                vertical = 0.dp,
            ),
        shape = MaterialTheme.calvevanShapes.reviewBackgroundShape,
        color = pathColor,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = null
    ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Markdown rendered inside the caller's content picks up the
                        // review-specific highlight colour through this local instead of its
                        // default.
                        CompositionLocalProvider(
                            LocalMarkdownOnHighlightSurfaceColor provides ReviewColorTokens.QUESTION_HIGHLIGHT_COLOR,
                        ) {
                            content()
                        }
                    }
                    // The overlay is drawn after the content column inside the same Box, so it
                    // sits on top of the bottom edge of the content. canScrollForward is
                    // observable state, so the fade disappears once the user reaches the end. The
                    // gradient ends in pathColor, the surface colour, so the text appears to fade
                    // into the card background.
                    if (scrollState != null && scrollState.canScrollForward) {
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(
                                    dimensionResource(R.dimen.padding_vertical_40)
                                )
                                .align(Alignment.BottomCenter)
                                .background(
                                    Brush.verticalGradient(
                                        0.0f to Color.Transparent,
                                        1.0f to pathColor,
                                    )
                                )
                        )
                    }
                }
                // The divider uses the current content colour at half alpha, so it follows
                // whatever contentColor the caller passes rather than a fixed colour.
                HorizontalDivider(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                        vertical = 0.dp,
                    ),
                    thickness = dimensionResource(R.dimen.border_thin),
                    color = LocalContentColor.current.copy(alpha = 0.5f),
                )
                // When the flag is false, the button row is not composed at all, and the layout
                // goes straight from the divider to the footer.
                if (exp31NewReview) {
                    // The transition animates between two targets. When answered becomes true,
                    // alpha goes from 1.0 to 0.5 over 500 ms; if it returns to false, the row
                    // fades back to full opacity over the same time.
                    val transition = updateTransition(answered.value, label = "buttons")
                    val buttonAlpha by transition.animateFloat(
                        transitionSpec = { tween(500) },
                        label = "alpha",
                    ) { value ->
                        if (value) 0.5f else 1.0f
                    }
                    // The two padding calls add up: 24 horizontal from the first, then 16 on top
                    // and 8 below from the second. The alpha applies to the whole row, including
                    // the spacer between the buttons.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                                vertical = 0.dp,
                            )
                            .padding(
                                top = dimensionResource(R.dimen.padding_vertical_16),
                                bottom = dimensionResource(R.dimen.padding_vertical_8),
                            )
                            .alpha(buttonAlpha),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both buttons share the row equally through weight(1f). Both are disabled
                        // as soon as answered is true, so after one answer neither callback can be
                        // triggered again from this card.
                        CalvevanStandardButton(
                            Modifier.weight(1f),
                            onClick = state.doNotKnow,
                            text = stringResource(jallalix.android.util.R.string.btn_i_do_not_know),
                            colors = CalvevanButtonDefaults.defaultSessionButtonColors(),
                            height = dimensionResource(R.dimen.button_height_small),
                            enabled = !answered.value,
                        )
                        Spacer(
                            Modifier.width(dimensionResource(R.dimen.padding_horizontal_16))
                        )
                        // The second button routes to suspendReview instead of doNotKnow; apart
                        // from its text and callback, it is set up the same way as the first.
                        CalvevanStandardButton(
                            Modifier.weight(1f),
                            onClick = state.suspendReview,
                            text = stringResource(jallalix.android.util.R.string.btn_i_do_not_care),
                            colors = CalvevanButtonDefaults.defaultSessionButtonColors(),
                            height = dimensionResource(R.dimen.button_height_small),
                            enabled = !answered.value,
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                            vertical = dimensionResource(R.dimen.padding_vertical_8),
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon tint reads LocalContentColor, which here is the contentColor given
                    // to the Surface, so the icon matches the footer text.
                    Icon(
                        painterResource(shieldIcon),
                        "shield",
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_25)),
                        tint = LocalContentColor.current
                    )
                    Text(
                        shieldText,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.padding_horizontal_4),
                            end = dimensionResource(R.dimen.padding_horizontal_12),
                        ),
                        style = MaterialTheme.calvevanTypography.h5,
                    )
                    // Taking weight(1f) with end alignment pushes the pathway title to the right
                    // edge and gives it all width left after the icon and the shield label. The
                    // elvis operator falls back to an empty string while no payload is available.
                    Text(
                        pathDto.value.payload?.title ?: "",
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.calvevanTypography.p3,
                    )
                }
            }
    }
}

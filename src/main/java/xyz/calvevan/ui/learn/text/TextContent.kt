/*
 * Renders one section of a learning pathway as a markdown page, tinted with the pathway's base
 * colour. The header shows a content-depth icon, the given title and the section title. The footer
 * shows previous and next buttons according to hasPrevious and hasNext. The markdown is chosen by
 * contentDepth. All text styles are scaled by the same fontSizeModifier step. Navigation is left
 * to the caller through the next and previous callbacks. Two thin gradient strips are laid over
 * the top and bottom edges so the page blends into the background colour.
 */
package xyz.calvevan.ui.learn.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.compose.ui.util.rememberScaledFont
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.content.CalvevanMarkdownPage
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.parse

/**
 * Reusable forward-arrow icon slot, typed as a RowScope extension that takes the caller's modifier
 * so it can sit inside a button row. It is tinted onPrimary, which suits a primary-coloured button
 * background.
 */
val nextButtonIcon: @Composable (RowScope.(Modifier) -> Unit) = { modifier ->
    Icon(
        imageVector = Icons.Outlined.ArrowForward,
        contentDescription = stringResource(id = R.string.learn_session_text_next_button),
        modifier = modifier,
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * Section page with header, body and navigation footer. title is the caller's heading shown beside
 * the depth icon, while section.title is shown beneath it. contentDepth picks both the markdown
 * variant through section.getContent and the header icon.
 */
@Suppress("LongParameterList")
@Composable
fun TextContentView(
    modifier: Modifier = Modifier,
    title: String,
    path: Pathway2,
    section: OfflineSection,
    contentDepth: ContentDepth,
    next: () -> Unit,
    previous: () -> Unit,
    hasNext: Boolean,
    hasPrevious: Boolean,
    backgroundColor: Color = MaterialTheme.colors.background,
    fontSizeModifier: Int
) {
    // Keyed on the colour string, so Color.parse runs again only when path.baseColor changes, not
    // on every recomposition.
    val pathColor = remember(path.baseColor) { Color.parse(path.baseColor) }
    // Same hue as the background but with alpha 0, so the fades go from background to transparent
    // in one hue instead of blending through another colour.
    val transparentBackground = remember { backgroundColor.copy(alpha = 0f) }
    // Top strip: opaque background at its top edge, fading to transparent toward the content
    // below.
    val topFadeBrush =
        remember { Brush.verticalGradient(listOf(backgroundColor, transparentBackground)) }
    // Bottom strip is the reverse: transparent above and opaque background at the bottom edge.
    val bottomFadeBrush =
        remember { Brush.verticalGradient(listOf(transparentBackground, backgroundColor)) }
    // Both styles pass the same step, so the section title and the header grow or shrink together
    // with the markdown body.
    val sectionTitleStyle = rememberScaledFont(
        style = MaterialTheme.calvevanTypography.sectionBody,
        step = fontSizeModifier
    )
    val headerTextStyle = rememberScaledFont(
        style = MaterialTheme.typography.h4,
        step = fontSizeModifier
    )
    // Box draws its children in order, so the two fade spacers declared after the page are painted
    // on top of it.
    Box(modifier = modifier) {
        // The header and footer lambdas are handed to the markdown page, which places them around
        // the markdown body.
        CalvevanMarkdownPage(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dimensionResource(R.dimen.medium_padding)),
            markdown = section.getContent(contentDepth),
            fontSizeModifier = fontSizeModifier,
            header = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.standard_padding)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // EASY and EXPERT each get their own depth icon. Every other depth gets an
                    // empty spacer of the same icon_medium size, so the title's position stays the
                    // same whichever depth is selected.
                    when (contentDepth) {
                        ContentDepth.EASY -> Icon(
                            painter = painterResource(R.drawable.ic_contentdepth_simple),
                            contentDescription = "paper plane",
                            modifier = Modifier.size(
                                dimensionResource(R.dimen.icon_medium)
                            ),
                            tint = pathColor
                        )

                        ContentDepth.EXPERT -> Icon(
                            painter = painterResource(R.drawable.ic_contentdepth_smartypants),
                            contentDescription = "paper plane",
                            modifier = Modifier.size(
                                dimensionResource(R.dimen.icon_medium)
                            ),
                            tint = pathColor
                        )

                        else -> Spacer(
                            Modifier.size(dimensionResource(R.dimen.icon_medium))
                        )
                    }
                    // weight(1f) gives the title all the width the two icon-sized slots leave
                    // free. Centred text then sits in the middle of the row.
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.large_padding))
                            .weight(1f),
                        color = pathColor,
                        textAlign = TextAlign.Center,
                        style = sectionTitleStyle,
                    )
                    // Trailing spacer matching the leading icon slot. With icon_medium on both
                    // sides, the weighted title is centred in the row rather than pushed right.
                    Spacer(
                        Modifier.size(dimensionResource(R.dimen.icon_medium))
                    )
                }
                Text(
                    text = section.title,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.standard_padding),
                            bottom = dimensionResource(R.dimen.medium_padding)
                        )
                        .padding(horizontal = dimensionResource(R.dimen.medium_padding))
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = headerTextStyle
                )
            },
            footer = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The row uses SpaceBetween, so its first child sits at the start and its last
                    // at the end. When there is no previous section, a zero-size Spacer keeps the
                    // start slot filled and the next button stays at the end.
                    if (hasPrevious) {
                        TextButton(
                            onClick = previous,
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowBack,
                                contentDescription = stringResource(
                                    R.string.learn_session_text_previous_button
                                ),
                                modifier = Modifier.padding(
                                    end = dimensionResource(R.dimen.small_padding)
                                ),
                                tint = pathColor
                            )
                            Text(
                                text = stringResource(R.string.learn_session_text_previous_button),
                                color = pathColor,
                                style = MaterialTheme.typography.h6,
                            )
                        }
                    } else {
                        Spacer(Modifier)
                    }
                    if (hasNext) {
                        // With next but no previous, for example on the first section, the
                        // prominent StandardButton is shown. When both exist, next becomes a text
                        // button that matches the previous one.
                        if (!hasPrevious) {
                            StandardButton(
                                onClick = next,
                                text = R.string.learn_session_text_next_button,
                                endIcon = {
                                    Icon(
                                        imageVector = Icons.Outlined.ArrowForward,
                                        contentDescription = null
                                    )
                                }
                            )
                        } else {
                            TextButton(
                                onClick = next,
                            ) {
                                Text(
                                    text = stringResource(R.string.learn_session_text_next_button),
                                    color = pathColor,
                                    style = MaterialTheme.typography.h6,
                                )
                                Icon(
                                    imageVector = Icons.Outlined.ArrowForward,
                                    contentDescription = stringResource(
                                        R.string.learn_session_text_next_button
                                    ),
                                    modifier = Modifier.padding(
                                        start = dimensionResource(R.dimen.small_padding)
                                    ),
                                    tint = pathColor
                                )
                            }
                        }
                    } else {
                        // Zero-size placeholder for the end slot, so a lone previous button still
                        // sits at the start.
                        Spacer(Modifier)
                    }
                }
                Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
            }
        )
        // A quick fade out from background color to transparent
        Spacer(
            Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.medium_padding))
                .background(topFadeBrush)
        )
        // Fade laid over the bottom edge of the page, mirroring the top one.
        Spacer(
            Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.medium_padding))
                .background(bottomFadeBrush)
        )
    }
}

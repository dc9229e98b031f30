/*
 * Draws a row of selectable review tags and a separate expanded body for the active tag, both
 * driven by one shared ReviewTagState. ReviewTagRow collects the state's activeTag, highlights the
 * active tag and stores its own measured pixel height in the state. ActiveTagContent reads that
 * height to push its body down below the row, so the offset is only correct once the row has been
 * laid out. Tapping a tag makes it active, and tapping the surrounding body area clears it with
 * null. Image, Lottie and dice tags each draw their own compact form in the row and their own
 * body.
 */
package xyz.calvevan.components.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import xyz.calvevan.components.basic.Dice
import xyz.calvevan.components.basic.rememberDiceState
import xyz.calvevan.components.reviews.ReviewTag.DiceTag
import xyz.calvevan.components.reviews.ReviewTag.ImageTag
import xyz.calvevan.components.reviews.ReviewTag.LottieTag
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanShapes

/**
 * remember has no keys, so the state is built once for this call site, and a different tags list
 * passed later is ignored until the call leaves the composition.
 */
@Composable
fun rememberReviewTagState(tags: List<ReviewTag>) = remember { ReviewTagState(tags) }


@Composable
fun ReviewTagRow(modifier: Modifier = Modifier, state: ReviewTagState, groupLabel: String?) {
    // Collecting the flow here makes the whole row recompose whenever the active tag changes,
    // which is how the highlight and icon tint follow the selection.
    val activeTag = state.activeTag.collectAsState()
    // Inactive icons and the group label inherit this 70% white; the active ImageTag swaps in its
    // own contentColor below.
    CompositionLocalProvider(LocalContentColor provides Color.White.copy(alpha = 0.7f)) {
        Row(
            modifier
                .fillMaxWidth()
                // The row height is kept so the active tag body can be placed below it
                .onGloballyPositioned { state.height = it.size.height }
                .padding(horizontal = dimensionResource(R.dimen.padding_standard))
                .padding(top = dimensionResource(id = R.dimen.padding_small)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the active tag gets its background, in a top-rounded shape, so it reads as a
            // tab attached to the body that ActiveTagContent draws underneath. clickable comes
            // before padding, so the padded area also responds to taps, and every tag is clipped
            // to the icon_small height.
            state.tags.forEach { tag ->
                val currentModifier = Modifier
                    .then(
                        if (activeTag.value != tag) {
                            Modifier
                        } else {
                            Modifier
                                .background(
                                    tag.background,
                                    MaterialTheme.calvevanShapes.topRoundedCornersShape
                                )
                        }
                    )
                    .clickable { state.setActiveTag(tag) }
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.padding_standard),
                        vertical = dimensionResource(id = R.dimen.padding_small)
                    )
                    .height(dimensionResource(id = R.dimen.icon_small))
                when (tag) {
                    is ImageTag -> {
                        // The tint is chosen per tag, so only the selected image icon takes the
                        // tag's own color.
                        val contentColor = if (activeTag.value == tag) {
                            tag.contentColor
                        } else {
                            LocalContentColor.current
                        }
                        Icon(
                            painter = painterResource(id = tag.icon),
                            contentDescription = "review tag icon",
                            currentModifier,
                            contentColor
                        )
                    }
                    is LottieTag -> {
                        // The composition loads from the raw resource and is null until it is
                        // ready, so the animation draws nothing at first. Progress is passed as a
                        // lambda so tag.progress is read when the animation draws rather than
                        // during composition.
                        val composition by rememberLottieComposition(
                            spec = LottieCompositionSpec.RawRes(
                                resId = tag.animationFile
                            )
                        )
                        LottieAnimation(
                            composition = composition,
                            progress = { tag.progress.value },
                            modifier = currentModifier
                        )
                    }
                    is DiceTag -> {
                        // Each dice tag starts showing face 5. The effect is keyed on diceFace, so
                        // a new face cancels any running animation and rolls toward the new value;
                        // for example, a face of 2 animates from 5 to 2.
                        val diceState = rememberDiceState(initialValue = 5)
                        LaunchedEffect(tag.diceFace) {
                            diceState.animateTo(tag.diceFace)
                        }
                        Dice(
                            modifier = currentModifier
                                .aspectRatio(1f), color = Color.White,
                            radius = 0.09f,
                            state = diceState
                        )
                    }
                }

            }
            // The weighted spacer takes all leftover width, pushing the group label to the far end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            // With a null label, nothing is drawn after the spacer.
            groupLabel?.let {
                Text(
                    text = it,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}

@Composable
fun ActiveTagContent(reviewTagState: ReviewTagState) {
    // Nothing is drawn while no tag is active, so this composable can stay in the tree at all
    // times.
    val activeTag = reviewTagState.activeTag.collectAsState().value
    if (activeTag != null) {
        // The stored height is in pixels and is converted here. Before the row is first
        // positioned, this uses whatever initial height the state holds.
        val height = with(LocalDensity.current) { reviewTagState.height.toDp() }
        // The Box fills the available space and clears the selection on tap. Its top padding
        // equals the row height, so the body starts just under the tag row.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { reviewTagState.setActiveTag(null) }
                .padding(top = height)
                .padding(horizontal = dimensionResource(R.dimen.padding_standard)),
            contentAlignment = Alignment.TopStart
        ) {
            val modifier = Modifier
                .fillMaxWidth()
            // A tag flagged firstTag gets a dedicated body shape, and every other tag uses the
            // theme's large shape. The surface colors repeat the tag's own colors so the body
            // matches its highlighted tab.
            Surface(
                modifier,
                shape = if (activeTag.firstTag) {
                    MaterialTheme.calvevanShapes.tabBodyShapeFirst
                } else {
                    MaterialTheme.shapes.large
                },
                color = activeTag.background, contentColor = activeTag.contentColor
            ) {
                // Image and Lottie tags share the same icon-and-text body, so a Lottie tag shows
                // its static icon here, not the animation.
                when (activeTag) {
                    is ImageTag -> {
                        SimpleTagContent(
                            activeTag.contentColor,
                            activeTag.icon,
                            activeTag.text
                        )
                    }
                    is LottieTag -> {
                        SimpleTagContent(
                            activeTag.contentColor,
                            activeTag.icon,
                            activeTag.text
                        )
                    }
                    is DiceTag -> {
                        SimpleComponentTagContent(activeTag.contentColor, activeTag.text) {
                            // This dice gets a fresh state that starts directly on the tag's face,
                            // so the body shows the value without the roll played in the row.
                            Dice(

                                Modifier.size(dimensionResource(id = R.dimen.widget_small)),
                                color = Color.White,
                                radius = 0.09f,
                                rememberDiceState(
                                    initialValue = activeTag.diceFace
                                )
                            )
                        }
                    }
                }

            }
        }
    }
}

/**
 * Lays out an optional icon above a column of centered lines, all tinted with the tag's content
 * color.
 */
@Composable
private fun SimpleTagContent(
    contentColor: Color,
    icon: Int?,
    text: List<String>
) {
    Column(
        Modifier.padding(dimensionResource(R.dimen.padding_standard)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon and the gap below it are both skipped when no icon resource is given, so
        // text-only tags start at the top padding.
        icon?.let {
            Icon(
                painter = painterResource(
                    id = it
                ),
                contentDescription = "tag icon",
                modifier = Modifier.height(dimensionResource(id = R.dimen.widget_small)),
                tint = contentColor
            )
            Spacer(
                modifier =
                Modifier.height(dimensionResource(R.dimen.padding_standard))
            )
        }
        // Each string becomes its own centered line with bottom padding, and an empty list leaves
        // just the icon.
        text.forEach { tagText ->
            Text(
                tagText,
                Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_standard)),
                color = contentColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }

    }
}

/**
 * Works like SimpleTagContent, but a caller-supplied composable takes the icon's place.
 */
@Composable
private fun SimpleComponentTagContent(
    contentColor: Color,
    text: List<String>,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        Modifier.padding(dimensionResource(R.dimen.padding_standard)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        content()
        // Unlike the icon case, this gap is always present, because the content slot is not
        // optional.
        Spacer(
            modifier =
            Modifier.height(dimensionResource(R.dimen.padding_standard))
        )
        text.forEach { tagText ->
            Text(
                tagText,
                Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_standard)),
                color = contentColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/*
 * Shows a card that slides up from the bottom while the given onboarding state holds a value and
 * slides away when it turns null, drawing one of six fixed tutorial screens chosen by the value's
 * subtype. The composable keeps its own copy of the last non-null value, so the card keeps its
 * content during the exit animation, and it clears that copy after a delay. Every screen is built
 * by SimpleScreen, a scrolling column of image, title, description, optional extra lines and
 * caller-supplied buttons. Continue buttons hand the shown value back through dismiss, and only
 * the close-without-session screen also offers closeSession.
 */
package xyz.calvevan.ui.learn.v3.learning

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import xyz.calvevan.R
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.learn.v3.ButtonRational
import xyz.calvevan.ui.learn.v3.CloseWithoutSession
import xyz.calvevan.ui.learn.v3.CombinationQuestions
import xyz.calvevan.ui.learn.v3.FeatureOnboarding
import xyz.calvevan.ui.learn.v3.FirstTimeAnsweredWrong
import xyz.calvevan.ui.learn.v3.Interleaving
import xyz.calvevan.ui.learn.v3.Spacing
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

/**
 * Clicking a button never hides the card by itself: dismiss only reports the shown value, and the
 * card slides out only once the caller's state turns null. Both remembered values are keyed on the
 * State object, so passing a different State instance resets them from its current value.
 */
@Composable
fun FeatureOnboarding(
    modifier: Modifier = Modifier,
    dismiss: (dismissedState: FeatureOnboarding) -> Unit,
    state: State<FeatureOnboarding?>,
    closeSession: () -> Unit
) {
    // this needs to keep track of the last value so the screen can be hidden after the animation completed
    val featureOnboarding = remember(state) { mutableStateOf(state.value) }
    // Visibility is held apart from the shown value so the exit animation can start at once while
    // the content stays on screen until the reset below.
    val visible = remember(state) { mutableStateOf(state.value != null) }
    // The effect restarts on every change of state.value, and the restart cancels the running
    // coroutine. If a new value arrives 200 ms after null, the pending delay is cancelled and the
    // reset to null never runs, so the old content is not cleared over the new one.
    LaunchedEffect(state.value) {
        if (state.value != null) {
            // When one non-null value replaces another, visible is already true, so the content
            // swaps in place with no slide animation.
            featureOnboarding.value = state.value
            visible.value = true
        } else {
            visible.value = false
            // after the card disappear animation, reset the shown onboarding
            delay(400)
            featureOnboarding.value = null
        }
    }
    // Both enter and exit offsets equal the full height of the content, so the card starts and
    // ends just below its resting place.
    AnimatedVisibility(
        visible = visible.value,
        modifier = modifier,
        enter = slideInVertically(tween(300), initialOffsetY = { fullHeight -> fullHeight }),
        exit = slideOutVertically(tween(300), targetOffsetY = { fullHeight -> fullHeight })
    ) {
        Card(
            modifier = modifier,
            shape = MaterialTheme.shapes.large,
            backgroundColor = MaterialTheme.calvevanColors.shelfSurfaceVariant2,
            contentColor = MaterialTheme.calvevanColors.onShelfSurface,
        ) {
            // The screens use the remembered copy, not state.value. That keeps them drawn during
            // the exit while state.value is already null, and it makes every dismiss call receive
            // the value the user actually saw.
            featureOnboarding.value?.let {
                when (it) {
                    is FirstTimeAnsweredWrong -> {
                        // Only this branch pads all four sides with the standard padding, while
                        // the other five use medium horizontal and large vertical padding.
                        SimpleScreen(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .padding(dimensionResource(R.dimen.standard_padding)),
                            image = R.drawable.img_errors_help_learning,
                            title = stringResource(R.string.learn_session_onboarding_errors_title),
                            description = stringResource(R.string.learn_session_onboarding_errors_description),
                            button = {
                                StandardButton(
                                    onClick = { dismiss(it) },
                                    text = R.string.btn_continue_learning,
                                )
                            },
                        )
                    }

                    is CloseWithoutSession -> {
                        // This screen offers two choices. Continue dismisses the onboarding, while
                        // the home button calls closeSession without calling dismiss, so the
                        // caller gets no dismiss callback on that path. Both buttons stack
                        // vertically because the button slot runs in the column's scope.
                        SimpleScreen(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .padding(
                                    horizontal = dimensionResource(R.dimen.medium_padding),
                                    vertical = dimensionResource(R.dimen.large_padding)
                                ),
                            image = R.drawable.img_octopus_sad,
                            title = stringResource(R.string.learn_session_onboarding_close_first_session_title),
                            description = stringResource(R.string.learn_session_onboarding_close_first_session_description),
                            button = {
                                StandardButton(
                                    onClick = { dismiss(it) },
                                    text = R.string.btn_continue_learning,
                                )
                                StandardButton(
                                    onClick = closeSession,
                                    text = R.string.btn_home,
                                    colors = CalvevanButtonDefaults.outlineButtonColors(),
                                    border = CalvevanButtonDefaults.outlineBorder()
                                )
                            },
                        )
                    }

                    is ButtonRational -> {
                        // This branch and the three after it share one layout and a single
                        // continue button. They differ only in the image and the title and
                        // description strings, so a layout change has to be repeated in each.
                        SimpleScreen(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .padding(
                                    horizontal = dimensionResource(R.dimen.medium_padding),
                                    vertical = dimensionResource(R.dimen.large_padding)
                                ),
                            image = R.drawable.img_self_rating,
                            title = stringResource(R.string.learn_session_onboarding_self_rating_title),
                            description = stringResource(R.string.learn_session_onboarding_self_rating_description),
                            button = {
                                StandardButton(
                                    onClick = { dismiss(it) },
                                    text = R.string.btn_continue_learning,
                                )
                            },
                        )
                    }

                    is Interleaving -> {
                        SimpleScreen(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .padding(
                                    horizontal = dimensionResource(R.dimen.medium_padding),
                                    vertical = dimensionResource(R.dimen.large_padding)
                                ),
                            image = R.drawable.img_interleaving,
                            title = stringResource(R.string.learn_session_onboarding_interleaving_title),
                            description = stringResource(R.string.learn_session_onboarding_interleaving_description),
                            button = {
                                StandardButton(
                                    onClick = { dismiss(it) },
                                    text = R.string.btn_continue_learning,
                                )
                            },
                        )
                    }

                    is Spacing -> {
                        SimpleScreen(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .padding(
                                    horizontal = dimensionResource(R.dimen.medium_padding),
                                    vertical = dimensionResource(R.dimen.large_padding)
                                ),
                            image = R.drawable.img_spaced_repetition,
                            title = stringResource(R.string.learn_session_onboarding_spacing_title),
                            description = stringResource(R.string.learn_session_onboarding_spacing_description),
                            button = {
                                StandardButton(
                                    onClick = { dismiss(it) },
                                    text = R.string.btn_continue_learning,
                                )
                            },
                        )
                    }

                    is CombinationQuestions -> {
                        SimpleScreen(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .padding(
                                    horizontal = dimensionResource(R.dimen.medium_padding),
                                    vertical = dimensionResource(R.dimen.large_padding)
                                ),
                            image = R.drawable.img_combination_question,
                            title = stringResource(R.string.learn_session_onboarding_combination_questions_title),
                            description = stringResource(R.string.learn_session_onboarding_combination_questions_description),
                            button = {
                                StandardButton(
                                    onClick = { dismiss(it) },
                                    text = R.string.btn_continue_learning,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds one tutorial page. Null extraLines adds neither lines nor a spacer, while an empty list
 * adds no lines but still adds the spacer. imagePaddingVertical defaults to 0 dp, so the image
 * touches the title unless a caller asks for space.
 */
@Composable
fun SimpleScreen(
    modifier: Modifier = Modifier,
    @DrawableRes image: Int,
    title: String,
    description: String,
    extraLines: List<String>? = null,
    @SuppressLint("ComposableParamOrder") imagePaddingVertical: Dp = 0.dp,
    button: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier is applied before the scroll, so its padding sits outside the
    // scrolling area. Scrolling keeps long text reachable on short screens instead of clipping it,
    // and the scroll position is remembered across recompositions.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The accessibility description is built from the title, so every page gets a distinct
        // label without a separate string resource. FillWidth scales the image to the column width
        // and lets its height follow the aspect ratio.
        Image(
            painter = painterResource(id = image),
            contentDescription = "illustration of $title",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = imagePaddingVertical),
            contentScale = ContentScale.FillWidth
        )
        // The title has no padding of its own and relies on the page modifier and the
        // description's padding for spacing.
        Text(
            text = title,
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )

        // The description is centred and padded on all sides, which separates it from the title
        // above and from any extra lines below.
        Text(
            text = description,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.standard_padding),
                vertical = dimensionResource(id = R.dimen.medium_padding)
            ),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        // Extra lines are start-aligned rather than centred, since they hold longer body text, and
        // they use the app's own normal-weight h6 style instead of the Material one.
        extraLines?.forEach {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.standard_padding),
                        vertical = dimensionResource(id = R.dimen.small_padding)
                    ),
                style = MaterialTheme.calvevanTypography.h6Normal,
                textAlign = TextAlign.Start
            )
        }
        // The spacer depends only on the list being non-null, so an empty list still inserts the
        // gap before the buttons.
        if (extraLines != null) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        }
        // Buttons are drawn last, after all text, so they scroll with the content rather than
        // staying pinned to the bottom.
        button()
    }
}

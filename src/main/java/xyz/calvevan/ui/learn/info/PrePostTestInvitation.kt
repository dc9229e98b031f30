/*
 * Renders two nearly identical invitation screens that ask the user to take a test for a pathway:
 * a pre-test screen and a post-test screen. Each screen plays a Lottie animation once and greets
 * the user by handle when a profile with a handle exists. It then shows the pathway's short title
 * in the pathway's own colour and offers a take-part button, a skip button and an opt-out switch.
 * The switch only updates local state. That state reaches the caller only when the skip button
 * hands it to onSkip, so the switch must be set before skipping for its value to count. The two
 * screens differ only in their surface colours, their header and description strings, how the
 * animation is sized and when it plays, and the weight of the trailing spacer.
 */
package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.parse

/**
 * Pre-test variant. entity may be null, and then the header is shown without a handle. onSkip
 * receives the opt-out switch position as it is at the moment of the tap, and the take-part button
 * navigates without calling onSkip. The switch state is held here rather than passed in, so
 * callers cannot preset it.
 */
@Composable
fun PreTestInvitation(
    modifier: Modifier = Modifier,
    pathway2: Pathway2,
    entity: UserProfileEntity?,
    onSkip: (Boolean) -> Unit,
    navActions: NavActions,
) {
    // Passes the theme's isLight flag to UpdateStatusBar on every composition, so the status bar
    // follows the current light or dark theme.
    UpdateStatusBar(
        MaterialTheme.colors.isLight,
    )

    // The opt-out flag starts false each time this screen enters composition. Because it uses
    // remember rather than rememberSaveable, it does not survive activity recreation.
    val optOut = remember { mutableStateOf(false) }

    // The composition loads asynchronously, and the delegated value is null until loading
    // finishes, so the animation area stays blank until then.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_hexagon_flower))

    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.calvevanColors.onBackground,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            // The animation has a fixed height of 300dp and isPlaying is always true. With one
            // iteration it plays once as soon as the composition is ready and stops on its last
            // frame.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                isPlaying = true,
                iterations = 1
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            // The leading space is part of the argument, so the format string needs no space of
            // its own. For example, the handle "sam" becomes " sam", and a null entity or null
            // handle gives "" with no stray space.
            val handleText = entity?.handle?.let {
                " $it"
            } ?: ""

            Text(
                text = stringResource(
                    id = R.string.pre_test_invitation_header,
                    handleText
                ),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )

            // The title colour comes from pathway2.baseColor, converted by the project's
            // Color.parse extension.
            Text(
                text = pathway2.shortTitle,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                color = Color.parse(pathway2.baseColor),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))

            Text(
                text = stringResource(id = R.string.pre_test_invitation_description_1),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            Text(
                text = stringResource(id = R.string.pre_test_invitation_description_2),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Navigates straight to the test with the pathway id and true. This path does not
                // report the opt-out switch.
                StandardButton(
                    modifier = Modifier
                        .weight(1.0f),
                    onClick = {
                        navActions.navigateToPrePostTest(pathway2.id, true)
                    },
                    text = stringResource(id = R.string.btn_take_part)
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.standard_padding)))

                // The lambda reads optOut.value when clicked rather than capturing it when built,
                // so it always sends the latest switch position. optOut is the same remembered
                // holder on every recomposition, so in practice the lambda is only rebuilt when
                // onSkip changes.
                val onSkipClick = remember(onSkip, optOut) {
                    {
                        onSkip(optOut.value)
                    }
                }

                StandardButton(
                    modifier = Modifier
                        .weight(1.0f),
                    onClick = onSkipClick,
                    text = stringResource(id = R.string.btn_not_for_me),
                    colors = CalvevanButtonDefaults.outlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(),
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            // This row does not fill the width, so the Column's CenterHorizontally alignment
            // centres the label and switch as a group.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.pre_post_test_invitation_opt_out),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                    textAlign = TextAlign.Start
                )

                // Writing to optOut recomposes the Switch with the new position and changes what
                // the next skip click passes to onSkip.
                val onCheckedChange = remember(optOut) {
                    { checked: Boolean ->
                        optOut.value = checked
                    }
                }

                Switch(checked = optOut.value,
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
                )
            }

            Spacer(modifier = Modifier.weight(1.0f))

            // Fixed bottom margin, so the last row never touches the bottom edge when the content
            // scrolls.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
        }
    }
}

/**
 * Post-test variant with the same flow as PreTestInvitation. The extra visible flag controls
 * whether the animation plays. The surface uses the content-view colour pair instead of background
 * and onBackground, and the header and description strings come from the post_test_ resources. The
 * opt-out label is shared with the pre-test screen.
 */
@Composable
fun PostTestInvitation(
    modifier: Modifier = Modifier,
    pathway2: Pathway2,
    entity: UserProfileEntity?,
    visible: Boolean,
    onSkip: (Boolean) -> Unit,
    navActions: NavActions,
) {
    UpdateStatusBar(
        MaterialTheme.colors.isLight,
    )

    // Local opt-out flag, reset to false on each entry into composition. It reaches the caller
    // only through the skip button.
    val optOut = remember { mutableStateOf(false) }

    // Loaded the same way as in the pre-test screen, and null until ready.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_hexagon_flower))

    Surface(
        modifier = modifier,
        color = MaterialTheme.calvevanColors.contentViewColor,
        contentColor = MaterialTheme.calvevanColors.onContentViewColor,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            // Instead of a fixed 300dp height, the animation takes a weighted share of the
            // Column's height. Playback follows visible, so the single iteration only advances
            // while the caller reports the screen as visible.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                isPlaying = visible,
                iterations = 1
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            // Same handle formatting as the pre-test screen: the leading space is included only
            // when a handle exists.
            val handleText = entity?.handle?.let {
                " $it"
            } ?: ""

            Text(
                text = stringResource(
                    id = R.string.post_test_invitation_header,
                    handleText
                ),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )

            // Pathway title coloured from baseColor, as on the pre-test screen.
            Text(
                text = pathway2.shortTitle,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                color = Color.parse(pathway2.baseColor),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))

            Text(
                text = stringResource(id = R.string.post_test_invitation_description_1),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            Text(
                text = stringResource(id = R.string.post_test_invitation_description_2),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same navigation call and the same true argument as the pre-test screen,
                // so the destination is reached with identical arguments from both screens.
                StandardButton(
                    modifier = Modifier
                        .weight(1.0f),
                    onClick = {
                        navActions.navigateToPrePostTest(pathway2.id, true)
                    },
                    text = stringResource(id = R.string.btn_take_part)
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.standard_padding)))

                // Reads the switch at click time, and is rebuilt only if onSkip or the optOut
                // holder changes.
                val onSkipClick = remember(onSkip, optOut) {
                    {
                        onSkip(optOut.value)
                    }
                }

                StandardButton(
                    modifier = Modifier
                        .weight(1.0f),
                    onClick = onSkipClick,
                    text = stringResource(id = R.string.btn_not_for_me),
                    colors = CalvevanButtonDefaults.outlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(),
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

            // Shared opt-out row. The label text is the same resource used by the pre-test screen.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.pre_post_test_invitation_opt_out),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
                    textAlign = TextAlign.Start
                )

                // Updates the local flag and nothing else, so no callback fires until the skip
                // button is tapped.
                val onCheckedChange = remember(optOut) {
                    { checked: Boolean ->
                        optOut.value = checked
                    }
                }

                Switch(checked = optOut.value,
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
                )
            }

            // Weighted 0.2 against the animation's 1.0, so any height the Column gives to weighted
            // children is split 5 to 1 in favour of the animation. The pre-test screen, whose
            // animation is not weighted, uses a weight of 1.0 here instead.
            Spacer(modifier = Modifier.weight(0.2f))

            // Fixed bottom margin after the weighted spacer, matching the pre-test layout.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
        }
    }
}

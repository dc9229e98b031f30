/*
 * Draws a full-screen reward step that announces crane number count and shows that crane's unlock
 * card, with completion buttons pinned to the bottom. The same count drives the formatted title,
 * the card's craneNumber and the feature list from rememberUnlockFeatures, so all three refer to
 * one crane. Button taps are not handled here: next and map go straight to CompleteButtonsUI, and
 * enabled is forwarded as its backToMap flag.
 */
package xyz.calvevan.components.session.sessionTasks.experiment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.experiment.CraneUnlockCard
import xyz.calvevan.components.experiment.rememberUnlockFeatures
import xyz.calvevan.components.session.sessionTasks.CompleteButtonsUI
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

@Composable
fun SessionTaskNextCraneUI(
    modifier: Modifier = Modifier,
    count: Int,
    enabled: Boolean,
    next: () -> Unit,
    map: () -> Unit,
    buttonContainerColor: Color = Color.White,
    backgroundColor: Color = MaterialTheme.calvevanColorScheme.onboardingContainer,
) {
    // background comes before systemBarsPadding, so the color also fills the area behind the
    // status and navigation bars while the content is inset. The 24 horizontal padding applies to
    // both the scrolling column and the bottom buttons.
    Box(
        modifier = modifier
            .background(backgroundColor)
            .systemBarsPadding()
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                vertical = 0.dp,
            )
    ) {
        // The column scrolls so the title and card stay reachable on short screens. The buttons
        // are a later child of the Box, so they are drawn over the column rather than placed below
        // it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 0.dp,
                    top = dimensionResource(R.dimen.padding_vertical_32),
                    end = 0.dp,
                    bottom = 0.dp,
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.weight(1.0f))

            // count is the format argument of the title string, so with count 3 the resource is
            // formatted with 3. The two padding calls stack to give 32 on each side plus 32 below,
            // which separates the title from the card.
            Text(
                text = stringResource(
                    xyz.calvevan.compose_components.R.string.exp_20_reward_next_title,
                    count,
                ),
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_32),
                        vertical = 0.dp,
                    )
                    .padding(
                        bottom = dimensionResource(R.dimen.padding_vertical_32),
                    ),
                style = MaterialTheme.calvevanTypography.h2,
                textAlign = TextAlign.Center,
            )

            CraneUnlockCard(
                features = rememberUnlockFeatures(count),
                craneNumber = count,
            )

            Spacer(modifier = Modifier.weight(2.0f))
        }

        // The colors are swapped relative to the screen: the button fill is buttonContainerColor,
        // white by default, and the label uses backgroundColor, so the text matches the screen
        // background.
        CompleteButtonsUI(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    bottom = dimensionResource(R.dimen.padding_vertical_24),
                )
                .align(Alignment.BottomCenter),
            backToMap = enabled,
            map = map,
            next = next,
            colors = CalvevanButtonDefaults.defaultButtonColors(
                containerColor = buttonContainerColor,
                contentColor = backgroundColor,
            ),
        )
    }
}

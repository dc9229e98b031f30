/*
 * Draws a reward screen that shows progress across seven numbered stamps, then titles, a reward
 * image, a headline and a description, with completion buttons pinned to the bottom. The screen
 * keeps no state of its own besides the scroll position. Everything it shows comes from the
 * parameters. unlockedCount decides how each stamp and its number look, and the resource ids pick
 * the image and texts. The next and map callbacks go straight to the buttons.
 */
package xyz.calvevan.components.session.sessionTasks.experiment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.session.sessionTasks.CompleteButtonsUI
import xyz.calvevan.drawing.stamp.StampCanvas
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * unlockedCount is only compared against the stamp numbers 1 to 7, so zero or a negative value
 * leaves every stamp locked, and 7 or more unlocks all of them. The two colours swap roles.
 * containerColor is the background, the stamp symbol colour and the button content colour.
 * stampColor fills the stamps and the buttons.
 */
@Composable
fun SessionTaskCraneUnlockUi(
    modifier: Modifier = Modifier,
    unlockedCount: Int,
    @DrawableRes rewardImageRes: Int,
    @StringRes headlineRes: Int,
    @StringRes descriptionRes: Int,
    enabled: Boolean,
    next: () -> Unit,
    map: () -> Unit,
    stampColor: Color = Color.White,
    containerColor: Color = MaterialTheme.calvevanColorScheme.onboardingContainer
) {
    // The buttons are declared after the column inside this Box, so they are drawn on top of it at
    // the bottom edge rather than laid out below it.
    Box(
        modifier = modifier
            .background(containerColor)
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
    ) {
        // verticalScroll comes after fillMaxSize, so content taller than the screen scrolls inside
        // the full-size column instead of being clipped.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.padding_vertical_32))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each stamp column has weight 1 and each gap has weight 0.2. Seven stamps and six
            // gaps give a total weight of 8.2, so each stamp gets about 12% of the padded row
            // width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16))
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Stamps are numbered from 1, so stamp i counts as unlocked exactly when i is at
                // most unlockedCount.
                for (i in 1..7) {
                    // A spacer goes only before stamps 2 to 7, so there is no gap before the first
                    // stamp or after the last.
                    if (i > 1) Spacer(Modifier.weight(0.2f))
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // aspectRatio(1f) makes the canvas square, so size.width also equals its
                        // height and one value can size the whole stamp.
                        Canvas(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                        ) {
                            // Stamps are drawn around the origin, so move it to the centre of the canvas
                            translate(center.x, center.y) {
                                // Locked stamps are drawn at 0.3 opacity. With unlockedCount of 3,
                                // stamps 1 to 3 are drawn solid and stamps 4 to 7 are faded.
                                StampCanvas.solidStamp(
                                    this,
                                    SolidColor(stampColor),
                                    size.width,
                                    if (i > unlockedCount) 0.3f else 1f
                                )
                                // The symbol is painted in the container colour so it reads as cut
                                // out of the stamp. A locked stamp shows a lock and an unlocked
                                // one shows a crane.
                                if (i > unlockedCount) {
                                    StampCanvas.lockOnStamp(this, SolidColor(containerColor), size.width)
                                } else {
                                    StampCanvas.craneOnStamp(this, SolidColor(containerColor), size.width)
                                }
                            }
                        }
                        // The number under each stamp is dimmed by the same rule as its stamp, so
                        // the label and stamp always match.
                        Text(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.padding_vertical_8))
                                .alpha(if (i > unlockedCount) 0.3f else 1f),
                            text = i.toString(),
                            style = MaterialTheme.calvevanTypography.h4
                        )
                    }
                }
            }
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.exp_20_reward_title_nice),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )
            // unlockedCount is passed as the format argument of the unlocks title.
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.exp_20_reward_title_unlocks, unlockedCount),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )
            // The image spans 70% of the column width, and FillWidth scales it to that width while
            // keeping its aspect ratio.
            Image(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .padding(vertical = dimensionResource(R.dimen.padding_vertical_24)),
                painter = painterResource(rewardImageRes),
                contentDescription = "Reward image",
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = stringResource(headlineRes),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2
            )
            Text(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.padding_vertical_24))
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_32)),
                text = stringResource(descriptionRes),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1a
            )
        }
        // enabled is passed as backToMap. The button colours invert the screen's colours, with
        // stampColor as the fill and containerColor as the content.
        CompleteButtonsUI(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24))
                .align(Alignment.BottomCenter),
            backToMap = enabled,
            map = map,
            next = next,
            colors = CalvevanButtonDefaults.defaultButtonColors(
                containerColor = stampColor,
                contentColor = containerColor
            ),
        )
    }
}

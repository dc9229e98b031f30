/*
 * Draws an onboarding screen around a treasure chest with three layouts: a closed chest, an opened
 * chest with coins, and a follow-up reward screen. The class keeps one shared mutable chest state
 * and four animated float values, all supplied by its creator, and invoke picks a layout from the
 * state it is given. A tap on the closed or opened layout writes OPENED into the shared state. The
 * creator then drives the alpha and scale values that fade in the coins, the shine and the earned
 * text.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.app.R
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R as ThemeR

/**
 * The animated values are read inside composition or drawing, so a change to any of them updates
 * this UI without a new instance.
 */
internal class Exp29ChestContent(
    private val state: MutableState<Exp29ChestState>,
    private val textAlpha: State<Float>,
    private val koinAlpha: State<Float>,
    private val koinScale: State<Float>,
    private val blingAlpha: State<Float>,
) {
    /**
     * The layout is chosen by the chestState argument, while the chest image and the caption below
     * it read state.value directly.
     */
    @Composable
    operator fun invoke(chestState: Exp29ChestState) {
        when (chestState) {

            // CLOSED and OPENED share one layout, so opening swaps only the chest picture and the
            // caption and does not rebuild the column.
            Exp29ChestState.CLOSED, Exp29ChestState.OPENED -> {
                // clickableWithoutIndication comes before the scroll and padding modifiers, so the
                // tap target covers the whole screen, padding included.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        // tapping anywhere opens the chest
                        .clickableWithoutIndication { state.value = Exp29ChestState.OPENED }
                        .verticalScroll(rememberScrollState())
                        .systemBarsPadding()
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_32),
                            vertical = dimensionResource(ThemeR.dimen.padding_vertical_40)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // fillMaxWidth(0.7f) takes a share of the width left after horizontal padding:
                    // 300dp available gives a 210dp title.
                    Text(
                        text = stringResource(id = R.string.exp_29_ob_title),
                        style = MaterialTheme.calvevanTypography.h1,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
                    )
                    // Box stacks its children in order, so the coins sit over the chest and the
                    // shine sits over both.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
                    ) {
                        Image(
                            painter = when (state.value) {
                                Exp29ChestState.CLOSED -> painterResource(ThemeR.drawable.exp_29_chest_wood_closed)
                                Exp29ChestState.OPENED -> painterResource(ThemeR.drawable.exp_29_chest_wood_open_filled)
                                Exp29ChestState.COLLECTED -> painterResource(ThemeR.drawable.exp_29_chest_wood_open_filled)
                            },
                            contentDescription = "chest",
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // alpha 0 hides the coins while keeping their space. The scale is set
                        // inside graphicsLayer, so changing it redraws the layer without
                        // recomposing.
                        Image(
                            painter = painterResource(ThemeR.drawable.exp_29_koins_3),
                            contentDescription = "koins",
                            modifier = Modifier
                                .fillMaxWidth()
                                .alpha(koinAlpha.value)
                                .graphicsLayer {
                                    // The scale grows from the layer centre by default: 0.5 shows
                                    // the coins at half size around the middle of the chest.
                                    scaleX = koinScale.value
                                    scaleY = koinScale.value
                                },
                        )
                        // The shine is faded by its own alpha, so it can appear separately from
                        // the coins.
                        Image(
                            painter = painterResource(ThemeR.drawable.exp_29_chest_bling),
                            contentDescription = "koins",
                            modifier = Modifier
                                .fillMaxWidth()
                                .alpha(blingAlpha.value),
                        )
                    }
                    // Only CLOSED shows the tap prompt. Any other value shows the earned text
                    // instead.
                    if (state.value == Exp29ChestState.CLOSED) {
                        Text(
                            text = stringResource(id = R.string.exp_29_ob_tap_to_open_first),
                            style = MaterialTheme.calvevanTypography.h1,
                            color = Color(0xFFFFC941),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(0.7f),
                        )
                    } else {
                        // Both earned lines share textAlpha, so they fade in together.
                        Text(
                            text = stringResource(id = R.string.exp_29_ob_earned),
                            style = MaterialTheme.calvevanTypography.h1,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.alpha(textAlpha.value),
                        )
                        // 30 is passed as the format argument of the balance string. The colour is
                        // ARGB with full alpha, matching the tap prompt.
                        Text(
                            text = stringResource(id = R.string.exp_29_balance_value, 30),
                            style = MaterialTheme.calvevanTypography.h1,
                            color = Color(0xFFFFC941),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.alpha(textAlpha.value),
                        )
                    }
                }
            }
            // This layout has no click handler, so taps here do not change the shared state.
            Exp29ChestState.COLLECTED -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .systemBarsPadding()
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_32),
                            vertical = dimensionResource(ThemeR.dimen.padding_vertical_40)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.exp_29_ob_reward_title),
                        style = MaterialTheme.calvevanTypography.h1,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
                    )
                    Text(
                        text = stringResource(id = R.string.exp_29_ob_reward_reminder),
                        style = MaterialTheme.calvevanTypography.h1,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
                    )
                    // Exp29Chests is given a fixed progress of 0.
                    Exp29Chests(
                        progress = 0,
                    )
                }
            }
        }
    }
}

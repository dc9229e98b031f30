/*
 * Shows an onboarding screen built around a reward chest and, in separate composables, a week-long
 * grid of daily chests. LandingPageExp29 keeps one chest state, starting CLOSED, and feeds it to a
 * single Compose transition. That transition derives six animated floats, and the chest content is
 * crossfaded per state. The bottom button moves the state to COLLECTED on the first press and
 * calls ask on the next. Exp29Chests lays out seven Exp29ChestBox cells from a progress count, and
 * each cell picks its colours and image from its collected and current flags.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun LandingPageExp29(skip: () -> Unit, ask: () -> Unit) {
    // Read here, outside the effect, so the coroutine below captures the sound player that was
    // current for this composition.
    val soundFx = LocalCalvevanSoundEffects.current
    // Held with plain remember, so the state lasts only as long as this composition. The same
    // object is shared with the chest content, the button and the chest icon, so any of them that
    // writes value drives every animation below.
    val chestState = remember { mutableStateOf(Exp29ChestState.CLOSED) }

    // Keyed on the state value, so the effect restarts on every change. The sound plays only on
    // entering OPENED, and moving on to COLLECTED does not replay it.
    LaunchedEffect(chestState.value) {
        if (chestState.value == Exp29ChestState.OPENED) {
            // sound played when the chest opens
            soundFx.performSoundEffect(CalvevanSoundIds.CHEST_OPEN)
        }
    }

    // All the animated values come from this one transition, so a single state change starts all
    // of them together, each with its own spec.
    val chestAnimationTransition = updateTransition(targetState = chestState.value, label = "chest animation")
    val textAlpha = chestAnimationTransition.animateFloat(
        transitionSpec = {
            with(TextAlphaSpec) { spec() }
        }, label = ""
    ) {
        // Text is hidden while CLOSED and stays fully visible for both OPENED and COLLECTED, so it
        // animates only once, on leaving CLOSED.
        when (it) {
            Exp29ChestState.CLOSED -> 0f
            Exp29ChestState.OPENED -> 1f
            Exp29ChestState.COLLECTED -> 1f
        }
    }
    val koinAlpha = chestAnimationTransition.animateFloat(
        transitionSpec = {
            with(KoinAlphaSpec) { spec() }
        }, label = ""
    ) {
        when (it) {
            Exp29ChestState.CLOSED -> 0f
            Exp29ChestState.OPENED -> 1f
            Exp29ChestState.COLLECTED -> 1f
        }
    }
    val koinScale = chestAnimationTransition.animateFloat(
        transitionSpec = {
            with(KoinScaleSpec) { spec() }
        }, label = ""
    ) {
        when (it) {
            Exp29ChestState.CLOSED -> 0f
            Exp29ChestState.OPENED -> 1f
            Exp29ChestState.COLLECTED -> 1f
        }
    }
    val blingAlpha = chestAnimationTransition.animateFloat(
        transitionSpec = {
            with(BlingAlphaSpec) { spec() }
        }, label = ""
    ) {
        when (it) {
            Exp29ChestState.CLOSED -> 0f
            Exp29ChestState.OPENED -> 1f
            Exp29ChestState.COLLECTED -> 1f
        }
    }
    val buttonAlpha = chestAnimationTransition.animateFloat(
        transitionSpec = {
            with(ButtonAlphaSpec) { spec() }
        }, label = ""
    ) {
        when (it) {
            Exp29ChestState.CLOSED -> 0f
            Exp29ChestState.OPENED -> 1f
            Exp29ChestState.COLLECTED -> 1f
        }
    }
    // Unlike the other five values, this one stays 0 in OPENED. The "do this later" text therefore
    // appears only after collecting, while the button is already visible once the chest is open.
    val doLaterAlpha = chestAnimationTransition.animateFloat(
        transitionSpec = {
            with(DoLaterAlphaSpec) { spec() }
        }, label = ""
    ) {
        when (it) {
            Exp29ChestState.CLOSED -> 0f
            Exp29ChestState.OPENED -> 0f
            Exp29ChestState.COLLECTED -> 1f
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {

            // Crossfade runs the lambda for each state it is drawing, so during a fade the
            // outgoing and incoming states are both rendered with their own value of it.
            Crossfade(
                targetState = chestState.value,
                label = "crossfade"
            ) {
                // Gets the shared state holder together with the animated floats, so its visuals
                // follow the same transition as the button area.
                Exp29ChestContent(chestState, textAlpha, koinAlpha, koinScale, blingAlpha)(it)
            }


            // Takes 80% of the width, is anchored to the bottom centre above the navigation bar,
            // and fades with buttonAlpha as one block.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .navigationBarsPadding()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32))
                    .align(Alignment.BottomCenter)
                    .alpha(buttonAlpha.value),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                    onClick = remember(ask) {
                        {
                            // This gives the button two steps. A press in CLOSED or OPENED only
                            // sets COLLECTED, which swaps the label and reveals the skip text.
                            // Only a press in COLLECTED calls ask. The lambda is rebuilt only when
                            // ask changes, and it reads value at click time, so it always sees the
                            // current state.
                            when (chestState.value) {
                                Exp29ChestState.COLLECTED -> ask()
                                else -> {
                                    chestState.value = Exp29ChestState.COLLECTED
                                }
                            }
                        }
                    },
                    height = dimensionResource(ThemeR.dimen.button_height_onboarding),
                    text = when (chestState.value) {
                        // The label follows the same split as onClick: "set reminder" once
                        // collected, and "collect" otherwise.
                        Exp29ChestState.COLLECTED -> stringResource(id = jallalix.android.util.R.string.btn_set_reminder)
                        else -> stringResource(id = jallalix.android.util.R.string.btn_collect)
                    },
                    colors = CalvevanButtonDefaults.defaultButtonColors(
                        Color.White,
                        MaterialTheme.calvevanColorScheme.onboardingContainer
                    ),
                    startIcon = { modifier -> with(ChestIconContent(chestState)) { Content(modifier) } },
                )
                // Clicks are enabled only in COLLECTED, which is the only state where doLaterAlpha
                // targets 1. This keeps the text from being tapped while it is hidden.
                Text(
                    text = stringResource(id = jallalix.android.util.R.string.btn_do_this_later),
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(doLaterAlpha.value)
                        .clickableWithoutIndication(
                            enabled = chestState.value == Exp29ChestState.COLLECTED,
                            onClick = skip
                        ),
                    color = LocalContentColor.current.copy(alpha = 0.7f),
                    style = MaterialTheme.calvevanTypography.h4, textAlign = TextAlign.Center
                )
            }

        }
    }
}

/**
 * Draws days 1–4 in one 120 dp row and days 5–7 in a second. progress counts the days collected
 * after day 1, which is always collected. With progress = 2, days 1–3 are collected, and day 4 is
 * current if highlighted is true. With progress ≥ 6 every day is collected and none is current. A
 * negative value leaves only day 1 collected.
 */
@Composable
fun Exp29Chests(
    progress: Int,
    highlighted: Boolean = false,
    closedColor: Color = Color.Black.copy(alpha = 0.1f)
) {
    Row(
        modifier = Modifier
            .height(120.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Day 1 is hard-coded as collected and never current, whatever progress is.
        Exp29ChestBox(
            isCollected = true,
            reward = 30,
            label = stringResource(id = R.string.exp_29_day_label, 1),
            chestDrawable = ThemeR.drawable.exp_29_chest_closed_small_wood,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            isCurrent = false,
            closedColor = closedColor
        )
        Exp29ChestBox(
            isCollected = progress > 0,
            reward = 8,
            label = stringResource(id = R.string.exp_29_day_label, 2),
            chestDrawable = ThemeR.drawable.exp_29_chest_closed_small_wood,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            isCurrent = highlighted && progress == 0,
            closedColor = closedColor
        )
        // Day 3 uses the silver chest and day 7 the gold one. Every other day uses wood.
        Exp29ChestBox(
            isCollected = progress > 1,
            reward = 10,
            label = stringResource(id = R.string.exp_29_day_label, 3),
            chestDrawable = ThemeR.drawable.exp_29_chest_closed_small_silver,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            isCurrent = highlighted && progress == 1,
            closedColor = closedColor
        )
        Exp29ChestBox(
            isCollected = progress > 2,
            reward = 12,
            label = stringResource(id = R.string.exp_29_day_label, 4),
            chestDrawable = ThemeR.drawable.exp_29_chest_closed_small_wood,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            isCurrent = highlighted && progress == 2,
            closedColor = closedColor
        )
    }
    Row(
        modifier = Modifier
            .height(120.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The two half-weight spacers give this row the same total weight as the first row, 0.5 +
        // 3 + 0.5 = 4. Each box therefore gets a quarter of the width, matching the boxes above,
        // and the three are centred.
        Spacer(modifier = Modifier.weight(0.5f))
        Exp29ChestBox(
            isCollected = progress > 3,
            reward = 14,
            label = stringResource(id = R.string.exp_29_day_label, 5),
            chestDrawable = ThemeR.drawable.exp_29_chest_closed_small_wood,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            isCurrent = highlighted && progress == 3,
            closedColor = closedColor
        )
        Exp29ChestBox(
            isCollected = progress > 4,
            reward = 16,
            label = stringResource(id = R.string.exp_29_day_label, 6),
            chestDrawable = ThemeR.drawable.exp_29_chest_closed_small_wood,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            isCurrent = highlighted && progress == 4,
            closedColor = closedColor
        )
        Exp29ChestBox(
            isCollected = progress > 5,
            reward = 20,
            label = stringResource(id = R.string.exp_29_day_label, 7),
            chestDrawable = ThemeR.drawable.exp_29_chest_closed_small_gold,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            isCurrent = highlighted && progress == 5,
            closedColor = closedColor
        )
        Spacer(modifier = Modifier.weight(0.5f))
    }
}

/**
 * Draws one day cell: a rounded card with an optional reward amount, an image, a day label, and a
 * tick badge once collected. The card is white when the day is collected or current, and
 * closedColor otherwise.
 */
@Composable
fun Exp29ChestBox(
    modifier: Modifier = Modifier,
    isCollected: Boolean,
    reward: Int,
    label: String,
    chestDrawable: Int,
    isCurrent: Boolean = false,
    closedColor: Color = Color.Black.copy(alpha = 0.1f)
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The card is inset by a third of the tick size before its background is drawn. The tick,
        // anchored TopStart at full icon_22 size, therefore overhangs the card's corner.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    dimensionResource(id = ThemeR.dimen.icon_22) / 3
                )
                .background(
                    color = if (isCollected || isCurrent) Color.White else closedColor,
                    shape = MaterialTheme.shapes.large
                )
                .padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The reward amount is shown only after collection. Before that, the cell shows just
            // the chest.
            if (isCollected) {
                Text(
                    text = reward.toString(),
                    color = Color(0xFFF1AE09),
                    style = MaterialTheme.calvevanTypography.h0b.copy(fontSize = 17.sp)
                )
            }
            // Collected cells show the coin image in place of the chest drawable. weight(1f) lets
            // the image fill whatever height the texts leave.
            Image(
                painter = painterResource(
                    id = when (isCollected) {
                        true -> ThemeR.drawable.exp_29_ic_koin
                        false -> chestDrawable
                    }
                ),
                contentDescription = "chest",
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentScale = ContentScale.Fit
            )
            // The label colour is chosen to contrast with the card: the container colour on the
            // white card, and white on the closedColor card.
            Text(
                text = label,
                modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                color = when (isCollected || isCurrent) {
                    true -> MaterialTheme.calvevanColorScheme.onboardingContainer
                    false -> Color.White
                },
                style = MaterialTheme.calvevanTypography.h5
            )
        }
        // Drawn after the Column inside the Box, so the tick sits on top of the card's top-left
        // corner.
        if (isCollected) {
            Image(
                painter = painterResource(id = ThemeR.drawable.ic_c_tick_filled_green),
                contentDescription = "check",
                modifier = Modifier.size(dimensionResource(id = ThemeR.dimen.icon_22))
            )
        }
    }
}

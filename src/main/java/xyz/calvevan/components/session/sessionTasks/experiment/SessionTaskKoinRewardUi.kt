/*
 * Shows a full-screen reward card with a closed chest that the user taps to open, which reveals a
 * koin amount and then offers completion buttons. A single remembered chest state drives
 * everything: the tap moves it from CLOSED to OPENED, a keyed effect plays the opening sound, and
 * one transition animates five values from that state. Those values fade and scale the koin and
 * bling images, swap the hint text for the earned text, and fade in the buttons, which are only
 * composed after the chest opens. The next and map callbacks are passed straight through to
 * CompleteButtonsUI.
 */
package xyz.calvevan.components.session.sessionTasks.experiment

import androidx.compose.animation.core.EaseOutBounce
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import xyz.calvevan.components.basic.triangleDown
import xyz.calvevan.components.session.sessionTasks.CompleteButtonsUI
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * The value of koins picks both the coin drawable and the plural text, and isLastPage becomes
 * backToMap on the buttons. The chest state is held in remember, so it starts CLOSED again
 * whenever this composable enters composition anew.
 */
@Composable
fun SessionTask3KoinRewardUi(
    koins: Int,
    userHasCompletedStreakFreezeTask: Boolean,
    isLastPage: Boolean,
    next: () -> Unit,
    map: () -> Unit,
) {
    // Read from the CompositionLocal, so the effect below uses whatever sound player the
    // surrounding tree provides.
    val soundEffects: CalvevanSoundEffects = LocalCalvevanSoundEffects.current
    // Held with remember rather than rememberSaveable, so an opened chest is not restored after
    // the activity is recreated and shows CLOSED again.
    var chestState by remember { mutableStateOf(Exp29ChestState.CLOSED) }
    // Keyed on chestState, so the block reruns only when the state changes. The first run sees
    // CLOSED and does nothing, and the change to OPENED plays the chest sound. A later change from
    // OPENED to COLLECTED would not play it again.
    LaunchedEffect(key1 = chestState) {
        if (chestState == Exp29ChestState.OPENED) soundEffects.performSoundEffect(CalvevanSoundIds.CHEST_OPEN)
    }

    // All five animated values below hang off this one transition, so they start together when
    // chestState changes and their delays stagger them. The hint fades out over 0–200 ms, the
    // koins fade in over 200–400 ms and scale over 200–700 ms, the bling fades in over 300–500 ms,
    // and the buttons fade in over 600–800 ms.
    val chestOpenTransition = updateTransition(targetState = chestState, label = "chestOpenTransition")
    // OPENED and COLLECTED share the same target, so only leaving CLOSED animates anything here.
    // The same holds for every value on this transition.
    val koinAlpha by chestOpenTransition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = 200,
                delayMillis = 200
            )
        },
        label = "",
        targetValueByState = {
            when (it) {
                Exp29ChestState.CLOSED -> 0f
                Exp29ChestState.OPENED, Exp29ChestState.COLLECTED -> 1f
            }
        })
    // Scale starts at 0, so while the chest is closed the koin image has no size as well as no
    // alpha. EaseOutBounce makes it settle at 1 with bounces over its 500 ms.
    val koinScale by chestOpenTransition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = 500,
                delayMillis = 200,
                easing = EaseOutBounce
            )
        },
        label = "",
        targetValueByState = {
            when (it) {
                Exp29ChestState.CLOSED -> 0f
                Exp29ChestState.OPENED, Exp29ChestState.COLLECTED -> 1f
            }
        })
    // Starts 100 ms after the koins, so the bling appears once they are already partly visible.
    val blingAlpha by chestOpenTransition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = 200,
                delayMillis = 300
            )
        },
        label = "",
        targetValueByState = {
            when (it) {
                Exp29ChestState.CLOSED -> 0f
                Exp29ChestState.OPENED, Exp29ChestState.COLLECTED -> 1f
            }
        })
    // This has the longest delay, so the buttons become visible last, after most of the koin
    // scaling is done.
    val completeButtonAlpha by chestOpenTransition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = 200,
                delayMillis = 600
            )
        },
        label = "",
        targetValueByState = {
            when (it) {
                Exp29ChestState.CLOSED -> 0f
                Exp29ChestState.OPENED, Exp29ChestState.COLLECTED -> 1f
            }
        }
    )
    // This is the only value that goes from 1 to 0. The earned texts use 1f minus it, so the two
    // texts crossfade in the same 200 ms with no delay.
    val tapToRevealAlpha by chestOpenTransition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = 200,
            )
        },
        label = "",
        targetValueByState = {
            when (it) {
                Exp29ChestState.CLOSED -> 1f
                Exp29ChestState.OPENED, Exp29ChestState.COLLECTED -> 0f
            }
        }
    )

    // Both the Card and the Box inside it paint the theme background across the whole screen.
    Card(
        modifier = Modifier.fillMaxSize(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        )
    ) {
        // TopStart applies only to children without their own alignment. The button row sets
        // BottomCenter instead.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                    // tapping anywhere opens the chest while it is still closed
                .clickableWithoutIndication(enabled = chestState == Exp29ChestState.CLOSED, onClick = { chestState = Exp29ChestState.OPENED }),
            contentAlignment = Alignment.TopStart
        ) {
            // Scrolls so the header, chest and texts stay reachable on short screens. The buttons
            // sit outside this column and stay pinned.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The background comes before statusBarsPadding, so the tertiaryContainer colour
                // also fills the area under the status bar while the titles start below it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.tertiaryContainer)
                        .statusBarsPadding()
                        .padding(top = dimensionResource(id = R.dimen.padding_medium)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(
                                    id = R.dimen.padding_horizontal_48
                                )
                            )
                            .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16)),
                        text = stringResource(id = ComponentsR.string.exp_29_session_reward_title),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
                        style = MaterialTheme.calvevanTypography.h3,
                    )
                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(
                                    id = R.dimen.padding_horizontal_48
                                )
                            )
                            .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20)),
                        text = stringResource(id = ComponentsR.string.exp_29_session_reward_subtitle),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h3,
                    )
                }
                // triangleDown takes the same tertiaryContainer colour as the header column above.
                // The three images inside are stacked at the centre of this Box at half width
                // each, so the koins and bling overlay the chest.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .triangleDown(MaterialTheme.colorScheme.tertiaryContainer, 0.25f, 0.3f, 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The drawable switches at once on the state change, without animation. The
                    // open chest is already showing while the koins and bling are still fading in.
                    Image(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        painter = painterResource(
                            id = when (chestState) {
                                Exp29ChestState.CLOSED -> R.drawable.exp_29_chest_wood_closed
                                Exp29ChestState.OPENED, Exp29ChestState.COLLECTED -> R.drawable.exp_29_chest_wood_open
                            }
                        ),
                        contentDescription = "crane stamp image",
                        contentScale = ContentScale.FillWidth,
                    )
                    // Alpha and scale both come from the transition. graphicsLayer scales around
                    // the centre at draw time, so the layout size stays fixed and the Box does not
                    // jump while the koins grow.
                    Image(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .alpha(alpha = koinAlpha)
                            .graphicsLayer {
                                scaleX = koinScale
                                scaleY = koinScale
                            },
                        painter = painterResource(
                            id = when (koins) {
                                // Only these fourteen amounts have their own artwork. Any other
                                // value, such as 0, 11 or 15, falls to the else branch and shows
                                // the three-koin image, while the text below still shows the
                                // number passed in.
                                1 -> R.drawable.exp_29_koins_1
                                2 -> R.drawable.exp_29_koins_2
                                3 -> R.drawable.exp_29_koins_3
                                4 -> R.drawable.exp_29_koins_4
                                5 -> R.drawable.exp_29_koins_5
                                6 -> R.drawable.exp_29_koins_6
                                7 -> R.drawable.exp_29_koins_7
                                8 -> R.drawable.exp_29_koins_8
                                9 -> R.drawable.exp_29_koins_9
                                10 -> R.drawable.exp_29_koins_10
                                12 -> R.drawable.exp_29_koins_12
                                14 -> R.drawable.exp_29_koins_14
                                16 -> R.drawable.exp_29_koins_16
                                20 -> R.drawable.exp_29_koins_20
                                else -> R.drawable.exp_29_koins_3
                            }
                        ),
                        contentDescription = "koins",
                        contentScale = ContentScale.FillWidth,
                    )
                    // This drawable is the same for every amount, and it only fades, with no
                    // scaling.
                    Image(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .alpha(alpha = blingAlpha),
                        painter = painterResource(
                            id = R.drawable.exp_29_chest_bling
                        ),
                        contentDescription = "koins",
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // The hint text and the earned column are both placed at TopStart in this Box.
                // They overlap, so the crossfade swaps one for the other in the same spot.
                Box(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.padding_vertical_32)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This text is visible while the chest is closed and fades out as it opens.
                    // The click handler on the outer Box opens the chest, not this text.
                    Text(
                        modifier = Modifier.alpha(alpha = tapToRevealAlpha),
                        text = stringResource(id = ComponentsR.string.exp_29_session_reward_open),
                        textAlign = TextAlign.Center,
                        color = Color.White.copy(alpha = 0.5f),
                        style = MaterialTheme.calvevanTypography.h1,
                    )
                    // Its texts fade in as the hint fades out. While the chest is closed they are
                    // fully transparent but still take up layout space.
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            modifier = Modifier.alpha(alpha = 1f - tapToRevealAlpha),
                            text = stringResource(id = ComponentsR.string.exp_29_session_reward_earned),
                            textAlign = TextAlign.Center,
                            color = Color.White.copy(alpha = 0.5f),
                            style = MaterialTheme.calvevanTypography.h1,
                        )
                        // count selects the locale's plural form and formatArgs inserts the same
                        // number, so amounts such as 1 and 5 can get different wording.
                        Text(
                            modifier = Modifier.alpha(alpha = 1f - tapToRevealAlpha),
                            text = pluralStringResource(
                                id = ComponentsR.plurals.exp_29_session_reward_koins,
                                count = koins,
                                formatArgs = arrayOf(koins)
                            ),
                            textAlign = TextAlign.Center,
                            color = Color(0xFFFFC32C),
                            style = MaterialTheme.calvevanTypography.h1,
                        )
                    }

                }
            }

            // Declared after the scrolling column inside the same Box, so the buttons draw on top
            // of the content at the bottom. They stay transparent until completeButtonAlpha rises,
            // and they are only composed once the chest is no longer closed.
            if (chestState != Exp29ChestState.CLOSED) {
            // isLastPage is passed on as backToMap. navigationBarsPadding keeps the buttons above
            // the system navigation bar, and the extra bottom padding adds space beneath them.
            CompleteButtonsUI(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_large))
                    .align(Alignment.BottomCenter)
                    .alpha(alpha = completeButtonAlpha),
                backToMap = isLastPage,
                next = next,
                map = map
            )
            }
        }
    }
}

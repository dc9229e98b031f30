/*
 * Shows a daily reward flow: DayReward keeps the current page and crossfades to DayRewardContent,
 * handing it the view model's collected-days state and the page state so that content can read and
 * change both. Welcome shows a title, a day subtitle, the chest row and a button whose click is
 * supplied by the caller. OpenChest turns a reward index into chest art, a koin amount and an
 * optional avatarigami count. A tap on the closed chest moves it to KOIN_OPENED and starts the
 * reveal animations. The collect button then either swaps the koin image for the avatarigami image
 * or reports the koins and index through onCollect.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.app.R
import xyz.calvevan.app.onboarding.Exp29Chests
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun DayReward() {
    val viewModel = hiltViewModel<DayRewardViewModel>()
    // collectAsState with no initial value is the StateFlow overload, so this always has a value
    // on first composition; the State object itself is passed on, so reads happen inside
    // DayRewardContent.
    val collectedDays = viewModel.collectedDays.collectAsState()

    // The page starts at WELCOME. remember keeps it across recompositions, but not across a
    // configuration change, because rememberSaveable is not used.
    val page = remember { mutableStateOf(Page.WELCOME) }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {
        // The lambda ignores the crossfading target value and passes the page State object itself,
        // so each child reads page.value when it recomposes.
        Crossfade(
            targetState = page.value,
            label = "Crossfade pages"
        ) {
            DayRewardContent(collectedDays, viewModel, page)
        }
    }
}

@Composable
internal fun Welcome(
    rewardIndex: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_40))
            .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_40)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            text = stringResource(R.string.exp_29_day_reward_title),
            style = MaterialTheme.calvevanTypography.h1,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.exp_29_day_reward_subtitle, rewardIndex + 2),
            modifier = Modifier
                .padding(
                    top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32),
                    bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_40)
                ),
            style = MaterialTheme.calvevanTypography.h1,
            textAlign = TextAlign.Center,
        )

        Exp29Chests(rewardIndex, highlighted = true)

        // The weighted spacer takes all leftover height, which pushes the button to the bottom of
        // the column.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        CalvevanStandardButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            text = stringResource(R.string.exp_29_day_reward_go_chest),
            colors = CalvevanButtonDefaults.defaultButtonColors(Color.White, MaterialTheme.calvevanColorScheme.onboardingContainer),
        )
    }
}

@Composable
internal fun OpenChest(rewardIndex: Int, onCollect: (Int, Int) -> Unit) {
    val scope = rememberCoroutineScope()
    val soundEffects = LocalCalvevanSoundEffects.current

    // Only index 2 gets the silver chest and only 6 gets the gold one; every other value,
    // including out-of-range ones, falls back to wood.
    val closedChestDrawable = when (rewardIndex) {
        2 -> xyz.calvevan.theme.R.drawable.exp_29_chest_silver_closed
        6 -> xyz.calvevan.theme.R.drawable.exp_29_chest_gold_closed
        else -> xyz.calvevan.theme.R.drawable.exp_29_chest_wood_closed
    }

    val openedChestDrawable = when (rewardIndex) {
        2 -> xyz.calvevan.theme.R.drawable.exp_29_chest_silver_open
        6 -> xyz.calvevan.theme.R.drawable.exp_29_chest_gold_open
        else -> xyz.calvevan.theme.R.drawable.exp_29_chest_wood_open
    }

    // This table must stay in step with the koins table below. For example, index 4 pairs the
    // koins_14 art with an amount of 14. Any index outside 1..6 gets the 3-koin art and amount.
    val koinsDrawable = when (rewardIndex) {
        1 -> xyz.calvevan.theme.R.drawable.exp_29_koins_8
        2 -> xyz.calvevan.theme.R.drawable.exp_29_koins_10
        3 -> xyz.calvevan.theme.R.drawable.exp_29_koins_12
        4 -> xyz.calvevan.theme.R.drawable.exp_29_koins_14
        5 -> xyz.calvevan.theme.R.drawable.exp_29_koins_16
        6 -> xyz.calvevan.theme.R.drawable.exp_29_koins_20
        // 0
        else -> xyz.calvevan.theme.R.drawable.exp_29_koins_3
    }

    val koins = when (rewardIndex) {
        1 -> 8
        2 -> 10
        3 -> 12
        4 -> 14
        5 -> 16
        6 -> 20
        // 0
        else -> 3
    }

    // Only indices 2 and 6 grant avatarigami, 1 and 3 respectively. Every other index yields 0,
    // which disables the avatar step in onCollectClick.
    val avatarigami = when (rewardIndex) {
        2 -> 1
        6 -> 3
        else -> 0
    }

    // The drawable is null for any count other than 1 or 3, so a new count added above also needs
    // an entry here, or its avatar step is skipped.
    val avatarigamiDrawable = when (avatarigami) {
        1 -> xyz.calvevan.theme.R.drawable.exp_29_avatarigami_1
        3 -> xyz.calvevan.theme.R.drawable.exp_29_avatarigami_3
        else -> null
    }

    // These states are remembered without a key, so if rewardIndex changes while this stays
    // composed, the animation progress and state carry over.
    val animationState = remember { mutableStateOf(ChestAnimationState.CLOSED) }
    val tapToOpenAlpha = remember { Animatable(1f) }
    val niceTextAlpha = remember { Animatable(0f) }
    val collectAlpha = remember { Animatable(0f) }

    val koinsAlpha = remember { Animatable(0f) }
    val koinsScale = remember { Animatable(0f) }

    val blingAlpha = remember { Animatable(0f) }

    // This holds the resource id shown above the chest. It is seeded once from the koin art, so
    // later changes to rewardIndex do not update it, and revealAvatarImage receives this holder to
    // change it.
    val koinsDrawableRes = remember { mutableIntStateOf(koinsDrawable) }

    // Each call launches a new coroutine in the composition's scope, so leaving the screen cancels
    // a running reveal.
    val runReveal = {
        scope.launch {
            runRevealAnimations(
                sound = soundEffects,
                tapToOpenAlpha = tapToOpenAlpha,
                rewardTextAlpha = niceTextAlpha,
                rewardImageAlpha = koinsAlpha,
                rewardImageScale = koinsScale,
                blingAlpha = blingAlpha,
                collectButtonAlpha = collectAlpha,
            )
        }
    }

    // tapToOpenAlpha is not reset here, so the tap-to-open text keeps whatever alpha the reveal
    // left it at.
    val resetAnimation = suspend {
        koinsAlpha.snapTo(0f)
        niceTextAlpha.snapTo(0f)
        koinsScale.snapTo(0f)
        blingAlpha.snapTo(0f)
        collectAlpha.snapTo(0f)
    }

    // Taps are handled in three cases. In KOIN_OPENED with avatarigami, the tap starts the avatar
    // reveal instead of collecting. In any other non-closed state, such as AVATAR_OPENED, the tap
    // reports koins and rewardIndex. While CLOSED the invisible button does nothing. For index 2,
    // the first tap reveals the avatar and a tap in another opened state collects.
    val onCollectClick: () -> Unit = {
        if (animationState.value == ChestAnimationState.KOIN_OPENED && avatarigami > 0 && avatarigamiDrawable != null) {
            scope.launch {
                // The smart-cast avatarigamiDrawable is non-null here, and runReveal is wrapped so
                // revealAvatarImage can restart the same reveal sequence.
                revealAvatarImage(
                    resetAnimation = resetAnimation,
                    state = animationState,
                    rewardImage = koinsDrawableRes,
                    avatarigamiImage = avatarigamiDrawable,
                    runRevealAnimation = { runReveal() },
                )
            }
        } else if (animationState.value != ChestAnimationState.CLOSED) {
            onCollect(koins, rewardIndex)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .clickableWithoutIndication(enabled = animationState.value == ChestAnimationState.CLOSED) {
                animationState.value = ChestAnimationState.KOIN_OPENED
                runReveal()
            }
            .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_40))
            .padding(horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_40)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The children are stacked in order, so the reward image is drawn over the chest and the
        // bling is drawn over both. All three fill the width, so they share the same scaled frame.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32)),
            contentAlignment = Alignment.TopStart,
        ) {
            // KOIN_OPENED and AVATAR_OPENED share the open chest; only CLOSED shows the closed
            // art.
            val chestRes = when (animationState.value) {
                ChestAnimationState.CLOSED -> painterResource(closedChestDrawable)
                ChestAnimationState.KOIN_OPENED, ChestAnimationState.AVATAR_OPENED -> painterResource(
                    openedChestDrawable
                )
            }

            Image(
                painter = chestRes,
                contentDescription = "chest",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // The reward image starts invisible at scale 0. graphicsLayer scales it about its
            // centre, the default pivot, so it grows out of the middle of the chest.
            Image(
                painter = painterResource(koinsDrawableRes.intValue),
                contentDescription = "koins",
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(koinsAlpha.value)
                    .graphicsLayer {
                        scaleX = koinsScale.value
                        scaleY = koinsScale.value
                    },
                contentScale = ContentScale.FillWidth
            )

            Image(
                painter = painterResource(xyz.calvevan.theme.R.drawable.exp_29_chest_bling),
                contentDescription = "koins",
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(blingAlpha.value),
                contentScale = ContentScale.FillWidth
            )
        }

        // The tap prompt and the reward texts occupy the same spot and are switched only by their
        // alphas. Both are laid out at all times, so the box is sized to the larger one.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.exp_29_ob_tap_to_open),
                modifier = Modifier.alpha(tapToOpenAlpha.value),
                style = MaterialTheme.calvevanTypography.h1,
                textAlign = TextAlign.Center
            )

            Column(
                modifier = Modifier.alpha(niceTextAlpha.value),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.exp_29_day_reward_nice_you_earned),
                    style = MaterialTheme.calvevanTypography.h1,
                    textAlign = TextAlign.Center,
                )

                // The text shows the koin amount until AVATAR_OPENED, then the plural avatarigami
                // text. The count is used both to pick the plural form and as its format argument,
                // so 3 selects the plural form and prints 3.
                val balanceText = when (animationState.value) {
                    ChestAnimationState.CLOSED, ChestAnimationState.KOIN_OPENED -> stringResource(
                        R.string.exp_29_balance_value, koins
                    )

                    ChestAnimationState.AVATAR_OPENED -> pluralStringResource(
                        R.plurals.exp_29_day_reward_avatarigami, avatarigami, avatarigami
                    )
                }

                Text(
                    text = balanceText,
                    color = Color(0xFFFFC941),
                    style = MaterialTheme.calvevanTypography.h1,
                    textAlign = TextAlign.Center,
                )
            }
        }

        Spacer(
            modifier = Modifier.weight(1f)
        )

        // Before the reveal the button is fully transparent but still takes taps; onCollectClick
        // ignores them while the chest is closed.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(collectAlpha.value),
            onClick = onCollectClick,
            text = stringResource(jallalix.android.util.R.string.btn_collect),
            colors = CalvevanButtonDefaults.defaultButtonColors(Color.White, MaterialTheme.calvevanColorScheme.onboardingContainer),
        )
    }
}

@Composable
private fun CollectAnimation() {

}

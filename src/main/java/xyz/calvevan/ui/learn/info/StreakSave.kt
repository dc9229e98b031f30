/*
 * Shows a streak-save screen: a looping flame animation, a header with the current streak length,
 * a body text, then controls supplied by the caller. The visible flag drives both the animation
 * and a sound cue, so the caller can keep this composable in composition and just toggle
 * visibility. Weighted spacers share the column's leftover height, and the fixed-height spacers
 * and texts are measured first.
 */
package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun StreakSave(
    modifier: Modifier = Modifier,
    streak: StreakDay,
    visible: Boolean,
    controls: @Composable ColumnScope.() -> Unit,
) {
    val soundEffects = LocalCalvevanSoundEffects.current
    // Play the streak-save sound whenever the screen becomes visible
    LaunchedEffect(visible) {
        if (visible) {
            // Runs as a child of the effect's coroutine, so it is cancelled if visible changes or
            // this composable leaves composition before the call finishes.
            launch {
                soundEffects.performSoundEffect(CalvevanSoundIds.FIRE)
            }
        }
    }
    val lottieSpec = LottieCompositionSpec.RawRes(R.raw.lottie_streak_save)
    // The composition may be null while the raw resource loads; LottieAnimation takes it as is and
    // can render nothing until it arrives.
    val composition by rememberLottieComposition(lottieSpec)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // Weights 1, 4 and 2 split the free height; with 700 px left over, the space above gets
        // 100, the animation 400 and the gap below it 200.
        Spacer(modifier = Modifier.weight(1f))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .fillMaxWidth()
                .weight(4f),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth,
            isPlaying = visible,
            restartOnPlay = true,
            iterations = Int.MAX_VALUE,
        )
        Spacer(modifier = Modifier.weight(2f))
        Text(
            text = stringResource(R.string.learn_session_streak_save_header, streak.currentStreakLength),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                ),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        Text(
            text = stringResource(R.string.learn_session_streak_save_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                ),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
        // Invoked in the Column's scope, so the controls inherit center alignment and may use
        // weight modifiers.
        controls()
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
    }
}

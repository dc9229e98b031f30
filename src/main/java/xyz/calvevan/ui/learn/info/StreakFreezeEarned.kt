/*
 * Shows a centered screen announcing that a streak freeze was found, with a heading, a looping
 * Lottie animation and caller-supplied controls near the bottom. The visible flag drives both the
 * fanfare sound and whether the animation plays, so the screen can stay composed while hidden.
 */
package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun StreakFreezeEarned(
    modifier: Modifier = Modifier,
    visible: Boolean,
    controls: @Composable ColumnScope.() -> Unit,
) {
    val effects = LocalCalvevanSoundEffects.current
    // Keyed on visible, so the fanfare plays once each time visible turns from false to true, and
    // never while it is false.
    LaunchedEffect(visible) { if (visible) launch { effects.performSoundEffect(CalvevanSoundIds.FANFARE_6) } }
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_streak_found),
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This and the matching weight(2f) spacer below share the leftover height equally, which
        // centers the heading and animation vertically above the controls.
        Spacer(modifier = Modifier.weight(2f))
        Text(
            text = stringResource(R.string.streak_freeze_found_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
        // The composition is null until the raw resource loads. Iterations of Int.MAX_VALUE keep
        // it looping, and it pauses whenever visible is false.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            isPlaying = visible,
            iterations = Int.MAX_VALUE,
        )
        Spacer(modifier = Modifier.weight(2f))
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
        // Controls run in this ColumnScope, so they inherit horizontal centering and can use
        // weight themselves.
        controls()
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.large_padding)))
    }
}

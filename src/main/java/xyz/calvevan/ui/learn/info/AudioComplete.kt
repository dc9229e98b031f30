/*
 * Shows a vertically scrollable, centered screen for when an audio session is complete: a looping
 * Lottie animation, a header and a body text, a button and a tappable text. The screen owns no
 * state or navigation logic of its own. The button passes control back to the caller through
 * startReviewSessions, and the text leaves through navActions.navigateToHome. Fixed dimension
 * resources set the gaps between items, and three weighted spacers are placed before the
 * animation, before the button and at the bottom.
 */
package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton

@Composable
fun AudioSessionComplete(
    navActions: NavActions,
    startReviewSessions: () -> Unit
) {

    // Reading the state through the delegate recomposes this screen once the raw resource has
    // loaded. The composition stays null until then, so the animation area draws nothing at first.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_builder))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.weight(1f))

        // isPlaying is true and iterations is IterateForever, so the animation loops for as long
        // as the screen stays in composition.
        LottieAnimation(
            composition = composition,
            isPlaying = true,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp)
        )

        Spacer(
            Modifier.height(dimensionResource(id = R.dimen.medium_padding))
        )

        Text(
            text = stringResource(R.string.learn_session_audio_complete_header),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )

        Spacer(
            Modifier.height(dimensionResource(id = R.dimen.standard_padding))
        )

        Text(
            text = stringResource(R.string.learn_session_audio_complete_text),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )

        Spacer(
            Modifier.height(dimensionResource(id = R.dimen.medium_padding))
        )

        Spacer(modifier = Modifier.weight(1f))

        // The click is forwarded unchanged to startReviewSessions, so the caller decides what
        // starting reviews does.
        StandardButton(
            onClick = startReviewSessions,
            text = R.string.learn_session_btn_start_reviews
        )

        Spacer(
            Modifier.height(dimensionResource(id = R.dimen.medium_padding))
        )

        // This is a Text made clickable in the primary colour rather than a second StandardButton.
        // Each tap calls navigateToHome once.
        Text(
            modifier = Modifier.clickable { navActions.navigateToHome.invoke() },
            text = stringResource(R.string.learn_session_onboarding_btn_cancel),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center
        )

        Spacer(
            Modifier.height(dimensionResource(id = R.dimen.medium_padding))
        )

        Spacer(modifier = Modifier.weight(1f))

    }
}

/*
 * Shows loading states in Compose: a full-screen looping Lottie animation with a caption, a timed
 * cross-fade from a placeholder to content, and a primary-coloured spinner. DelayedScreen drives
 * both of its boxes from one remembered alpha, so their opacities always sum to one.
 */
package xyz.calvevan.ui.common

import androidx.annotation.RawRes
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import xyz.calvevan.R

@Composable
fun SimpleLoadingScreen(
    text: String,
    @RawRes animation: Int = R.raw.lottie_builder
) {
    // The composition is null until the raw resource has been parsed, and recomposition picks it
    // up once it loads.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(animation)
    )
    UpdateStatusBar(
        darkIcons = MaterialTheme.colors.isLight
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weight and the one after the text split the spare height evenly, so the animation
        // and caption sit in the vertical middle despite Arrangement.Top.
        Spacer(Modifier.weight(1f))
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxWidth(),
            iterations = LottieConstants.IterateForever
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
        Text(
            text = text,
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )

        Spacer(modifier = Modifier.weight(1f))
    }
}

@Composable
fun DelayedScreen(
    delayMillis: Long,
    visible: Boolean = true,
    placeholder: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Remembered so the fade progress survives recomposition; starting at 0 keeps the content
    // invisible on the first frame.
    val contentAlpha = remember { Animatable(0f) }
    // Show the placeholder first, then fade the content in after the delay
    LaunchedEffect(delayMillis, visible) {
        // When hidden, the alpha is left at whatever value it last reached. A change to either key
        // cancels a running fade and restarts this block.
        if (!visible) return@LaunchedEffect
        // Resetting means a restart with a new delay fades in from zero rather than from a partial
        // value.
        contentAlpha.snapTo(0f)
        delay(delayMillis)
        contentAlpha.animateTo(1f)
    }
    // At an alpha of 0.3, for example, the placeholder draws at 0.7 and the content at 0.3.
    Box(modifier = Modifier.alpha(1 - contentAlpha.value)) {
        placeholder()
    }
    Box(modifier = Modifier.alpha(contentAlpha.value)) {
        content()
    }
}

/**
 * The spinner shown while a screen's data has not arrived yet.
 */
@Composable
fun CalvevanLoading(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier, color = MaterialTheme.colors.primary)
}

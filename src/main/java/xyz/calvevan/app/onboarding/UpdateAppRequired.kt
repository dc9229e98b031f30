/*
 * Shows a full-screen prompt to update the app: a looping animation, a header and body text, and a
 * button that opens the app's store listing through an ACTION_VIEW intent. A single Column lays
 * everything out, with the weighted spacers and the animation sharing the leftover height while
 * the texts and button keep their natural size.
 */
package xyz.calvevan.app.onboarding

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.R

@Composable
fun UpdateApp() {
    // Read here during composition, because the onClick lambda runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current

    Column(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()
        .padding(dimensionResource(id = R.dimen.padding_medium)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The leftover height is split 0.5 : 2 : 1 between this spacer, the animation and the
        // bottom spacer; for example, 700 px left over gives 100, 400 and 200 px.
        Spacer(modifier = Modifier.weight(0.5f))

        // The composition stays null until the raw resource loads, and remember keeps it across
        // recompositions.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_builder))
        LottieAnimation(composition, modifier = Modifier
            .fillMaxWidth()
            .weight(2f),
            isPlaying = true,
            iterations = LottieConstants.IterateForever)

        // Strings come from the app's R class, while dimensions and the animation come from the
        // imported theme R.
        Text(text = stringResource(id = xyz.calvevan.app.R.string.api_error_version_too_old_header),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_medium)))
        Text(text = stringResource(id = xyz.calvevan.app.R.string.api_error_version_too_old_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(dimensionResource(id = R.dimen.padding_medium)))
        // Opens the app's store page so the user can update
        CalvevanStandardButton(onClick = {
            context.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=xyz.calvevan")
            ))
        }, text = stringResource(id = xyz.calvevan.app.R.string.api_error_version_too_old_btn))

        // Being twice the top spacer's weight, this leaves more room below, so the content sits
        // above the vertical center.
        Spacer(modifier = Modifier.weight(1f))

    }
}

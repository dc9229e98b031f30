/*
 * Presents a modal that stacks an illustration, a title, a second image, a body paragraph and a
 * full-width confirmation button, centered from the top down. The caller's dismiss callback is
 * used twice: StandardModal receives it, and the button's onClick runs it. The composable keeps no
 * state of its own. The title, second image and text each add the same theme bottom padding, which
 * spaces the blocks evenly.
 */
package xyz.calvevan.app.ui.session.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.calvevanTypography
import jallalix.android.util.R as UtilR
import xyz.calvevan.theme.R as ThemeR

@Composable
fun OnboardingFirstWrong(dismiss: () -> Unit) {
    // StandardModal gets the same dismiss as the button, so wherever the modal invokes it and
    // wherever the button is pressed, the same caller code runs.
    StandardModal(dismiss) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This image takes 90% of the width with FillWidth scaling, so its height follows its
            // aspect ratio and the centered column keeps it in the middle. It has no bottom
            // padding, so the title follows directly beneath.
            Image(
                painter = painterResource(ThemeR.drawable.img_kiki_sweat_on_light),
                contentDescription = "sweating octopus",
                modifier = Modifier.fillMaxWidth(0.9f),
                contentScale = ContentScale.FillWidth
            )

            // The title is drawn in the primary color with the theme's h3 style, centered across
            // the full width.
            Text(
                stringResource(R.string.session_onboarding_wrong_ok_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )

            // This image spans the full width, unlike the first one, and its content description
            // is a fixed string rather than a string resource.
            Image(
                painter = painterResource(ThemeR.drawable.img_learning_with_mistakes),
                contentDescription = "forgetting curve without repetition",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                contentScale = ContentScale.FillWidth,
            )

            Text(
                stringResource(R.string.session_onboarding_wrong_ok_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1a
            )

            // The button label comes from the util module's resources rather than the app's. As
            // the last element, it carries no bottom padding.
            CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = dismiss,
                text = stringResource(UtilR.string.btn_ok_onwards)
            )
        }
    }
}

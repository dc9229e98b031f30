/*
 * Renders one onboarding screen for experiment 31: a scrollable column with an illustration, a
 * title and two paragraphs, plus a full-width button pinned over the bottom of the same Box. The
 * caller supplies the accent color, which tints the title text and the button container, and the
 * next callback, which the button fires on click. The drawable and dimensions come from the
 * theme's resource class, the screen strings from the app's, and the button label from a separate
 * utility module's.
 */
package xyz.calvevan.app.ui.experiments.exp31

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R

/**
 * Holds no state of its own; the only remembered value is the scroll position created inside the
 * Column.
 */
@Composable
fun Exp31Tour(
    modifier: Modifier = Modifier,
    color: Color,
    next: () -> Unit,
) {
    // Box stacks its children, so the button is drawn on top of the Column rather than after it;
    // statusBarsPadding runs before the large top padding, so the extra gap starts below the
    // status bar inset.
    Box(
        modifier =
            modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(top = dimensionResource(R.dimen.padding_large)),
    ) {
        // Only the Column scrolls, so its content moves underneath the button while the button
        // stays fixed at the bottom.
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // FillWidth scales the illustration to the column width and keeps its aspect ratio, so
            // the image height follows the screen width.
            Image(
                painter = painterResource(R.drawable.img_kiki_flash_on_dark),
                contentDescription = "kiki the octopus",
                modifier = Modifier,
                contentScale = ContentScale.FillWidth,
            )
            // Only the title takes the caller's color; the two body paragraphs below get their
            // color from the p1 style or the surrounding content color.
            Text(
                text = stringResource(xyz.calvevan.app.R.string.exp_31_onboarding_title),
                modifier =
                    Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_20)),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h1,
            )
            Text(
                text = stringResource(xyz.calvevan.app.R.string.exp_31_onboarding_text_1),
                modifier =
                    Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_20)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1,
            )
            Text(
                text = stringResource(xyz.calvevan.app.R.string.exp_31_onboarding_text_2),
                modifier =
                    Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_20)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1,
            )

            // Trailing space lets the last paragraph scroll clear of the overlaid button instead
            // of ending hidden beneath it.
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_64)))
        }
        // navigationBarsPadding comes first, so the bottom gap is measured from above the
        // navigation bar; fillMaxWidth after the horizontal padding makes the button span the full
        // width minus that padding on each side.
        CalvevanStandardButton(
            modifier =
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_40))
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            onClick = next,
            text = stringResource(jallalix.android.util.R.string.btn_get_started),
            colors =
                CalvevanButtonDefaults.defaultButtonColors(
                    containerColor = color,
                    contentColor = Color.White,
                ),
            height = dimensionResource(R.dimen.button_height),
        )
    }
}

/*
 * Renders one onboarding screen: a title, two explanatory paragraphs and an illustration in a
 * vertically scrolling column, with a full-width button laid over the bottom. The Box stacks the
 * button on top of the column, so the content scrolls underneath while the button stays at the
 * Box's bottom edge. The caller's color tints the title and fills the button, and tapping the
 * button invokes next. The screen keeps no state of its own apart from the column's scroll
 * position.
 */
package xyz.calvevan.app.ui.session.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * Only the title and the button take color; the two body paragraphs keep the theme's default text
 * color. next goes straight to the button's onClick, so it runs on every tap, and any guarding
 * against repeated taps is left to the caller.
 */
@Composable
fun SessionOnboardingPathTour(
    modifier: Modifier = Modifier,
    color: Color,
    next: () -> Unit
) {
    // The background comes before statusBarsPadding, so it still fills the area behind the status
    // bar. The large top padding comes after it, so that gap is measured from below the status
    // bar, not from the screen edge.
    Box(
        modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(
                top = dimensionResource(R.dimen.padding_large)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box has no fixed height, so its bottom edge, where the button is aligned, is set by
        // its tallest child. That child is normally this column, which is capped at the available
        // height because it scrolls.
        Column(
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.session_onboarding_first_path_session_title),
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_48)
                )
                    .padding(
                        bottom = dimensionResource(R.dimen.padding_vertical_20)
                    ),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h2,
            )
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.session_onboarding_first_path_session_txt_1),
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_48)
                )
                    .padding(
                        bottom = dimensionResource(R.dimen.padding_vertical_20)
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1
            )

            // This paragraph's bottom gap is larger than the one above, which sets the text block
            // apart from the image.
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.session_onboarding_first_path_session_txt_2),
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_48)
                )
                    .padding(
                        bottom = dimensionResource(R.dimen.padding_vertical_32)
                    ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.p1,
            )
            // FillWidth scales the image to the column's full width and derives its height from
            // the image's aspect ratio.
            Image(
                painter = painterResource(R.drawable.img_first_path_session),
                contentDescription = "orbs on map",
                modifier = Modifier,
                contentScale = ContentScale.FillWidth
            )
            // This trailing space lets the end of the image scroll up clear of the button that
            // overlaps the column's bottom.
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_64)))
        }
        // navigationBarsPadding is applied first, so the bottom gap is measured from above the
        // navigation bar. The horizontal padding comes before fillMaxWidth, so the button spans
        // the width minus both side gaps.
        CalvevanStandardButton(
            Modifier
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_40))
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_48)
                )
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            onClick = next,
            text = stringResource(jallalix.android.util.R.string.btn_learn_orb),
            colors = CalvevanButtonDefaults.defaultButtonColors(
                containerColor = color,
                contentColor = Color.White
            ),
            height = dimensionResource(R.dimen.button_height),
        )
    }
}

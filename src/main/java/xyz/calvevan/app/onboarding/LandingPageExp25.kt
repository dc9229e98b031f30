/*
 * Draws one onboarding landing page. The shared page layout supplies the full-screen picture, the
 * colour and a title built from two strings, and a column anchored to the bottom adds a white
 * reminder pill and a skip strip. Tapping the pill calls onEnable and tapping the strip calls
 * onSkip; nothing else here calls either, so what follows each choice is left to the caller. The
 * column's horizontal padding narrows both controls alike, so the pill and the strip span the same
 * width. The page holds no state of its own: every value comes from resources or the two
 * parameters.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.app.R
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography

/**
 * Landing page for exp-25 onboarding flow (a learning habit): laid out as LandingPageExp24.
 *
 * @param onSkip callback function when skip text is clicked
 * @param onEnable callback function when the set reminder button is clicked
 */
@Composable
fun LandingPageExp25(onSkip: () -> Unit, onEnable: () -> Unit) {
    // The Box draws its children in order, so LandingPageScreen is the backdrop; it fills the
    // screen itself, so the TopStart alignment does not move it. The two title strings are joined
    // with a newline, so the title always has at least two lines, centred by the page's text, and
    // more if either string wraps.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The teal 0xff4f9faa also tints the button icon and label below. Changing one without the
        // others breaks the matching colours.
        LandingPageScreen(
            landingPageId = R.drawable.img_onboarding_learn_mins,
            backgroundColor = Color(0xff4f9faa),
            text = stringResource(id = R.string.exp_25_habit_title) + "\n" + stringResource(id = R.string.exp_25_habit_title_2)
        )

        // The controls are drawn as a later child of the outer Box, so they paint over the landing
        // screen and receive touches first. navigationBarsPadding is applied before the fixed
        // bottom padding, so the 40 gap is measured from above the system navigation bar, not from
        // the screen edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_40))
                .padding(horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_45)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifier order matters: padding comes before background and clickable, so the 16
            // bottom gap sits outside the white pill and outside the touch target. Moving
            // clickable before padding would make the gap tappable.
            Box(
                modifier = Modifier
                    .padding(
                        bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(id = xyz.calvevan.theme.R.dimen.button_height_onboarding))
                    .background(
                        color = Color.White,
                        shape = MaterialTheme.calvevanShapes.pillShape
                    )
                    .clickable(onClick = onEnable),
                contentAlignment = Alignment.Center
            ) {
                // The icon is pinned to the start edge with its own alignment, while the label
                // uses the Box's centre alignment. The text therefore stays centred on the whole
                // button regardless of the icon.
                Icon(
                    painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_c_alarm_bell),
                    contentDescription = "alarm bell",
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_16)
                        )
                        .size(dimensionResource(id = xyz.calvevan.theme.R.dimen.icon_25))
                        .align(Alignment.CenterStart),
                    tint = Color(0xff4f9faa)
                )
                // The label has no modifier, so it is sized to its text and centred on the whole
                // pill by the Box. Nothing reserves room for the icon at the start, so the label
                // clears the icon only while the text is short enough. It uses the same h4 style
                // as the skip text, so the two controls differ in colour but not in size.
                Text(
                    text = stringResource(id = jallalix.android.util.R.string.btn_set_reminder),
                    color = Color(0xff4f9faa),
                    style = MaterialTheme.calvevanTypography.h4
                )
            }

            // The Row fills the width, so the whole strip under the button triggers skip, not just
            // the text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSkip),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The 0.6 alpha softens the skip option against the stronger reminder button.
                Text(
                    text = stringResource(
                        id = jallalix.android.util.R.string.onboarding_create_account_guest
                    ),
                    color = Color.White.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4
                )
            }
        }
    }
}

/*
 * Shows a full-screen, five-page onboarding tour and calls next when the user finishes it. A
 * single remembered page number, starting at 1, drives the whole screen. Crossfade animates to the
 * matching Page whenever that number changes. The bottom button either increments the number or,
 * on page 5, hands control back through next. The indicator row highlights the dot whose index
 * equals the number. The number is held with remember, so it starts again at 1 whenever this
 * composable re-enters composition.
 */
package xyz.calvevan.app.ui.session.onboarding

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.SmartOnboardingOrange

@Composable
fun SessionOnboardingSmartTour(next: () -> Unit) {
    // One-based page number, kept in the range 1 to 5 because the click handler only increments it
    // while it differs from 5. Button color, label, text color and the highlighted dot all read
    // this number.
    val currentPage = remember { mutableIntStateOf(1) }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_40)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the page all the height left after the button and the dot row. This
            // keeps those two pinned at the bottom while the page content above them cross-fades.
            Crossfade(
                targetState = currentPage.intValue,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                label = "onboarding tour"
            ) { page ->
                when (page) {
                    // The five branches differ only in resources. Page N pairs
                    // onboarding_smart_title_N, sub_N and text_N with image onboarding_smart_N.
                    // The subtitle and body are passed as two lines in that order.
                    1 -> Page(
                        modifier = Modifier
                            .fillMaxWidth(),
                        title = stringResource(id = R.string.onboarding_smart_title_1),
                        lines = listOf(
                            stringResource(id = R.string.onboarding_smart_sub_1),
                            stringResource(id = R.string.onboarding_smart_text_1)
                        ),
                        imageRes = R.drawable.onboarding_smart_1
                    )
                    2 -> Page(
                        modifier = Modifier
                            .fillMaxWidth(),
                        title = stringResource(id = R.string.onboarding_smart_title_2),
                        lines = listOf(
                            stringResource(id = R.string.onboarding_smart_sub_2),
                            stringResource(id = R.string.onboarding_smart_text_2)
                        ),
                        imageRes = R.drawable.onboarding_smart_2
                    )
                    3 -> Page(
                        modifier = Modifier
                            .fillMaxWidth(),
                        title = stringResource(id = R.string.onboarding_smart_title_3),
                        lines = listOf(
                            stringResource(id = R.string.onboarding_smart_sub_3),
                            stringResource(id = R.string.onboarding_smart_text_3)
                        ),
                        imageRes = R.drawable.onboarding_smart_3
                    )
                    4 -> Page(
                        modifier = Modifier
                            .fillMaxWidth(),
                        title = stringResource(id = R.string.onboarding_smart_title_4),
                        lines = listOf(
                            stringResource(id = R.string.onboarding_smart_sub_4),
                            stringResource(id = R.string.onboarding_smart_text_4)
                        ),
                        imageRes = R.drawable.onboarding_smart_4
                    )
                    5 -> Page(
                        modifier = Modifier
                            .fillMaxWidth(),
                        title = stringResource(id = R.string.onboarding_smart_title_5),
                        lines = listOf(
                            stringResource(id = R.string.onboarding_smart_sub_5),
                            stringResource(id = R.string.onboarding_smart_text_5)
                        ),
                        imageRes = R.drawable.onboarding_smart_5
                    )
                }
            }

            // This Box acts as the button. The outer bottom padding is applied first, then the
            // horizontal inset. Because the size, pill background and clickable come after that
            // inset, the drawn pill and its touch area match.
            Box(modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_30))
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_48))
                .height(dimensionResource(id = R.dimen.button_height))
                .background(
                    color = if (currentPage.intValue == 5) {
                        // The last page gets the primary-colored button. The text color below
                        // switches to onPrimary on that same page, so label and background change
                        // together.
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color.White
                    },
                    shape = MaterialTheme.calvevanShapes.pillShape
                )
                .clickable {
                    // The last page finishes the tour, earlier pages advance to the next one
                    if (currentPage.intValue == 5) {
                        // The page number is left at 5 here. Each further tap on the last page
                        // calls next again.
                        next()
                    } else {
                        // For example, going from 4 to 5 recomposes the screen with page 5, the
                        // primary button color, the begin label and the fifth dot highlighted.
                        currentPage.intValue += 1
                    }
                },
                contentAlignment = Alignment.Center) {
                Text(text = if (currentPage.intValue == 5) {
                    // The two button labels come from jallalix.android.util's R class rather than
                    // the theme R imported above.
                    stringResource(id = jallalix.android.util.R.string.btn_begin_smart_session)
                } else {
                    stringResource(id = jallalix.android.util.R.string.btn_next)
                }, color = if (currentPage.intValue == 5) {
                    MaterialTheme.colorScheme.onPrimary
                } else {
                    Color(0XFF262626)
                }, style = MaterialTheme.calvevanTypography.h4)
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Draws one 35 by 8 dp pill per page. The dot whose index equals the current page
                // is opaque white, and the others are white at 15% alpha. Only dots 1 to 4 carry
                // end padding, so the gaps fall between dots and the centered row has no trailing
                // space.
                for (i in 1..5) {
                    Spacer(
                        modifier = Modifier
                            .padding(
                                end = if (i != 5) {
                                    dimensionResource(id = R.dimen.padding_horizontal_4)
                                } else {
                                    0.dp
                                }
                            )
                            .size(35.dp, 8.dp)
                            .background(
                                color = if (i == currentPage.intValue) {
                                    Color.White
                                } else {
                                    Color.White.copy(alpha = 0.15f)
                                },
                                shape = MaterialTheme.calvevanShapes.pillShape
                            )
                    )
                }
            }
        }
    }
}

/**
 * Lays out one tour page top to bottom: the title in SmartOnboardingOrange, then each entry of
 * lines as its own paragraph, then a flexible gap, then the image stretched to full width above a
 * fixed bottom gap. Because the flexible gap absorbs all leftover height, the image sits at the
 * bottom of whatever height the caller gives. The texts therefore stay at the top whatever their
 * length, until the content overflows.
 */
@Composable
internal fun Page(
    modifier: Modifier,
    title: String,
    lines: List<String>,
    @DrawableRes imageRes: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_48))
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20)),
            style = MaterialTheme.calvevanTypography.h0b,
            color = SmartOnboardingOrange
        )
        // Each line fills the width but uses a different dimension resource for its end padding
        // than for its start. The text therefore wraps before the right edge. Every line,
        // including the last, gets the same bottom gap.
        for (line in lines) {
            Text(
                text = line,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.padding_horizontal_48),
                        end = dimensionResource(id = R.dimen.padding_horizontal_65)
                    )
                    .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20)),
                style = MaterialTheme.calvevanTypography.h2
            )
        }

        // This weighted spacer only has room to grow because the Crossfade slot gives this Column
        // a bounded height. It pushes the image down to the bottom of the page.
        Spacer(modifier = Modifier.weight(1f))
        val painter = painterResource(id = imageRes)
        // ContentScale.FillWidth scales the image to the full width and keeps its aspect ratio, so
        // its height follows from the drawable's proportions.
        Image(
            painter = painter,
            contentDescription = "onboarding image",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // Fixed gap that keeps the image clear of the button below the Crossfade slot.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.padding_vertical_60))
        )
    }
}

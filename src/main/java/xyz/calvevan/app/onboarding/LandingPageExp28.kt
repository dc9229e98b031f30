/*
 * Shows a full-screen, scrollable onboarding screen for experiment 28, with a title, explanatory
 * texts and two outlined buttons, all inside a themed Surface. The caller passes in complete, and
 * only the commit button calls it, after logging its analytics event. The remove button logs a
 * different event and opens a store page with a view intent, without calling complete. Context and
 * analytics are read from composition locals once per composition and captured by the remembered
 * click lambdas.
 */
package xyz.calvevan.app.onboarding

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics

/**
 * The caller must handle navigation inside complete; apart from the scroll position, this
 * composable keeps no state of its own.
 */
@Composable
fun LandingPageExp28(complete: () -> Unit) {
    // Used only by the remove button, which needs it to start the store activity.
    val context = LocalContext.current
    // Read here rather than inside the click lambdas, because a composition local's current value
    // can only be read during composition.
    val analytics = LocalAnalytics.current

    // Fills the screen with the onboarding container colours, so the texts and buttons inherit
    // onOnboardingContainer as their content colour.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier order matters here: verticalScroll comes before systemBarsPadding and
            // padding, so the insets and padding sit inside the scrolled content and scroll with
            // it. Taller content then scrolls instead of being clipped. Each child fills the width
            // and centres its own text, so Alignment.Start has little visible effect.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .systemBarsPadding()
                    .padding(
                        vertical = dimensionResource(ThemeR.dimen.padding_vertical_40),
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_32)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The two padding calls stack: the title gets bottom spacing plus an extra
                // horizontal inset on top of the column's, which narrows its wrapped text.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32))
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)),
                    text = stringResource(R.string.exp_28_title),
                    style = MaterialTheme.calvevanTypography.onboardingHeader,
                    textAlign = TextAlign.Center,
                )
                // The bottom padding separates the intro text from the first heading-and-button
                // pair below it.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_60)),
                    text = stringResource(R.string.exp_28_text_1),
                    style = MaterialTheme.calvevanTypography.p1,
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                    text = stringResource(R.string.exp_28_text_2),
                    style = MaterialTheme.calvevanTypography.h3,
                    textAlign = TextAlign.Center,
                )
                // Both buttons share the outline colours and an onBoxColorMinor border, so neither
                // choice is styled as the primary one.
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_40)),
                    colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(
                        color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
                    ),
                    text = stringResource(R.string.exp_28_btn_commit),
                    onClick = remember(analytics, complete) {
                        {
                            // remember keyed on analytics and complete keeps one lambda instance
                            // until either key changes. The log call runs before complete(), so it
                            // happens before the caller's completion handler takes over.
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_28_COMMIT)
                            complete()
                        }
                    }
                )
                // Heading for the second choice, spaced like the first heading above the commit
                // button.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                    text = stringResource(R.string.exp_28_text_3),
                    style = MaterialTheme.calvevanTypography.h3,
                    textAlign = TextAlign.Center,
                )
                // Keyed on context rather than complete, because this path never finishes
                // onboarding.
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
                    colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(
                        color = MaterialTheme.calvevanColorScheme.onBoxColorMinor,
                    ),
                    text = stringResource(R.string.exp_28_btn_remove),
                    onClick = remember(analytics, context) {
                        {
                            // Logs the removal choice, then hands the store view intent to
                            // whichever app handles it. This screen stays in place and complete is
                            // not called.
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_28_REMOVE)
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=xyz.calvevan")
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}

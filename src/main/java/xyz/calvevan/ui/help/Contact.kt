/*
 * Renders a contact card: a section title, then a tinted, rounded panel with a prompt text and a
 * row of three link buttons. Each button first logs its own analytics event, then asks the system
 * to open a URL from string resources through an ACTION_VIEW intent. The context and analytics
 * objects are read from composition locals, and the click lambdas capture them along with the
 * resolved URL strings.
 */
package xyz.calvevan.ui.help

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.SubSectionTitle
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics

@Composable
fun ContactUs(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val analytics = LocalAnalytics.current

    // The URLs are resolved here during composition because stringResource is a composable call
    // and cannot be made inside an onClick lambda.
    val discordUrl = stringResource(R.string.discord_url)
    val emailUrl = stringResource(R.string.email_url)
    val twitterUrl = stringResource(R.string.twitter_url)

    Column(modifier = modifier) {
        SubSectionTitle(title = stringResource(R.string.contact_us_header))

        // Sets the default content color for the whole panel, so the Text and any child that reads
        // LocalContentColor draws in onAlternativeSurface to contrast with the alternativeSurface
        // fill below.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.calvevanColors.onAlternativeSurface) {
            // Modifier order matters here. The first padding leaves a gap above the panel outside
            // the fill, background then paints the rounded shape, and the last padding insets the
            // content within it. Swapping them would paint the gap or push content against the
            // edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.standard_padding))
                    .background(
                        color = MaterialTheme.calvevanColors.alternativeSurface,
                        shape = MaterialTheme.shapes.medium
                    )
                    .padding(dimensionResource(R.dimen.standard_padding))
            ) {
                Text(
                    text = stringResource(R.string.contact_us_text),
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding))
                )

                // Link failures (e.g. no app to open the URL) are silently ignored
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // With SpaceBetween in a full-width row, the three buttons sit at the start,
                    // the middle and the end.
                    StandardButton(
                        onClick = {
                            analytics.logEvent(AnalyticsEvent.DISCORD_LINK_CLICKED)
                            runCatching {
                                // logEvent runs before the launch attempt, so the click is
                                // recorded even when the activity fails to start.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW).setData(
                                        Uri.parse(
                                            discordUrl
                                        )
                                    )
                                )
                            }

                        },
                        text = R.string.btn_discord
                    )

                    StandardButton(
                        onClick = {
                            analytics.logEvent(AnalyticsEvent.EMAIL_LINK_CLICKED)
                            runCatching {
                                // This uses the same ACTION_VIEW path as the other buttons. The
                                // scheme stored in the email resource decides which installed app
                                // can answer the intent.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW).setData(
                                        Uri.parse(
                                            emailUrl
                                        )
                                    )
                                )
                            }
                        },
                        text = R.string.btn_email
                    )

                    StandardButton(
                        onClick = {
                            analytics.logEvent(AnalyticsEvent.TWITTER_LINK_CLICKED)
                            runCatching {
                                // The runCatching result is discarded, so nothing is shown or
                                // returned when no app can handle the URL.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW).setData(
                                        Uri.parse(
                                            twitterUrl
                                        )
                                    )
                                )
                            }
                        },
                        text = R.string.btn_twitter
                    )
                }
            }
        }
    }
}

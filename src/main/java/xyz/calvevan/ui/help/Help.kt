/*
 * Builds the help screen and the round button that opens it. HelpScreen shows a tappable Discord
 * row above a markdown page, and rememberHelpText supplies that page's text from a raw resource.
 * The page starts empty and fills in once the load finishes. HelpButton and HelpScreen share the
 * NavActions and LocalAnalytics instances: one navigates forward and the other goes back, and both
 * log click events.
 */
package xyz.calvevan.ui.help

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StaticScreen
import xyz.calvevan.ui.content.CalvevanMarkdownPage
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.rememberLinkText

@Composable
fun HelpScreen(navActions: NavActions) {
    val analytics = LocalAnalytics.current
    val discordLink = stringResource(R.string.discord_url)
    val context = LocalContext.current
    // Makes onBackground the default content color for everything inside, so the row text and
    // markdown page inherit it unless they set their own.
    CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onBackground) {
        StaticScreen(R.string.help_header, onBack = { navActions.back() }) {
            // The whole padded row is the tap target. With indication set to null, tapping it
            // shows no ripple or other visual feedback.
            Row(Modifier.fillMaxWidth()
                    .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                analytics.logEvent(AnalyticsEvent.DISCORD_LINK_CLICKED)
                                runCatching {
                                    // runCatching swallows any exception from parsing or starting
                                    // the activity, such as a missing app to handle the link, so a
                                    // failed open does nothing. The analytics event above is
                                    // logged before this and is recorded even when opening fails.
                                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                                            discordLink))
                                    context.startActivity(intent)
                                }
                            }
                )
                    .padding(top = dimensionResource(R.dimen.small_padding),
                            bottom = dimensionResource(R.dimen.standard_padding))
                    .padding(horizontal = dimensionResource(R.dimen.medium_padding)),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically) {
                Text(rememberLinkText(
                            stringResource(id = R.string.discord_link_chat),
                            stringResource(id = R.string.discord_link_discord),
                            MaterialTheme.colors.primary), textAlign = TextAlign.Start,
                            style = MaterialTheme.calvevanTypography.sectionBody)
            }

            // Reading helpText.value here subscribes this composable to the state, so the page
            // recomposes from the initial empty string to the full text once loading completes.
            val helpText = rememberHelpText()
            // weight(1f) gives the markdown page the space left after the Discord row, rather than
            // letting long help text push past the screen.
            CalvevanMarkdownPage(modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.medium_padding)), markdown = helpText.value) {
            }
        }
    }
}

@Composable
internal fun rememberHelpText(): State<String> {
    // remember keeps the same state object across recompositions, so the loaded text is not lost.
    // Before the effect completes, callers see an empty string.
    val res = remember { mutableStateOf("") }
    val context = LocalContext.current
    // Keying on Unit runs the load once per entry into composition and not on every recomposition.
    LaunchedEffect(Unit) {
        // use closes the reader even if reading throws. readText pulls the entire file into one
        // string.
        context.resources.openRawResource(R.raw.help).bufferedReader().use {
            res.value = it.readText()
        }
    }
    return res
}

/**
 * Tapping navigates first and then logs HELP_CLICKED. The ripple is unbounded with a 24dp radius
 * rather than clipped to the circle.
 */
@Composable
fun HelpButton(modifier: Modifier = Modifier, iconSize: Dp = 100.dp,
        outlineColor: Color = Color.White, outlineWidth: Dp = 3.dp,
                        navActions: NavActions) {
    val analytics = LocalAnalytics.current
    Box(
        modifier
            .size(iconSize)
            .border(BorderStroke(outlineWidth, outlineColor), CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 24.dp),
                onClick = {  navActions.navigateToHelp()
                    analytics.logEvent(AnalyticsEvent.HELP_CLICKED)}
            )
            .padding(outlineWidth),
        contentAlignment = Alignment.TopStart,
    ) {
        // Tinting with outlineColor keeps the icon and its ring the same color; the icon also gets
        // standard padding inside the box.
        Image(
            painter = painterResource(R.drawable.ic_help_2),
            contentDescription = "help",
            modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.standard_padding)),
            colorFilter = ColorFilter.tint(outlineColor)
        )
    }
}

/*
 * Renders a stateless, full-screen page built only from its two parameters and app resources. A
 * close icon pinned to the top end calls `back`. Below it, a scrolling column shows an optional
 * block drawn from `type` (title, text, image, a pluralised crane count and a divider). After that
 * comes a fixed explanation section and `GatingCranesProgression`. Passing a null `type` leaves
 * only the fixed section, with no gap or placeholder where the block would have been.
 */
package xyz.calvevan.app.ui.experiments.craneGating7

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.app.R
import xyz.calvevan.app.onboarding.GatingCranesProgression
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R as ThemeR

/**
 * `back` runs only from the close button; nothing else on the page navigates. `type` decides
 * whether the top block exists at all.
 */
@Composable
fun CraneGating7(
    back: () -> Unit,
    type: GatingLockedType?,
) {
    // The `contentColor` set here becomes `LocalContentColor` for everything inside, so text and
    // the divider below share the onboarding foreground colour unless a child overrides it, as the
    // close icon does with its own tint.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {
        // This outer column does not scroll, so the close button stays fixed while only the inner
        // column scrolls. `systemBarsPadding` keeps both clear of the status and navigation bars.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            horizontalAlignment = Alignment.Start
        ) {
            // A full-width box with `TopEnd` alignment pushes the single button to the trailing
            // edge, which is the right side in left-to-right layouts.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                // With `contentDescription` null, the icon has no spoken label for accessibility
                // services.
                IconButton(
                    onClick = back,
                    content = {
                        Icon(
                            painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            tint = MaterialTheme.calvevanColorScheme.onOnboardingDim
                        )
                    }
                )
            }

            // Modifier order matters here. Size and the 24 horizontal padding apply to the visible
            // viewport, and `verticalScroll` comes last, so children are measured with unbounded
            // height and scroll when taller than the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_24),
                        vertical = 0.dp
                    )
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When `type` is null, everything down to the divider is skipped, and the page
                // starts directly with the explanation title.
                if (type != null) {
                    Text(
                        stringResource(type.title),
                        modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h2
                    )
                    Text(
                        stringResource(type.text),
                        modifier = Modifier.padding(horizontal = dimensionResource(id = ThemeR.dimen.padding_vertical_32)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.p1a
                    )
                    // The image takes 60% of the padded column width. `FillWidth` scales it to
                    // exactly that width while keeping its aspect ratio, so its height follows
                    // from the drawable.
                    Image(
                        painterResource(id = type.explanationImage),
                        contentDescription = "Preview Image",
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .padding(
                                vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_24),
                                horizontal = 0.dp,
                            ),
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        stringResource(R.string.exp_20_lock_required),
                        modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_12)),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h3a
                    )
                    // `count` selects the plural form, and the second `type.cranes` is the format
                    // argument. For example, in English 1 picks the "one" string and 5 picks the
                    // "other" string, each with the number substituted in.
                    Text(
                        pluralStringResource(
                            id = R.plurals.exp_20_cranes,
                            count = type.cranes,
                            type.cranes
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h2
                    )
                    // The padding is applied before `fillMaxWidth`, so 32 of space sits above and
                    // below the line. Its colour is read from the Surface's content colour rather
                    // than set directly.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_32)
                            )
                            .fillMaxWidth(),
                        thickness = dimensionResource(id = ThemeR.dimen.border_thin),
                        color = LocalContentColor.current
                    )
                }


                // From here on, content is drawn whether or not `type` is null.
                Text(
                    stringResource(R.string.exp_20_lock_how_title),
                    modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h2
                )

                // The two chained `padding` calls add up: the first gives a horizontal inset and
                // the second adds a bottom gap before the next paragraph.
                Text(
                    stringResource(R.string.exp_20_lock_how_text_1),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = ThemeR.dimen.padding_vertical_32))
                        .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3a
                )
                Text(
                    stringResource(R.string.exp_20_lock_how_text_2),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = ThemeR.dimen.padding_vertical_32))
                        .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_32)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3a
                )

                GatingCranesProgression(modifier = Modifier.fillMaxWidth())

                // This trailing spacer lies inside the scrolling column, so the progression can
                // scroll up away from the bottom edge instead of ending flush against it.
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(id = ThemeR.dimen.padding_vertical_40)
                    )
                )
            }
        }
    }
}

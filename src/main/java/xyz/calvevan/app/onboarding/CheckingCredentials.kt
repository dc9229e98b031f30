/*
 * Renders a full-screen, scrollable onboarding status screen for credential checking in one of
 * three states: in progress (spinner with an optional percent label), done (tick icon), or failed
 * (cross icon, error text and a retry button). The error argument picks the branch first, so any
 * non-null error hides progress and message entirely. The function keeps no state of its own
 * beyond the scroll position; callers move it between states by recomposing it with new arguments.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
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
import androidx.compose.ui.unit.dp

import jallalix.android.util.R

import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.util.rememberFullPercent
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.WhiteAlpha60

/**
 * The title and retryText defaults are resolved from string resources during composition, and
 * onRetry defaults to a no-op, so the retry button does nothing unless a handler is passed; a null
 * progress means no percent label and a plain spinner.
 */
@Composable
fun CheckingCredentials(
    title: String = stringResource(R.string.onboarding_create_account_logging_in_header),
    message: String? = null,
    progress: Float? = null,
    error: String? = null,
    retryText: String = stringResource(jallalix.android.util.R.string.btn_try_again),
    onRetry: () -> Unit = {}
) {
    // systemBarsPadding is applied before the theme padding, so the horizontal and vertical dimens
    // are added inside the system bar insets rather than overlapping them.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .systemBarsPadding()
                .padding(
                    horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_45),
                    vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_40)
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The large bottom padding on the header sets the gap between the title and whichever
        // status icon follows.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24),
                    bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_100)
                ),
            style = MaterialTheme.calvevanTypography.onboardingHeader
        )
        // A non-null error always wins over progress: for example error = "Timeout" with progress
        // = 0.5f shows only the failure layout.
        when (error) {
            null -> {
                // Completion is an exact float comparison, so 0.999f or 1.01f still shows the
                // spinner; only exactly 1f switches to the tick icon.
                if (progress == 1f) {
                    Icon(
                        painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_c_tick_filled),
                        contentDescription = "Success icon",
                        modifier = Modifier
                            .padding(
                                bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
                            )
                            .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_35)),
                        tint = LocalContentColor.current
                    )
                } else {
                    // No progress value is passed to the indicator, so it spins indeterminately
                    // whatever the progress is, including when progress is null.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(
                                bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
                            )
                            .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_35)),
                        color = LocalContentColor.current,
                        strokeWidth = dimensionResource(xyz.calvevan.theme.R.dimen.border_thick)
                    )
                }
                // The message is rendered only in the non-error branch, between the status icon
                // and the percent label, and is dropped when an error is set.
                if (message != null) {
                    Text(
                        text = message,
                        modifier = Modifier
                            .padding(
                                bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
                            )
                            .padding(
                                horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24),
                                vertical = 0.dp
                            ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h2
                    )
                }

                // The percent label appears only while progress is known and not finished, e.g.
                // 0.42f is formatted by rememberFullPercent, while null and 1f show no label;
                // values above 1f also still show it, since only exactly 1f counts as done.
                if (progress != null && progress != 1f) {
                    Text(
                        text = rememberFullPercent(progress),
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .padding(
                                bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
                            ),
                        color = WhiteAlpha60,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h2
                    )
                }
            }

            else -> {
                // The failure icon uses the same padding, size and content-color tint as the tick
                // and the spinner, so the state switch keeps the layout position steady.
                Icon(
                    painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_c_x_filled),
                    contentDescription = "Failed icon",
                    modifier = Modifier
                        .padding(
                            bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
                        )
                        .size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_35)),
                    tint = LocalContentColor.current
                )
                // The error string is shown verbatim in the h3 style, full width and centred, with
                // no length limit beyond what the scrolling column allows.
                Text(
                    text = error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3
                )
                Spacer(modifier = Modifier.weight(1f))

                // The retry button is shown only in the error branch; its click is passed straight
                // to onRetry, and it is coloured from white and the theme's onboarding container
                // color.
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_24)
                        ),
                    onClick = onRetry,
                    text = retryText,
                    colors = CalvevanButtonDefaults.defaultButtonColors(
                        Color.White,
                        MaterialTheme.calvevanColorScheme.onboardingContainer
                    )
                )
            }
        }
    }
}

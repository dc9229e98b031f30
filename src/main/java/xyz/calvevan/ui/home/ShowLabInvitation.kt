/*
 * Draws a rounded onboarding card that invites the user to join a lab program, with a close icon,
 * a logo, a message and two buttons. The caller decides what the card does through two callbacks.
 * The join button calls go. Both the close icon and the "not for me" button call close. Theme
 * colors, shapes, typography and dimension resources set the look, and the composable holds no
 * state of its own.
 */
package xyz.calvevan.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import xyz.calvevan.R
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.theme.calvevanColors

@Composable
fun ShowLabInvitation(modifier: Modifier = Modifier, go: () -> Unit, close: () -> Unit) {
    // Sets the default content color for everything inside, so the icons and the text use
    // onOnboardSurface unless a child sets its own color.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.calvevanColors.onOnboardSurface
    ) {
        // Background comes before both padding modifiers, so the rounded surface also fills the
        // navigation bar inset while the content is pushed above the bar and inset by the padding
        // dimensions.
        Column(
            modifier
                .background(
                    color = MaterialTheme.calvevanColors.onboardSurface,
                    shape = MaterialTheme.shapes.large
                )
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(R.dimen.medium_padding),
                    vertical = dimensionResource(R.dimen.standard_padding)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted Spacer takes all the row width the close button leaves, which
                // pushes the button to the row's end.
                Spacer(Modifier.weight(1f))

                IconButton(onClick = close) { Icon(Icons.Filled.Close, "") }
            }

            // The logo is 60% of the column's width, and FillWidth scales it to that width keeping
            // its aspect ratio, so its height follows the width.
            Image(
                painter = painterResource(R.drawable.img_calvevan_labs_long),
                contentDescription = "Calvevan labs icon",
                modifier = Modifier.fillMaxWidth(0.6f),
                contentScale = ContentScale.FillWidth
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            Text(
                textAlign = TextAlign.Center,
                text = stringResource(R.string.lab_invitation_text),
                style = MaterialTheme.typography.h6
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

            // Primary action, and the only control wired to go. It spans 75% of the column width,
            // like the button below, so the two line up.
            StandardButton(
                modifier = Modifier.fillMaxWidth(0.75f),
                onClick = go,
                text = R.string.btn_join_calvevan_labs,
                endIcon = { Icon(Icons.Filled.ArrowForward, contentDescription = null) }
            )

            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

            // Outline colors, a border and no elevation set this dismiss button apart from the
            // join button, while it runs the same close callback as the top icon.
            StandardButton(
                Modifier.fillMaxWidth(0.75f),
                onClick = close,
                text = R.string.btn_not_for_me,
                colors = CalvevanButtonDefaults.outlineButtonColors(), border = CalvevanButtonDefaults.outlineBorder(),
                elevation = null
            )

            // A trailing gap keeps the last button off the card's bottom edge.
            Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
        }
    }
}

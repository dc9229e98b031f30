/*
 * Shows a close icon drawn from the ic_close_large drawable rather than the Material icon set,
 * sized by a dimension resource and tinted with the surrounding content color.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R

@Composable
internal fun WelcomeCloseLargeIcon() {
    // The painter overload loads the drawable resource. The icon_17 dimension fixes the width and
    // height at one equal value, so callers cannot resize it.
    Icon(
        painter = painterResource(R.drawable.ic_close_large),
        contentDescription = "close",
        modifier =
            Modifier.size(
                dimensionResource(R.dimen.icon_17),
            ),
        tint = LocalContentColor.current,
    )
}

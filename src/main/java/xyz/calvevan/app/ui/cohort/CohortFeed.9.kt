package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import java.time.Instant
import xyz.calvevan.components.basic.Avatar
import xyz.calvevan.components.util.rememberApproximateAgo
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * This header shows a two-color avatar, the title and a relative age built from createdAt.
 */
@Composable
private fun UserMessageHeader(
    color1: AvatarProfilePartDto,
    color2: AvatarProfilePartDto,
    title: String,
    createdAt: Instant,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(
            size = dimensionResource(R.dimen.widget_medium_tiny),
            color1 = color1,
            color2 = color2,
        )
        // The weight makes the title take all width left over, so the timestamp always sits at the
        // right edge. Long titles wrap or shrink here instead of pushing the time off screen.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
            style = MaterialTheme.calvevanTypography.h4,
        )
        // The time is drawn at a quarter of the current content color's alpha, so it follows light
        // or dark themes and stays dimmer than the title.
        Text(
            text = rememberApproximateAgo(createdAt),
            style = MaterialTheme.calvevanTypography.h4,
            color = LocalContentColor.current.copy(alpha = 0.25f),
        )
    }
}

@Composable
private fun SystemMessageHeader(
    color: Color,
    image: Painter?,
    title: String,
    createdAt: Instant,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This uses the same dimension as the user Avatar, so system and user headers line up in
        // the feed.
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.widget_medium_tiny))
                .background(color, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // With a null image, only the colored circle is drawn.
            image?.let { i ->
                Image(
                    painter = i,
                    modifier = Modifier
                        .fillMaxSize(0.7f),
                    contentDescription = "avatar image",
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
            style = MaterialTheme.calvevanTypography.h4,
        )
        Text(
            text = rememberApproximateAgo(createdAt),
            style = MaterialTheme.calvevanTypography.h4,
            color = LocalContentColor.current.copy(alpha = 0.25f),
        )
    }
}

/*
 * Composable header rows: title bars with a back or close button, a large two-line header with an
 * icon, and a header with a triangle background that shows a cached profile image. The title bars
 * put a Spacer the same size as the button on the other side, so a weighted, center-aligned title
 * stays centered on the full row width. Each title bar adds the same bottom padding from dimension
 * resources. TriangleTopHeader reads a cached bitmap state and shows an empty slot, the loaded
 * bitmap, or a drawable fallback.
 */
package xyz.calvevan.components.basic

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.resource.LoadState

/**
 * Shows a back button at the start, a centered title and a trailing spacer. `color` applies only
 * to the title. The icon is always tinted with LocalContentColor. `enabled` only turns the button
 * on or off.
 */
@Composable
fun HeaderWithBackIcon(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean = true,
    back: () -> Unit,
    color: Color = LocalContentColor.current
) {
    Row(
        modifier = modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = back,
            modifier = Modifier.size(dimensionResource(R.dimen.min_touch_target_size)),
            enabled = enabled
        ) {
            Icon(
                imageVector = Icons.CalvevanIcons.CalvevanBack,
                tint = LocalContentColor.current,
                contentDescription = "Back"
            )
        }
        // weight(1f) gives the title all the width left after the two fixed slots. Both slots are
        // min_touch_target_size wide, so centered text lines up with the center of the whole row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        // Matches the IconButton's width. Without it, the title's center would shift toward the
        // end by half a touch target.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.min_touch_target_size)))
    }
}

/**
 * Uses the same row, padding and button size as HeaderWithBackIcon but has no title. The back
 * button therefore sits in the same spot and the header keeps the same bottom spacing.
 */
@Composable
fun HeaderBackIcon(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    back: () -> Unit
) {
    Row(
        modifier = modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = back,
            modifier = Modifier.size(dimensionResource(R.dimen.min_touch_target_size)),
            enabled = enabled
        ) {
            Icon(
                imageVector = Icons.CalvevanIcons.CalvevanBack,
                tint = LocalContentColor.current,
                contentDescription = "Back"
            )
        }
    }
}

// it is `HeaderWithBackIcon` mirrored horizontally
// (the space for the icon is left, text is centered)
@Composable
fun HeaderWithCloseIcon(
    modifier: Modifier = Modifier,
    title: String,
    close: () -> Unit
) {
    Row(
        modifier = modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading spacer the same size as the trailing close button, so the weighted title is
        // centered on the row.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.min_touch_target_size)))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        // Has no enabled parameter, so the close button is always clickable.
        IconButton(
            onClick = close,
            modifier = Modifier.size(dimensionResource(R.dimen.min_touch_target_size))
        ) {
            Icon(
                imageVector = Icons.CalvevanIcons.CalvevanClose,
                tint = LocalContentColor.current,
                contentDescription = "Close"
            )
        }
    }
}

/**
 * Two h1 lines are stacked in a weighted column and the icon sits at the end. The padding is
 * fixed, with no modifier parameter. iconSize's default is read from a dimension resource at
 * composition time.
 */
@Composable
fun ProfileMassiveHeader(topText: String, bottomText: String, @DrawableRes icon: Int, iconSize: Dp = dimensionResource(R.dimen.icon_40)) {
    Row(
        modifier = Modifier.padding(
            horizontal = dimensionResource(id = R.dimen.padding_horizontal_8),
            vertical = dimensionResource(id = R.dimen.padding_vertical_24)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = topText,
                style = MaterialTheme.calvevanTypography.h1
            )
            Text(
                text = bottomText,
                style = MaterialTheme.calvevanTypography.h1
            )
        }
        // Icon with a painter draws the drawable tinted with LocalContentColor, so the drawable's
        // own colors are replaced by that single tint.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "brain explode",
            modifier = Modifier.size(iconSize),
            tint = LocalContentColor.current,
        )
    }
}

@Composable
fun TriangleTopHeader(
    modifier: Modifier = Modifier,
    color: Color,
    uuid: UUID?,
    @DrawableRes placeholder: Int,
    onImageClick: () -> Unit = {},
    onCloseClick: (() -> Unit)? = null
) {
    // Requests the MEDIUM size of the media identified by uuid. The branches below read
    // state.value to pick what to show.
    val state = rememberCachedImageBitmap(mediaId = uuid, mediaSizeDto = MediaSizeDto.MEDIUM)
    // triangleUp comes before padding in the chain, so the padding is applied inside whatever
    // triangleUp adds.
    Box(
        modifier = modifier
            .triangleUp(color, 0.5f, 20.dp)
            .padding(vertical = dimensionResource(id = R.dimen.padding_medium)),
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, an empty Spacer of the same 140 size holds the image's place. The header
        // keeps its height and does not jump when the bitmap arrives.
        if (state.value.state == LoadState.LOADING) {
            Spacer(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.image_profile_140))
                    .align(Alignment.Center)
            )
        } else if (state.value.payload != null) {
            Image(
                bitmap = state.value.payload!!,
                contentDescription = "profile icon",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.image_profile_140))
                    .align(Alignment.Center)
                    .clickableWithoutIndication(onClick = onImageClick)
            )
        } else {
            // Covers any state that is not LOADING and has no payload. The placeholder drawable is
            // shown at the same size, with the same click handling.
            Image(
                painter = painterResource(id = placeholder),
                contentDescription = "header icon",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.image_profile_140))
                    .align(Alignment.Center)
                    .clickableWithoutIndication(onClick = onImageClick)
            )
        }
        // The close button appears only when a callback is passed. It sits at the top end with end
        // padding and is tinted with the theme's background color instead of the content color.
        if (onCloseClick != null) {
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = dimensionResource(R.dimen.padding_horizontal_16))
            ) {
                Icon(
                    imageVector = Icons.CalvevanIcons.CalvevanClose,
                    tint = MaterialTheme.colorScheme.background,
                    contentDescription = "close header"
                )
            }
        }
    }
}

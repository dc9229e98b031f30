package xyz.calvevan.ui.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.compose.ui.hexMap.painting.HexDrawPrimitives
import xyz.calvevan.compose.ui.util.dashedBorder
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.rating.PathRatingDto
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.rememberCourseImageBitmap
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

// Card for a pathway in progress: hexagon graphic, title and rating line.
@Composable
fun PathwayInProgress(
    modifier: Modifier = Modifier,
    pathway2: Pathway2,
    progress: Float,
    mastery: Float,
    isLoggedInUser: Boolean,
    rating: PathRatingDto?,
    ratingsPublic: Boolean,
    onClick: () -> Unit,
    inCommon: Boolean = false,
    privateProfile: UserProfileEntity? = null,
) {
    val colors = pathway2.pathwayColors
    // Remembered so the same instance survives recomposition.
    val primitives = remember {
        HexDrawPrimitives()
    }
    // Saturation 0 turns the image greyscale. The filter is remembered so it is not rebuilt on
    // every recomposition.
    val masteredFilter = remember {
        ColorFilter.colorMatrix(
            ColorMatrix().apply {
                setToSaturation(0f)
            }
        )
    }

    val shape = MaterialTheme.shapes.large

    // This is a delegated state read, so the canvas redraws once the bitmap arrives. Until then
    // the bitmap is null and only the borders are drawn.
    val featureImage by rememberCourseImageBitmap(pathwayArt = pathway2.featureImageBitmapMediaId, MediaSizeDto.MEDIUM)

    Row(
        modifier = modifier
            .background(
                MaterialTheme.calvevanColors.onShelfSurfaceSurface,
                shape
            )
            .clickable(onClick = onClick)
            .dashedBorder(
                8.dp,
                MaterialTheme.colors.onBackground,
                width = dimensionResource(R.dimen.border_thin),
                alpha = 0.7f
            )
            .height(IntrinsicSize.Max)
            .padding(dimensionResource(id = R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Theme colours are read here because the draw lambda is not composable and cannot read
        // MaterialTheme.
        val canvasBackgroundColor = MaterialTheme.calvevanColors.onShelfSurfaceSurface
        val borderColor = MaterialTheme.calvevanColors.onBackground.copy(alpha = 0.7f)

        // The origin is moved to the canvas centre before the primitives draw and moved back at
        // the end, so anything drawn after this block uses the normal origin again.
        Canvas(
            modifier = Modifier.size(dimensionResource(id = R.dimen.intermediate_widget_size)),
            onDraw = {
                val halfWidth = size.width / 2f
                val halfHeight = size.height / 2f

                drawContext.transform.translate(halfWidth, halfHeight)
                primitives.dashedBorder(this, SolidColor(borderColor))

                val image = featureImage.bitmap

                if (image != null) {
                    // Uses the shorter side, so the crop always fits. For a 400x300 image the crop
                    // is 300x300.
                    val imageSize = minOf(image.width, image.height)

                    // Square crop taken from the centre of the image
                    val srcSize = IntSize(imageSize, imageSize)
                    // Centres the crop on the longer axis. For 400x300 the offset is (50, 0); for
                    // 300x400 it is (0, 50).
                    val srcOffset = when {
                        image.width < image.height -> {
                            IntOffset(
                                0,
                                (image.height - image.width) / 2
                            )
                        }
                        image.width > image.height -> {
                            IntOffset(
                                (image.width - image.height) / 2,
                                0
                            )
                        }
                        else -> {
                            IntOffset.Zero
                        }
                    }

                    // Desaturated image first, then the coloured image drawn over it
                    primitives.drawBitmapImage(this, BitmapPainter(image, srcOffset, srcSize), true, 0.85f, 0.5f, filter = masteredFilter)

                    // The coloured layer fades as progress grows: 0 gives alpha 0.9, 0.5 gives
                    // 0.5, and 1 gives 0.2. The clamp also covers progress outside 0..1. The grey
                    // layer underneath shows through more as this one fades.
                    primitives.drawBitmapImage(this, BitmapPainter(image, srcOffset, srcSize), true, 0.85f, alpha = (1f - progress).coerceIn(0.2f, 0.9f))
                }

                primitives.solidBorder(this, SolidColor(canvasBackgroundColor), scale = 0.87f)

                drawContext.transform.translate(-halfWidth, -halfHeight)
            },
        )

        // weight(1f) takes the remaining width, which keeps the avatar column at the end of the
        // row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = pathway2.shortTitle,
                color = colors.naturalColor,
                style = MaterialTheme.typography.h6
            )

            // When ratings are not public, the private message wins even if a rating exists.
            if (!ratingsPublic) {
                Text(
                    text = stringResource(id = R.string.public_profile_path_list_private_rating),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic),
                    color = LocalContentColor.current.copy(
                        alpha = 0.6f
                    ),
                )
            } else if (rating != null) {
                // Builds one star per point of overallRating. For example, 3 gives three stars,
                // and 0 or less gives an empty string.
                val rateString = (0 until rating.overallRating).joinToString("") {
                    "\u2B50"
                }

                Text(
                    text = if (isLoggedInUser) {
                        stringResource(id = R.string.public_profile_path_list_rating_me, rateString)
                    } else {
                        stringResource(id = R.string.public_profile_path_list_rating_other, rateString)
                    },
                    style = MaterialTheme.calvevanTypography.h6Normal,
                )
            } else {
                Text(
                    text = stringResource(id = R.string.public_profile_path_list_no_rating),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic),
                    color = LocalContentColor.current.copy(
                        alpha = 0.6f
                    ),
                )
            }
        }

        // The avatar appears only when both conditions hold; otherwise nothing takes this space.
        if (inCommon && privateProfile != null) {
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The weighted spacer pushes the avatar to the bottom. fillMaxHeight only has a
                // height to fill because the row uses IntrinsicSize.Max.
                Spacer(modifier = Modifier.weight(1f))

                Avatar2(
                    profile = privateProfile,
                    size = dimensionResource(R.dimen.icon_small),
                    borderThickness = dimensionResource(R.dimen.border_thin),
                )
            }
        }
    }
}
